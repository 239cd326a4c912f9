/*
 * Lets the user edit an existing notice. The notice arrives as JSON in the "data" extra, is parsed
 * with Gson into a BoardContent, and is shown in a WriteNoticeView in edit mode. The view's
 * callbacks start either a single-image gallery pick or a camera capture. Both results come back
 * through onActivityResult as a file path that is passed to addAttachment. imageUri links
 * openCamera to the capture result and is saved and restored, so it survives the activity being
 * recreated while the camera is open.
 */
package com.zalravo.innisfree_school.notice.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.notice.view.WriteNoticeView;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.List;

import com.darsh.multipleimageselect.models.Image;

public class EditNoticeActivity extends ToolbarActivity {
  @BindView(R.id.view_write) WriteNoticeView viewWrite;
  ImageButton closeButton;
  TextView titleView;

  /**
   * Path of the latest attachment, whether it was picked from the gallery or cached from a camera
   * capture.
   */
  private String videoPath;
  /**
   * Content URI of the MediaStore entry created for the pending camera photo; it stays null until
   * openCamera inserts one.
   */
  private Uri imageUri = null;

  /**
   * Used only to delay adding a cached camera image to the write view.
   */
  private Handler handler = new Handler();
  BoardContent content;

  /**
   * Does nothing when no app can handle the capture intent. Otherwise it inserts an empty JPEG
   * entry into external MediaStore images and asks the camera to write into that URI, with read
   * and write access granted. If any of these steps fails, the error is only printed and the
   * camera is not launched.
   */
  private void openCamera() {
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
      try {
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(cameraIntent, AppEnumType.RC_TAKE_PICTURE);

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
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("imageUri", imageUri);
  }

  @Override
  protected void initializeActionBar() {
    super.initializeActionBar();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Gallery result from onGalleryClicked (request 2000). With a limit of 1, only the first
    // picked image's path is attached.
    if (requestCode == 2000 && resultCode == RESULT_OK && intent != null) {
      // Get a list of picked images
      ArrayList<Image> images = intent.getParcelableArrayListExtra("images");
      videoPath = images.get(0).path;
      viewWrite.addAttachment(videoPath);
    }
    else if(requestCode == AppEnumType.RC_TAKE_PICTURE) {
      // On cancel, the placeholder entry inserted by openCamera is deleted so that no empty image
      // is left in MediaStore.
      if (resultCode == RESULT_CANCELED) {
        if (imageUri != null) {
          getContentResolver().delete(imageUri, null, null);
        }
        return;
      }
      // MediaCacheTask turns the content URI into a cached file path. The attachment is then
      // posted through the handler 10 ms later instead of being added directly inside the
      // callback.
      new MediaCacheTask(this, new MediaCacheTask.OnCachedListener() {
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
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores the URI saved in onSaveInstanceState, so a capture that finishes after recreation
    // can still find its photo.
    if (savedInstanceState != null) {
      imageUri = savedInstanceState.getParcelable("imageUri");
    }
    // Binding has to happen before viewWrite is used below, because this call fills that field.
    ButterKnife.bind(this);

    String strData = getIntent().getStringExtra("data");
    Gson gson = new Gson();
    content = gson.fromJson(strData, BoardContent.class);
    viewWrite.bindBoardContent(content);
  }

  @Override
  protected void setActionBarCustomView() {
    View actionbarView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
    ActionBar.LayoutParams params = new ActionBar.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    actionBar.setCustomView(actionbarView, params);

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
    titleView.setText(getString(R.string.notice));

    // Wires the write view's user actions and status reports to this activity. The eEdit mode
    // matches the content bound in onCreate.
    viewWrite.init(this, getSupportFragmentManager(), new WriteNoticeView.ViewCallback() {
      @Override
      public void onCameraClicked() {
        // openCamera runs only after the requested permissions are granted; a denial only shows a toast
        // listing the denied permissions.
        TedPermission.Builder permission = TedPermission.with(EditNoticeActivity.this)
            .setPermissionListener(new PermissionListener() {
              @Override
              public void onPermissionGranted() {
                openCamera();
              }

              @Override
              public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(EditNoticeActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
              }
            })
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(AppUtils.cameraPermissions());

        permission.check();
      }

      @Override
      public void onGalleryClicked() {
        Intent intent = new Intent(EditNoticeActivity.this, AlbumSelectActivity.class);
        // limit the number of images that can be selected
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 2000);
      }

      @Override
      public void showMessage(String msg) {

      }

      @Override
      public void showErrorDialog(CommonResponse response) {

      }

      @Override
      public void showInfo(String msg) {
        // The dialog shows the fixed dialog_msg9 text whatever msg is passed. Only the positive
        // button clears the form, returns BaseActivity.Ok to the caller and closes the screen.
        showConfirmDialog(getString(R.string.dialog_msg9), new PublicDialog.OnDialogPositiveListener() {
          @Override
          public void onClickPositive(BaseDialog dialog) {
            dialog.dismiss();

            viewWrite.clearForm();

            setResult(BaseActivity.Ok);
            finish();
          }
        });
      }

      @Override
      public void showWarning(String msg) {

      }

      // Progress callbacks map straight onto the base activity's circle progress dialog.
      @Override
      public void showProgress() {
        showCircleProgressDialog();
      }

      @Override
      public void hideProgress() {
        hideCircleProgressDialog();
      }
    }, AppEnumType.Mode.eEdit);
  }

  @Override
  protected void setContentFragmentBody() {

  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_write_notice);

  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
  }
}
