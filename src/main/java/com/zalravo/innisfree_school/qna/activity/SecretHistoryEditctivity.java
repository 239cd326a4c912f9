/*
 * Edits an existing board post through a SecretView, with optional attachments from the camera or
 * a one-image gallery picker. onCreate parses the post from the "data" JSON extra and hands it to
 * the view. setActionBarCustomView builds the toolbar and starts the view in edit mode, passing
 * callbacks that show progress and confirmation dialogs and open the camera or gallery. openCamera
 * records a new MediaStore entry in imageUri before it launches the camera; onActivityResult
 * either deletes that entry on cancel or caches it and adds the resulting path as an attachment.
 * imageUri is saved and restored across recreation so a camera result still finds its entry.
 */
package com.zalravo.innisfree_school.qna.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.qna.view.SecretView;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

import com.darsh.multipleimageselect.models.Image;

public class SecretHistoryEditctivity extends ToolbarActivity {

    /**
     * Read in onCreate, onActivityResult and the toolbar setup, so it must be bound before any of
     * them runs.
     */
    @BindView(R.id.view_secret) SecretView viewSecret;

    /**
     * Request codes that onActivityResult uses to tell the camera result from the gallery result.
     */
    private final static int CAMERA = 3333;
    private final static int GALLERY = 2000;

    /**
     * MediaStore entry that the camera writes into: set by openCamera, kept across recreation
     * through the saved state, and deleted and cleared when the capture is cancelled.
     */
    private Uri imageUri = null;
    ImageButton leftButton;
    TextView titleView;

    /**
     * Holds the path most recently passed to addAttachment, from either the gallery or the camera
     * branch.
     */
    private String videoPath;
    /**
     * Created with the activity, so the runnables posted to it run on the thread that created the
     * activity.
     */
    private Handler handler = new Handler();

    /**
     * The post being edited, parsed from the launching intent in onCreate.
     */
    BoardContent boardContent;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_history_edit_secret);
    }

    @Override
    protected void setContentFragmentBody() {
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == GALLERY && resultCode == RESULT_OK && data != null) {

            // Only the first selected image is used, which matches the limit of 1 that openGallery
            // passes to the picker.
            List<Image> listImages = data.getParcelableArrayListExtra("images");
            Image image = listImages.get(0);
            videoPath = image.path;

            viewSecret.addAttachment(videoPath);

        } else if(requestCode == CAMERA) {

            if(resultCode == RESULT_CANCELED) {
                // Without this delete, the row inserted by openCamera before launch would stay in
                // MediaStore with no picture behind it.
                if(imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                    imageUri = null;
                }
                return;
            }

            // The task is given imageUri, and the cached file's path comes back through onCached.
            new MediaCacheTask(this, new MediaCacheTask.OnCachedListener() {
                @Override
                public void onCached(String path) {
                    videoPath = path;


                    // Posted to the handler, so addAttachment runs 10 ms later on the handler's
                    // thread, not inside the callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            viewSecret.addAttachment(videoPath);
                        }
                    }, 10);

                }
            }).execute(imageUri);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the Uri lets a camera result that arrives after the activity was recreated
        // still find or delete the entry that openCamera created.
        if(savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        // The extra is the post as JSON; a missing extra gives a null string, which Gson turns
        // into null content.
        String data = getIntent().getStringExtra("data");

        boardContent = new Gson().fromJson(data, BoardContent.class);
        viewSecret.setBoardContent(boardContent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void setActionBarCustomView() {
        // The bar is inflated without a parent and then sized to fill the action bar through
        // MATCH_PARENT parameters.
        View actionBarView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(actionBarView, layoutParams);

        // Looked up on the activity, which finds it once the custom view is attached to the action
        // bar.
        leftButton = (ImageButton) findViewById(R.id.btn_left_action);
        leftButton.setBackgroundResource(R.drawable.close_icon_black);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        // The title is upper-cased using the default locale.
        titleView.setText(getString(R.string.edit).toUpperCase());

        viewSecret.initView(this, getSupportFragmentManager(), new SecretView.SecretViewCallback() {
            @Override
            public void showProgress() {
                showCircleProgressDialog();
            }

            // Messages and error responses from the view are ignored on this screen.
            @Override
            public void showMessage(String message) {

            }

            @Override
            public void hideProgress() {
                hideCircleProgressDialog();
            }

            @Override
            public void showErrorDialog(CommonResponse response) {

            }

            @Override
            public void showEdited(String message) {
                // After confirmation the input is cleared and BaseActivity.Ok is returned to the
                // caller as the screen closes.
                showConfirmDialog(getString(R.string.dialog_msg9), new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        dialog.dismiss();

                        viewSecret.clearInput();

                        setResult(BaseActivity.Ok);
                        finish();
                    }
                });
            }

            @Override
            public void showRegistered(String message) {
                // After a registration the input is cleared, but the screen stays open and no
                // result is set.
                showConfirmDialog(getString(R.string.dialog_msg8), new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        dialog.dismiss();

                        viewSecret.clearInput();
                    }
                });
            }

            @Override
            public void openCamera() {
                // The camera opens only after the requested permissions are granted. A denial shows
                // a toast listing the denied permissions.
                TedPermission.Builder builder = TedPermission.with(SecretHistoryEditctivity.this);

                PermissionListener permissionListener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Calls the activity's private openCamera, not this callback of the same
                        // name, so the camera opens only after the grant.
                        SecretHistoryEditctivity.this.openCamera();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(SecretHistoryEditctivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();

                    }

                };

                builder.setPermissionListener(permissionListener)
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(AppUtils.cameraPermissions())
                        .check();

            }

            @Override
            public void openGallery() {
                Intent intent = new Intent(SecretHistoryEditctivity.this, AlbumSelectActivity.class);
                // Limits the picker to one image, which onActivityResult then reads as the first
                // list entry.
                intent.putExtra("limit", 1);
                startActivityForResult(intent, GALLERY);

            }
        }, AppEnumType.Mode.eEdit);
    }

    /**
     * Does nothing when no app handles image capture. Otherwise it inserts an empty JPEG entry
     * first so the camera has a Uri to write to, and grants read and write access to it. Any
     * exception is only printed, and the camera is not launched.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(intent.resolveActivity(getPackageManager()) != null) {
            try {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CAMERA);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
