/*
 * Hosts a SecretView in write mode and supplies it with image attachments from the gallery or the
 * camera. The view drives the flow through callbacks. It asks the fragment to open either picker,
 * to show or hide a progress dialog, and to confirm a registration, which clears the input once
 * dismissed. Results arrive in onActivityResult: a gallery pick is attached at once, while a
 * camera shot first goes through MediaCacheTask and is attached from the cached path. imageUri
 * links openCamera to that result handler and is saved with the instance state.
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
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;
import java.util.List;

public class SecretFragment extends BaseFragment {
    /**
     * Stores param1 in the arguments under the key "QnaFragment"; nothing in this class reads it
     * back.
     */
    public static SecretFragment newInstance(String param1) {
        SecretFragment fragment = new SecretFragment();
        Bundle args = new Bundle();
        args.putString("QnaFragment", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera capture.
     */
    private static final int CAMERA_REQUEST = 3333;
    private static final int GALLERY_REQUEST = 2000;

    private View rootView;
    private Unbinder unbinder;
/**
 * MediaStore entry that openCamera creates before launching the camera; null when no capture is
 * pending.
 */
private Uri imageUri = null;

/**
 * The no-argument Handler binds to the looper of the thread that constructs the fragment; it is
 * used to post the camera attachment.
 */
private Handler handler = new Handler();
    private String imagePath;
    @BindView(R.id.view_secret)
    SecretView viewSecret;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the pending capture URI means a result delivered after the activity is
        // recreated can still be cached or deleted.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_secret, null);
        // Fills viewSecret through SecretFragment_ViewBinding; the returned Unbinder can clear it
        // again.
        unbinder = ButterKnife.bind(this, rootView);

        viewSecret.initView(getActivity(), getFragmentManager(), new SecretView.SecretViewCallback() {
            @Override
            public void showEdited(String msgCode) {

            }

            @Override
            public void showRegistered(String msgCode) {
                // After a registration, the input is cleared only when the positive button of the
                // confirmation dialog is pressed.
                showConfirmDialog(getString(R.string.dialog_msg8), new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        dialog.dismiss();

                        viewSecret.clearInput();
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
            public void showErrorDialog(CommonResponse serverError) {

            }

            @Override
            public void showMessage(String message) {

            }

            @Override
            public void openGallery() {
                Intent intent = new Intent(getContext(), AlbumSelectActivity.class);
                // With a limit of 1 the selector returns a single image, which onActivityResult
                // reads at index 0.
                intent.putExtra("limit", 1);
                startActivityForResult(intent, GALLERY_REQUEST);
            }

            @Override
            public void openCamera() {
                // The camera opens only after the permissions are granted. On denial, a toast
                // lists the denied permissions.
                TedPermission.with(getContext())
                        .setPermissionListener(new PermissionListener() {

                            @Override
                            public void onPermissionGranted() {
                                // Calls the fragment's private openCamera, not this callback
                                // method, which would start the permission check again.
                                SecretFragment.this.openCamera();
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                Toast.makeText(getContext(), "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                            }

                        })
                        // message shown when the permission is denied
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(AppUtils.cameraPermissions())
                        .check();
            }
        }, AppEnumType.Mode.eWrite);
        return  rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A gallery result is used only with RESULT_OK and non-null data; the path of the first
        // selected image becomes the attachment.
        if (requestCode == GALLERY_REQUEST && resultCode == Activity.RESULT_OK && data != null) {

            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            imagePath = images.get(0).path;
            viewSecret.addAttachment(imagePath);
        } else if (requestCode == CAMERA_REQUEST) {
            // On cancel, the empty MediaStore row inserted by openCamera is deleted and imageUri
            // is cleared, so no blank entry is left behind.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (imageUri != null) {
                    getActivity().getContentResolver().delete(imageUri, null, null);
                    imageUri = null;
                }
                return;
            }

            // Any other camera result code caches the media at imageUri; the cached path is
            // attached 10 ms later through handler, on its looper thread, after onCached has
            // returned.
            new MediaCacheTask(getContext(), new MediaCacheTask.OnCachedListener() {
                @Override
                public void onCached(String path) {
                    imagePath =path;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewSecret.addAttachment(imagePath);
                        }
                    }, 10);
                }
            }).execute(imageUri);
        }
    }

    private void openCamera() {
        // A MediaStore row is created first so that the camera app writes its JPEG to that URI via
        // EXTRA_OUTPUT; the grant flags let it read and write the URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing happens and imageUri is left unchanged.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CAMERA_REQUEST);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
    }
}
