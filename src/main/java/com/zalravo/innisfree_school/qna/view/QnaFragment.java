/*
 * Hosts a QnaView in write mode and supplies its attachment picture, either from a one-image album
 * picker or from the camera. For the camera, launchCamera first inserts an empty MediaStore entry
 * and passes its Uri as the capture output; imageUri is kept across recreation through the saved
 * instance state so that onActivityResult can still find it. On a camera result the Uri is deleted
 * when cancelled, or else handed to MediaCacheTask, whose callback passes the cached path to
 * QnaView.addAttachment. After a question is registered, a confirm dialog clears the form,
 * refreshes the host QnaActivity and opens the new entry's detail screen.
 */
package com.zalravo.innisfree_school.qna.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.qna.activity.QnaActivity;
import com.zalravo.innisfree_school.qna.activity.QnaHistoryDetailActivity;

import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;
import java.util.List;

public class QnaFragment extends BaseFragment {
    private View rootView;

    Unbinder unbinder;
    @BindView(R.id.view_qna)
    QnaView viewQna;

    /**
     * Content Uri of the MediaStore row the camera writes into; it is saved in onSaveInstanceState
     * because the fragment can be recreated while the camera app is in front.
     */
    private Uri imageUri = null;

    /**
     * Last attachment path, from the picker or from MediaCacheTask; the delayed runnable reads
     * this field when it runs, not the value at post time.
     */
    private String imagePath;
    private Handler handler = new Handler();

    public static QnaFragment newInstance(String value) {
        QnaFragment fragmentQna = new QnaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("QnaFragment", value);
        fragmentQna.setArguments(bundle);
        return fragmentQna;
    }

    //카메라 실행
    private void launchCamera() {
        // resolveActivity returns null when no app handles image capture, and then nothing
        // happens.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // An empty JPEG row is created first so the camera app has a content Uri to write
                // into.
                imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // These flags let the camera app read and write that Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, AppEnumType.RC_TAKE_PICTURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code onGallerySelected uses; its picker "limit" of 1 is why only
        // images.get(0) is read.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");

            imagePath = images.get(0).path;
            viewQna.addAttachment(imagePath);
        } else if (requestCode == AppEnumType.RC_TAKE_PICTURE) {
            // RESULT_CANCELED means the user backed out of the camera.
            if (resultCode == Activity.RESULT_CANCELED) {
                // Removes the pre-inserted MediaStore row, which would otherwise stay behind
                // empty.
                if (imageUri != null)
                    getActivity().getContentResolver().delete(imageUri, null, null);
                return;
            }

            // Any other result code, RESULT_OK included, reaches MediaCacheTask, which is given
            // imageUri and reports the cached file path to onCached.
            MediaCacheTask mediaCacheTask = new MediaCacheTask(getContext(), new MediaCacheTask.OnCachedListener() {
                @Override
                public void onCached(String result) {
                    imagePath = result;
                    // addAttachment is posted through the handler with a 10 ms delay instead of being
                    // called inside the callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewQna.addAttachment(imagePath);
                        }
                    }, 10);
                }
            });
            mediaCacheTask.execute(imageUri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera Uri when the fragment is recreated while the camera is open, so the
        // result handler can still delete or cache it.
        if (savedInstanceState != null)
            imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        // Inflated with a null parent, so the root layout's parameters are not resolved against
        // container.
        rootView = layoutInflater.inflate(R.layout.fragment_qna, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Wires the QnaView to this fragment in eWrite mode; the callback routes the attachment
        // choice, progress display and the post-registration flow back here.
        viewQna.initialize(getActivity(), getFragmentManager(), new QnaView.QnaCallback() {
            @Override
            public void onCameraSelected() {
                // The camera starts only after TedPermission reports the permissions from
                // AppUtils.cameraPermissions as granted; a denial only shows a toast listing the
                // denied ones.
                com.gun0912.tedpermission.PermissionListener permissionListener = new com.gun0912.tedpermission.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        launchCamera();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(getContext(), "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                };

                com.gun0912.tedpermission.PermissionBuilder permissionRequest;
                permissionRequest = com.gun0912.tedpermission.TedPermission.with(getContext());

                permissionRequest.setPermissionListener(permissionListener);
                permissionRequest.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                permissionRequest.setPermissions(AppUtils.cameraPermissions());
                ((com.gun0912.tedpermission.TedPermission.Builder) permissionRequest).check();
            }

            @Override
            public void onGallerySelected() {
                Intent intent = new Intent(getContext(), AlbumSelectActivity.class);
                //set limit on number of images that can be selected
                intent.putExtra("limit", 1);
                // 2000 must match the check in onActivityResult.
                startActivityForResult(intent, 2000);
            }

            @Override
            public void showEdited(String msg) {

            }

            @Override
            public void showMessage(String msg) {

            }

            @Override
            public void showRegistered(String msg) {
                showConfirmDialog(getString(R.string.dialog_msg8), new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        dialog.dismiss();
                        // The form is cleared, then the host is cast to QnaActivity to refresh its
                        // list, so this dialog path requires a QnaActivity host.
                        viewQna.clearForm();
                        ((QnaActivity) getActivity()).refreshAdapter();

                        Intent intent = new Intent(getContext(), QnaHistoryDetailActivity.class);
                        // msg must be a numeric id, or parseInt throws NumberFormatException
                        // before the detail screen opens.
                        intent.putExtra("id", Integer.parseInt(msg));
                        // The stored responsibility value is forwarded along with the id.
                        intent.putExtra("responsibility", Preference.INSTANCE.getResponsibility(getContext()));
                        startActivityForResult(intent, 1025);
                    }
                });
            }

            @Override
            public void showProgress() {
                showCircleProgressDialog();
            }

            @Override
            public void hideProgress() {
                hideCircleProgressDialog();
            }

            @Override
            public void showErrorDialog(CommonResponse response) {

            }
        }, AppEnumType.Mode.eWrite);
        return rootView;
    }
}
