/*
 * Hosts a WriteNoticeView in write mode and feeds it attachments from the camera or the gallery.
 * onCreate wires the view's callback. The camera path asks for permissions through TedPermission
 * and then calls launchCamera; the gallery path opens AlbumSelectActivity under request 2000.
 * onActivityResult passes the picked path, or a cached copy of the captured photo, to
 * viewWrite.addAttachment. imageUri is shared between launchCamera and onActivityResult and saved
 * in the instance state, so it survives the activity being recreated while the camera is open.
 * When the view reports info, or a warning the user confirms, the screen finishes with
 * BaseActivity.Ok.
 */
package com.zalravo.innisfree_school.notice.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.notice.view.WriteNoticeView;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

public class WriteNoticeActivity extends ToolbarActivity {
    @BindView(R.id.view_write)
    WriteNoticeView viewWrite;

    /**
     * Holds the last path given to addAttachment, whether it came from the gallery pick or the
     * cached camera photo.
     */
    private String videoPath;
    /**
     * Content URI of the MediaStore row the camera writes into. It is null until launchCamera
     * inserts the row and is reset after a cancelled capture deletes it.
     */
    private Uri imageUri = null;
    /**
     * Created while the activity is being constructed on the main thread, so posted runnables run
     * there too.
     */
    private Handler handler = new Handler();

    /**
     * Nothing happens when no app can handle image capture. Otherwise an empty JPEG row is
     * inserted, and the camera is told to write the full image into it, with read and write grants
     * on that URI. If any step throws, the exception is printed and the camera is not started.
     */
    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            try {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                imageUri = getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, AppEnumType.RC_TAKE_PICTURE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restores the capture target after recreation, so a camera result can still find its row.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }

        viewWrite.init(this, getSupportFragmentManager(), new WriteNoticeView.ViewCallback() {
            @Override
            public void onCameraClicked(){
                // The camera only opens from onPermissionGranted. A denial shows a toast listing
                // the denied permissions.
                com.gun0912.tedpermission.PermissionBuilder permissionRequest = TedPermission.with(WriteNoticeActivity.this);
                permissionRequest.setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        launchCamera();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(WriteNoticeActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }

                });
                permissionRequest.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                permissionRequest.setPermissions(AppUtils.cameraPermissions());
                ((TedPermission.Builder) permissionRequest).check();
            }

            @Override
            public void onGalleryClicked() {
                Intent intent = new Intent(WriteNoticeActivity.this, AlbumSelectActivity.class);
                // Limits selection to one image, which matches onActivityResult reading only the
                // first entry.
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 2000);
            }

            // Empty handlers, so these messages and errors from the view are not shown.
            @Override
            public void showMessage(String warning) {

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
            public void showErrorDialog(CommonResponse commonResponse) {

            }

            // msg is not displayed; the screen simply closes with BaseActivity.Ok.
            @Override
            public void showInfo(String msg) {
                setResult(BaseActivity.Ok);
                finish();
            }

            @Override
            public void showWarning(String msg) {
                // Only the positive button closes the screen with BaseActivity.Ok; the dialog
                // offers no other path here.
                showConfirmDialog(getString(R.string.dialog_msg8), new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        dialog.dismiss();

                        setResult(BaseActivity.Ok);
                        finish();
                    }
                });
            }
        }, AppEnumType.Mode.eWrite);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery results are used only when the result is OK and data is present; anything else
        // is ignored.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<com.darsh.multipleimageselect.models.Image> imgPathList = data.getParcelableArrayListExtra("images");
                    // Only the first selected image is used, in line with the limit of 1.
                    videoPath = imgPathList.get(0).path;
                    viewWrite.addAttachment(videoPath);
                }
            }
        } else if (requestCode == AppEnumType.RC_TAKE_PICTURE) {
            // A cancelled capture removes the empty row launchCamera inserted, then stops without
            // adding any attachment.
            if (resultCode == RESULT_CANCELED) {
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                    imageUri = null;
                }
                return;
            }
            // Every result other than cancel is cached from imageUri first. The cached path is
            // then posted to addAttachment with a 10 ms delay on the handler.
            new MediaCacheTask(WriteNoticeActivity.this, new MediaCacheTask.OnCachedListener() {
                @Override
                public void onCached(String path) {
                    videoPath = path;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewWrite.addAttachment(videoPath);
                        }
                    }, 10);
                }
            }).execute(imageUri);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. Without it, a recreated activity would lose the URI
        // the camera is writing to.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_write_notice);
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
    protected void setContentFragmentBody() {

    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    TextView titleView;
    ImageButton backButton;

    /**
     * Builds the custom toolbar. The close button finishes without setting a result, so the caller
     * receives the default cancelled result.
     */
    @Override
    protected void setActionBarCustomView() {
        LayoutInflater inflator = this.getLayoutInflater();
        View v = inflator.inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(v, layoutParams);

        backButton = (ImageButton) findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.close_icon_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.notice));
    }
}
