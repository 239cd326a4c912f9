/*
 * Screen for editing an existing Q&A post. onCreate reads a BoardContent from the JSON "data"
 * extra, and the QnaView then shows it in edit mode, with callbacks for progress, confirmations
 * and attachment picking. An attachment comes either from a one-image album picker (request 2000)
 * or from a camera capture into a MediaStore entry created beforehand. The URI of that entry
 * survives recreation through the saved state, and the captured file goes through MediaCacheTask
 * before it is attached. viewQna is used in onCreate right after super.onCreate, so the view
 * binding must already be in place by then.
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
import com.zalravo.innisfree_school.qna.view.QnaView;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;
import java.util.List;

public class QnaHistoryEditctivity extends ToolbarActivity {
    /**
     * Points at the MediaStore row created for the camera output. It is saved across recreation
     * and deleted if the capture is cancelled.
     */
    private Uri imageUri = null;
    /**
     * Path of the most recent attachment, set either from the album result or from the cached
     * camera result.
     */
    private String videoPath;
    BoardContent boardContent;
    /**
     * Created with the activity, on the main thread, so the runnables posted to it touch viewQna
     * on the UI thread.
     */
    private Handler handler = new Handler();

    @BindView(R.id.view_qna)
    QnaView viewQna;

    ImageButton closeButton;
    TextView titleView;

    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app can handle the intent, nothing happens and nothing is shown to the
        // user.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {

                // An empty JPEG entry is created first so that the camera writes the full-size
                // picture into it rather than returning a thumbnail.
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // The grant flags let the camera app read and write the content URI owned by this
                // app.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
                // The result comes back in onActivityResult under RC_TAKE_PICTURE.
                startActivityForResult(takePictureIntent, AppEnumType.RC_TAKE_PICTURE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    // 2000: picked from the album, 3333: captured by the camera
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is opened with limit 1, so only the first entry of the returned "images" list
        // is used.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<Image> list = data.getParcelableArrayListExtra("images");
                videoPath = list.get(0).path;
                viewQna.addAttachment(videoPath);
            }
        } else if (requestCode == AppEnumType.RC_TAKE_PICTURE) {
            // On cancel, the pre-inserted empty MediaStore row is deleted so no blank image is
            // left behind. Any other result code goes on to caching.
            if (resultCode == RESULT_CANCELED) {
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                    imageUri = null;
                }
                return;
            }
            // MediaCacheTask takes imageUri and reports a path through onCached, which becomes the
            // attachment.
            final MediaCacheTask mediaCacheTask = new MediaCacheTask(this, new MediaCacheTask.OnCachedListener() {
                @Override
                public void onCached(String path) {
                    videoPath = path;
                    // The attachment is added 10 ms later through the main-thread handler rather
                    // than directly inside the callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewQna.addAttachment(videoPath);
                        }
                    }, 10);
                }
            });
            mediaCacheTask.execute(imageUri);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may cause this activity to be recreated before the result arrives.
        // Without restoring imageUri here, a cancel could not delete the row and caching would
        // receive null.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        String content = getIntent().getStringExtra("data");
        // The "data" extra holds the post as JSON, and the form is filled from it.
        boardContent = new Gson().fromJson(content, BoardContent.class);
        viewQna.bindContent(boardContent);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void setActionBarCustomView() {
        // The layout is inflated without a parent; its sizing comes from the LayoutParams passed
        // to setCustomView.
        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, lp);

        // Once the custom view is attached, findViewById finds the close button and title inside
        // the action bar.
        closeButton = findViewById(R.id.btn_left_action);
        closeButton.setBackgroundResource(R.drawable.close_icon_black);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = findViewById(R.id.tv_title);
        // The title is upper-cased using the device's default locale.
        titleView.setText(getString(R.string.edit).toUpperCase());
        // QnaView runs the form and calls back here; eEdit selects edit mode instead of a new
        // post.
        viewQna.initialize(this, getSupportFragmentManager(), new QnaView.QnaCallback() {
            @Override
            public void showMessage(String msg) {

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
            public void showEdited(String msg) {
                // Only pressing the positive button dismisses the dialog, clears the form, sets
                // the result and closes the screen.
                showConfirmDialog(getString(R.string.dialog_msg9), new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        dialog.dismiss();
                        viewQna.clearForm();
                        // The caller receives result code 256 after the edit notice is confirmed.
                        setResult(BaseActivity.Ok);
                        finish();
                    }
                });
            }

            @Override
            public void showRegistered(String msg) {
                // Unlike an edit, a registration clears the form but keeps the screen open.
                showConfirmDialog(getString(R.string.dialog_msg8), new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        dialog.dismiss();
                        viewQna.clearForm();
                    }
                });
            }

            @Override
            public void showErrorDialog(CommonResponse response) {

            }

            @Override
            public void onCameraSelected() {
                // The camera starts only once the camera permissions are granted; a denial shows a
                // toast that lists the denied permissions.
                TedPermission.Builder check = TedPermission.with(QnaHistoryEditctivity.this);
                check.setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        launchCamera();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(QnaHistoryEditctivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
                // Text shown by TedPermission when the user has rejected the permissions.
                check.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                check.setPermissions(AppUtils.cameraPermissions());
                check.check();
            }

            @Override
            public void onGallerySelected() {
                Intent intent = new Intent(QnaHistoryEditctivity.this, AlbumSelectActivity.class);
                // A limit of 1 makes the picker return a single image, which onActivityResult
                // reads under request 2000.
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 2000);
            }
        }, AppEnumType.Mode.eEdit);
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setContentView() {
        // The layout must contain view_qna for the binding to succeed.
        setContentView(R.layout.activity_history_edit);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }
}
