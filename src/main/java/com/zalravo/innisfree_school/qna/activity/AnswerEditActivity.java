/*
 * Edits an existing answer comment: it arrives as JSON in the "data" extra, its text and image
 * URIs fill the editor and image tray, and the done button sends the edit through
 * CommentPresenter. Up to three images are allowed, and more can come from the camera, which
 * writes into a new MediaStore entry, or from a gallery picker; either one sets hasNewImages.
 * Without new images the request goes out at once. With them, local files are uploaded first, and
 * showUploadedMedia merges the uploaded items into the images slots before making the same
 * editComment call. On success a dialog returns the edited comment as JSON and finishes the
 * screen.
 */
package com.zalravo.innisfree_school.qna.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.common.network.model.CommentContent;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.board.contract.CommentEditView;
import com.zalravo.innisfree_school.board.contract.CommentPresenter;
import com.zalravo.innisfree_school.board.presenter.CommentPresenterImpl;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;
import com.zalravo.innisfree_school.qna.view.AddedImageDisplayView;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnswerEditActivity extends ToolbarActivity implements ActionSheet.ActionSheetListener, CommentEditView, AddedImageDisplayView.DeleteItemListener {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.ll_image_tray)
    AddedImageDisplayView addedImageDisplayView;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    ImageButton btnBack;
    ImageButton btnDone;
    ImageButton btnAdd;
    TextView tvTitle;
    /**
     * The answer being edited, parsed once in onCreate; onDeleteItem clears entries of its image
     * array and findImageByUri looks remote tray paths up in it.
     */
    CommentContent commentContent;
    /**
     * Starts at 0 and is only ever decremented by the back button, so the first tap takes it to -1
     * and finishes the activity.
     */
    int backCounter = 0;
    private Handler handler = new Handler();

    Integer degreeId;
    private CommentPresenter presenter;
    /**
     * MediaStore entry the camera writes into; it is kept across recreation through
     * onSaveInstanceState under "imageUri".
     */
    private Uri cameraImageUri = null;
    ArrayList<com.darsh.multipleimageselect.models.Image> selectedImages;
    /**
     * How many more images the gallery picker may return, set to 3 minus the tray's valid count
     * just before the action sheet opens.
     */
    private int imageLimit = 3;
    /**
     * Set once a gallery pick or a camera shot adds an image; submitAnswer uses it to choose
     * between a direct edit and upload-then-edit.
     */
    private boolean hasNewImages = false;
    /**
     * Three slots for the request's images: submitAnswer puts kept remote images at the front and
     * showUploadedMedia fills the remaining null slots with uploaded media.
     */
    private Image[] images = new Image[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending capture target so a camera result can still find its URI after
            // the activity is recreated.
            cameraImageUri = savedInstanceState.getParcelable("imageUri");
        }
        degreeId = getIntent().getIntExtra("degreeId", 0);
        String json = getIntent().getStringExtra("data");
        commentContent = new Gson().fromJson(json, CommentContent.class);
        editText.setText(commentContent.getContents());
        addedImageDisplayView.clearImages();
        // Each existing image's URI goes into the tray, and the tray is made visible only when
        // there is at least one image.
        for (Image image : commentContent.getImages()) {
            addedImageDisplayView.setData(image.getResourceUri());
            addedImageDisplayView.setVisibility(View.VISIBLE);
        }
        addedImageDisplayView.updateImages();
        addedImageDisplayView.showView();
        // Registered here so that removing an image from the tray reaches onDeleteItem.
        addedImageDisplayView.setiDeleteItemListener(this);
        initPresenter();
        AppUtils.showKeyboard(this, editText);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", cameraImageUri);
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_answer_edit);

    }

    private void submitAnswer() {
        // No image was added in this session, so the text goes out with the image array that
        // commentContent.getImages() returns, and nothing is uploaded.
        if (!hasNewImages) {
            String answer = editText.getText().toString();
            Image[] images = commentContent.getImages();
            WriteCommentRequest request = new WriteCommentRequest(answer, images);
            presenter.editComment(board(), degreeId, commentContent.getId(), request);
        } else {
            // paths and images fill independently from index 0. Example: a tray of [remote A,
            // local p1, local p2] gives images [A, null, null] and paths [p1, p2, null].
            String[] paths = new String[3];
            images = new Image[3];
            int imagePathIndex = 0;
            int imageIndex = 0;
            // remote images are reused as they are, local ones are uploaded first
            for (int i = 0; i < addedImageDisplayView.getImageCount(); i++) {
                String imagePath = addedImageDisplayView.getImagePath(i);
                if (imagePath != null) {
                    if (imagePath.indexOf("https://") >= 0 || imagePath.indexOf("http://") >= 0) {
                        Image image = findImageByUri(imagePath);
                        images[imageIndex] = image;
                        imageIndex++;
                    } else {
                        paths[imagePathIndex] = imagePath;
                        imagePathIndex++;
                    }
                }
            }
            // The edit continues in showUploadedMedia once the upload result comes back.
            uploadImages(paths);
        }
    }

    /**
     * Builds one multipart part named "file" for each non-null path, keeping each part at its
     * path's index, and passes all three slots to uploadMedia, null where unused.
     */
    private void uploadImages(String[] paths) {
        MultipartBody.Part[] parts = new MultipartBody.Part[3];
        for (int i = 0; i < paths.length; i++) {
            if (paths[i] != null) {
                DebugLog.logErrorTagged("ReplyEditActivity", "paths= " + paths[i]);
                File file = new File(Uri.parse(paths[i]).getPath());
                // create RequestBody instance from file
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                parts[i] = MultipartBody.Part.createFormData("file", paths[i], requestBody);
            }
        }
        presenter.uploadMedia(parts[0], parts[1], parts[2]);
    }

    /**
     * Starts a camera app only if one can handle ACTION_IMAGE_CAPTURE; otherwise the tap does
     * nothing.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                ContentValues cv = new ContentValues(1);
                cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // An empty JPEG entry is inserted first so the camera has a content URI to write
                // the photo into; onActivityResult deletes it if the capture is cancelled.
                cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(intent, AppEnumType.RC_TAKE_PICTURE);
            } catch (Exception e) {
                // Any failure is only printed and no camera starts.
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear scan of the comment's images that skips null slots and returns the first image whose
     * resource URI equals the path, or null when none matches.
     */
    private Image findImageByUri(String imagePath) {
        for (int i = 0; i < commentContent.getImages().length; i++) {
            if (commentContent.getImages()[i] != null) {
                if (commentContent.getImages()[i].getResourceUri().equals(imagePath)) {
                    return commentContent.getImages()[i];
                }
            }
        }
        return null;
    }

    /** The board of the answer: the "board" extra, else the Q&A board stored at login. */
    private String board() {
        String board = getIntent().getStringExtra("board");
        return board != null ? board : Preference.INSTANCE.getQNAType(this);
    }

    private void initPresenter() {
        SchoolApiService httpService = ((MyApplication) getApplication()).getHttpService();
        presenter = new CommentPresenterImpl(this, ((MyApplication) getApplication()).getRetrofit(), this, httpService);
    }

    @Override
    public void showMessage(String message) {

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
        showConfirmDialog(response.getMeta().getErrMsg());
    }

    /**
     * Walks the three slots and fills each null one with the next uploaded item, stopping when the
     * response runs out. Example: images [A, null, null] with data [M1, M2] becomes [A, M1, M2],
     * and that array goes into the edit request.
     */
    @Override
    public void showUploadedMedia(MediaResponse body) {
        int bodyIndex = 0;
        for (int i = 0; i < 3; i++) {
            if (bodyIndex == body.getData().length) {
                break;
            }
            if (images[i] == null) {
                images[i] = body.getData()[bodyIndex];
                bodyIndex++;
            }
        }
        String answer = editText.getText().toString();
        WriteCommentRequest request = new WriteCommentRequest(answer, images);
        presenter.editComment(board(), degreeId, commentContent.getId(), request);
    }

    @Override
    public void showEditedComment(Comment comment) {
        // The edited comment is returned as JSON under "data" with BaseActivity.Ok, and the screen
        // closed, only after the user confirms this dialog.
        new PublicDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("data", new Gson().toJson(comment));
                        setResult(BaseActivity.Ok, intent);
                        finish();
                    }

                })
                .setTitle(getString(R.string.dialog_msg6))
                .show();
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
    public void onDeleteItem(int position, String deletedImagePath) {
        // Every slot whose resource URI equals the deleted path is set to null; a path matching no
        // slot changes nothing, and with no image array there is nothing to clear.
        if (commentContent.getImages() == null){
            return;
        }
        for (int i = 0; i < commentContent.getImages().length; i++) {
            if (commentContent.getImages()[i] != null) {
                if (commentContent.getImages()[i].getResourceUri().equals(deletedImagePath)) {
                    commentContent.getImages()[i] = null;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code that onOtherButtonClick uses to start the gallery picker.
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            hasNewImages = true;
           selectedImages = data.getParcelableArrayListExtra("images");
            // The tray's current paths are inserted at the front in reverse so they stay in order
            // ahead of the new picks. Example: tray [a, b] and picked [c] give [b, c] after i = 1
            // and [a, b, c] after i = 0.
            for (int i = addedImageDisplayView.getImageCount() - 1; i >= 0; i--) {
                String imagePath = addedImageDisplayView.getImagePath(i);
                if (imagePath != null) {
                    com.darsh.multipleimageselect.models.Image image = new com.darsh.multipleimageselect.models.Image(i, "", imagePath, true);
                    selectedImages.add(0, image);
                }
            }
            // The tray is then rebuilt from the combined list.
            addedImageDisplayView.clearImages();
            for (com.darsh.multipleimageselect.models.Image image : selectedImages) {
                addedImageDisplayView.setData(image.path);
            }
            addedImageDisplayView.updateImages();
            addedImageDisplayView.showView();
        } else if (requestCode == AppEnumType.RC_TAKE_PICTURE) {
            // A cancelled capture adds nothing, and its empty media entry is removed.
            if (resultCode == RESULT_CANCELED) {
                if (cameraImageUri != null) {
                    getContentResolver().delete(cameraImageUri, null, null);
                    cameraImageUri = null;
                }
                return;
            }
            // Any result other than cancel caches the captured URI; the cached path is added to
            // the tray through handler after a 10 ms delay, which also sets hasNewImages.
            new MediaCacheTask(this, new MediaCacheTask.OnCachedListener() {
                @Override
                public void onCached(String path) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hasNewImages = true;
                            addedImageDisplayView.setData(path);
                            addedImageDisplayView.updateImages();
                            addedImageDisplayView.showView();
                            AnswerEditActivity.this.hideCircleProgressDialog();
                        }
                    }, 10);
                }
            }).execute(cameraImageUri);
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Indexes 0 and 1 follow the order given to setOtherButtonTitles: camera first, then
        // gallery.
        switch (index) {
            case 0:
                // The camera opens only after TedPermission grants the camera permissions; a
                // denial shows a toast listing the denied ones.
                TedPermission.Builder permission = TedPermission.with(this);
                permission.setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        launchCamera();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(AnswerEditActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
                permission.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions(AppUtils.cameraPermissions());
                permission.check();
                break;
            case 1:
                Intent sub = new Intent(this, AlbumSelectActivity.class);
                // The picker's limit is the remaining room that the add button computed before
                // opening the sheet.
                sub.putExtra("limit", imageLimit);
                startActivityForResult(sub, 2000);
                break;
        }
    }

    @Override
    protected void setActionBarCustomView() {
        // Inflates the custom action bar and wires its back, done and add buttons, then sets the
        // title text.
        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParams);
        btnBack = findViewById(R.id.btn_left_action);
        btnBack.setBackgroundResource(R.drawable.back_black);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backCounter--;
                if (backCounter < 0) {
                    AnswerEditActivity.this.finish();
                }
            }
        });
        btnDone = findViewById(R.id.btn_right_action);
        btnDone.setBackgroundResource(R.drawable.baseline_done_black_24);
        btnDone.setVisibility(View.VISIBLE);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswer();
            }
        });
        btnAdd = findViewById(R.id.btn_add_action);
        btnAdd.setBackgroundResource(R.drawable.image_black);
        btnAdd.setVisibility(View.VISIBLE);
        btnAdd.setColorFilter(Color.parseColor("#000000"));
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getValidCount is compared with the three-image maximum; for example, one image
                // in the tray leaves imageLimit at 2 for the gallery.
                int imageCount = addedImageDisplayView.getValidCount();
                if (imageCount == 3) {
                    Toast.makeText(AnswerEditActivity.this, getString(R.string.can_not_add_any_more), Toast.LENGTH_SHORT).show();
                } else {
                    AnswerEditActivity.this.imageLimit = 3 - imageCount;
                    ActionSheet.createBuilder(AnswerEditActivity.this, AnswerEditActivity.this.getSupportFragmentManager())
                            .setCancelButtonTitle("취소")
                            .setOtherButtonTitles(AnswerEditActivity.this.getString(R.string.camera), AnswerEditActivity.this.getString(R.string.gallery))
                            .setCancelableOnTouchOutside(true).setListener(AnswerEditActivity.this).show();
                }
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("수정하기");
    }
}
