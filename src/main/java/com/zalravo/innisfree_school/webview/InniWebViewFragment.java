/*
 * Base fragment that hosts a WebView page and lets that page upload a photo. When the page asks
 * for images, an action sheet offers the camera or an album picker. The chosen or captured picture
 * is cropped and uploaded through the presenter as a multipart file, and the first returned media
 * item is passed back to the page's setImages script. imagePath and cameraUri carry the picture
 * between these asynchronous steps, and cameraUri is saved across recreation; subclasses supply
 * the url, the settings and the loading.
 */
package com.zalravo.innisfree_school.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.NetworkUtil;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.contract2.MainPresenter;
import com.zalravo.innisfree_school.contract2.MainView;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.presenter2.MainPresenterImpl;
import com.zalravo.innisfree_school.profile.model.MemberResponse;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public  abstract class InniWebViewFragment extends AbsButterKnifeFragment implements MainView{
    @BindView(R.id.webView)
    protected WebView webView;

    /**
     * Created in setupWebClient; init calls setLesson on it, so setupWebClient must run first.
     */
    protected AppWebViewClient webViewClient;
    private MainPresenter presenter;
    //////////////// camera upload /////////////////////////////////////////////////
    private String imagePath;
    /**
     * The MediaStore entry the camera writes into. It is kept so a cancelled capture can delete
     * it, and it is saved in onSaveInstanceState.
     */
    private Uri cameraUri = null;

    /**
     * Bound to the looper of the thread that creates the fragment; used to start the crop shortly
     * after caching finishes.
     */
    private Handler handler = new Handler();

    /**
     * Needs an attached activity, since it builds the presenter from the application's api service
     * and Retrofit. It also starts a profile request, whose showProfile callback here does
     * nothing.
     */
    private void initPresenter() {
        SchoolApiService apiService = ((MyApplication)getActivity().getApplication()).getHttpService();
        presenter = new MainPresenterImpl(getActivity()
                , (((MyApplication) getActivity().getApplication()).getRetrofit())
                , this, apiService);
        presenter.requestProfile();
    }

    /**
     * Sends the picture at imagePath as a part named file, always typed image/jpeg, with the full
     * path as its file name.
     */
    private void uploadImage(){

        MultipartBody.Part[] parts;
        File file = new File(imagePath);
        String fileName = imagePath;
        RequestBody fbody = RequestBody.create(MediaType.parse("image/jpeg") , file);
        parts = new MultipartBody.Part[1];

        parts[0] = MultipartBody.Part.createFormData("file", fileName, fbody);

        // Only the single part of the one-element array is sent.
        presenter.requestMedia(parts[0],null,null);
    }


    /**
     * Page address from the subclass; init passes it to setLesson before loading.
     */
    protected String url;
    protected String pendingUrl;

    /**
     * Starts the camera only if some activity can handle image capture; otherwise nothing happens
     * and no MediaStore entry is created.
     */
    private void openCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // A new image entry is created first and passed as EXTRA_OUTPUT so the camera
                // writes the full picture there; its uri stays in cameraUri for the result step.
                cameraUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // The read and write grants let the camera app write to this content uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, AppEnumType.RC_TAKE_PICTURE);
            } catch (Exception e) {
                // A failure while creating the entry or starting the camera is only printed, and
                // the upload flow stops there.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showProfile(MemberResponse response) {

    }

    @Override
    public void showMemberUpdated(MemberResponse data) {

    }


    @Override
    public void showMedia(MediaResponse mediaResponse) {
        // Posting runs the script call on the WebView's own thread, which WebView calls require.
        webView.post(new Runnable() {
            @Override
            public void run() {


                String result = new Gson().toJson(mediaResponse.getData()[0]);

                final String tempJson =    new Gson().toJson(mediaResponse.getData()[0]);

                // Only the first media item is sent, wrapped in brackets as a one-element JSON
                // array and passed to setImages as a single-quoted string.
                webView.loadUrl("javascript:setImages('"+"["+tempJson+"]" +"');");


            }
        });
    }

    /**
     * The presenter's progress callbacks map onto the base fragment's circle progress dialog.
     */
    @Override
    public void hideProgress() {
        hideCircleProgressDialog();
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    protected void init() {
        // The order matters: settings come first, setLesson needs the client made by
        // setupWebClient, and loading comes last.
        setJavaScriptEnabled(true);
        setDomStorageEnabled(true);
        setupWebSettings(webView);
        setupWebClient(webView);
        webViewClient.setLesson(url);

        // Loading is skipped when the network check fails, leaving the WebView empty.
        if(NetworkUtil.getInstance().isNetworkAvailable(getContext(), true)) {
            loadWebContent(webView);
        }
    }

    @Override
    protected void initializeUI(View rootView) {
        // Pinch zoom is turned on while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code the album picker is started with in setupWebClient.
        if(requestCode == 2000){
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Up to three images can be picked, but only the first is cropped and
                    // uploaded.
                    ArrayList<com.darsh.multipleimageselect.models.Image> images = data.getParcelableArrayListExtra("images");

                    imagePath = images.get(0).path;
                    // The crop result comes back to this fragment under
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.activity(Uri.fromFile(new File(imagePath))).start(getContext(), this);
                }
            }
        }
        else if (requestCode == AppEnumType.RC_TAKE_PICTURE){

            // A cancelled capture deletes the MediaStore entry created in openCamera and forgets
            // its uri.
            if (resultCode == Activity.RESULT_CANCELED) { // cancel camera
                if (cameraUri != null) {
                    getActivity().getContentResolver().delete(cameraUri, null, null);
                    cameraUri = null;
                }
                return;
            }

            // For any other result, MediaCacheTask turns cameraUri into a file path, and the
            // cropper then opens on that path.
            new MediaCacheTask(getActivity(), new MediaCacheTask.OnCachedListener() {
                @Override
                public void onCached(String path) {
                    imagePath = path;
                    // The crop is started through handler after a 10 ms delay instead of directly
                    // inside the callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CropImage.activity(Uri.fromFile(new File(imagePath))).start(getContext(), InniWebViewFragment.this);
                        }
                    }, 10);
                }
            })
                    .execute(cameraUri);

        }

        else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if(resultCode == Activity.RESULT_OK) {
                // The cropped file's path replaces imagePath, so the upload sends the cropped
                // picture, not the original.
                imagePath = result.getUri().getPath();
                uploadImage();
            } else if( resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){

                Exception error = result.getError();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera uri so a capture that finishes after the fragment is
        // recreated can still be used or deleted.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("imageUri");
        }


        // The presenter is built during creation, so the profile request starts before the view
        // exists.
        initPresenter();


        PackageManager pm;
        String mVersion, packageName;


        // The CookieSyncManager instance must exist before onResume and onPause call getInstance.
        CookieSyncManager.createInstance(getContext());

        pm = getActivity().getPackageManager();

        mVersion =  Build.VERSION.RELEASE;
        DebugLog.logInfoTagged("mVersion : ", mVersion);

        // The release string is compared as text with 7.0.0 to pick which package's version to
        // check; for example, "6.0.1" sorts before it and picks the first name.
        if( mVersion.compareTo("7.0.0") < 0) {
            packageName = "com.google.android.webview";
        } else {
            packageName  = "com.android.chrome";
        }

        try {
            // If the package is not installed, NameNotFoundException is caught below and no dialog
            // is shown.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            DebugLog.logInfoTagged("versionName : ", info.versionName);

            String dd = info.versionName;
            // Only the part before the first dot is compared; for example, a version name 53.0.1
            // gives 53.
            String[] versions = dd.split("\\.");

           // The loop body runs once, because both branches end in break.
           while (true) {

                // A major version of 53 opens a dialog whose positive button opens the store page
                // for that package; the negative button only closes it.
                if( Integer.parseInt(versions[0]) == 53  ) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                    alert.setMessage("웹뷰 최신버전 업데이트가 필요합니다 업데이트가 불가능한 경우 아니오를 눌러주세요");
                    alert.setPositiveButton("업데이트", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {


                            Intent intent = new Intent();
                            // The market scheme opens the store's detail page; if no app can
                            // handle it, ActivityNotFoundException is only logged.
                            Uri uri = Uri.parse("market://details?id=" + packageName);
                            intent = new Intent(Intent.ACTION_VIEW , uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                DebugLog.logErrorTagged("intent", anfe.getMessage());
                            }
                        }
                    });

                    alert.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }
                    );
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                    break;
                }

                break;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores cameraUri under imageUri, the key onCreate reads back.
        outState.putParcelable("imageUri", cameraUri);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cookie syncing runs only while the fragment is resumed, stopping in onPause and starting
        // again in onResume.
        CookieSyncManager.getInstance().stopSync();
    }
    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }


    @Override
    public void showErrorDialog(CommonResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {
        showCircleProgressDialog();
    }

    protected abstract void loadWebContent(WebView webView);

    protected abstract void setupWebSettings(WebView webView);

    protected void setupWebClient(WebView webView) {
        // The client is both kept in webViewClient and installed on the WebView; its listener
        // fires when the page asks to upload images.
        webView.setWebViewClient(webViewClient = new AppWebViewClient(getActivity(), new AppWebViewClient.ImageUploadListener() {
            @Override
            public void onUploadImages() {
                ActionSheet
                        .createBuilder(getContext(), getFragmentManager())
                        .setCancelButtonTitle("취소")
                        .setOtherButtonTitles(getString(R.string.camera),getString(R.string.gallery))
                        .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                        // Index 0 is the camera button and index 1 the gallery button, in the
                        // order passed to setOtherButtonTitles; cancel reaches neither branch.
                        if (index == 0) {
                            PermissionListener permissionListener = new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {

                                    openCamera();
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Toast.makeText(getContext(), "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                }
                            };

                            // The camera opens from onPermissionGranted; a denial shows a toast
                            // listing the denied permissions instead.
                            TedPermission.Builder permission = TedPermission.with(getContext());
                            permission
                                    .setPermissionListener(permissionListener);

                            permission.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                            // Below Android Q the media entry also needs the storage permission.
                            permission.setPermissions(AppUtils.cameraPermissions());
                            permission.check();

                        }

                        else if (index == 1) {
                            final Intent galleryIntent = new Intent(getContext(), AlbumSelectActivity.class);
                            // set limit on number of images that can be selected
                            galleryIntent.putExtra("limit", 3);
                            // The picker result comes back under 2000, which onActivityResult
                            // handles by cropping the first image.
                            startActivityForResult(galleryIntent, 2000);
                        }

                    }
                }).show();
            }
        }));

        webView.setWebChromeClient(new JsAlertWebChromeClient());
    }

    protected void setDomStorageEnabled(boolean isEnabled) {
        webView.getSettings().setDomStorageEnabled(isEnabled);
    }

    protected void setJavaScriptEnabled(boolean isEnabled) {
        webView.getSettings().setJavaScriptEnabled(isEnabled);
    }

}
