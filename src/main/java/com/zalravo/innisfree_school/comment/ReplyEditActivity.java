/*
 * Screen for editing an existing comment or reply, opened with the comment as JSON plus a degree
 * id and an action code in the intent extras. onCreate fills the text box and the image tray from
 * that comment, and the toolbar's add button offers camera or gallery through an action sheet.
 * Camera and gallery results come back through onActivityResult into the tray, which holds at most
 * three images. Submitting sends the edit straight through the presenter, or, once new images were
 * added, first uploads the local files and then merges the returned media in onMediaUploaded.
 * onCommentUpdated confirms by dialog and returns the updated comment as JSON, with the action, to
 * the caller.
 */
package com.zalravo.innisfree_school.comment;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.comment.contract.CommentPresenter;
import com.zalravo.innisfree_school.comment.contract.CommentView;
import com.zalravo.innisfree_school.comment.presenter.CommentPresenterImpl;
import com.zalravo.innisfree_school.learn.model.WriteCommentRequest;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.register.RegisterStep1Fragment;
import com.zalravo.innisfree_school.register.RegisterStep2Fragment;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.google.gson.Gson;
import com.gun0912.tedpermission.TedPermission;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReplyEditActivity extends ToolbarActivity implements
        ActionSheet.ActionSheetListener,
        CommentView,
        AddedImageDisplayView.OnItemDeleteListener{

    @BindView(R.id.edit_text)
    EditText editText;

    ImageButton backButton;
    ImageButton rightActionButton;
    ImageButton addButton;
    TextView titleView;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    RegisterStep1Fragment mainFragment;
    RegisterStep2Fragment editFragment;

    /**
     * Read from the "degreeId" extra, 0 when absent, and passed to every presenter call.
     */
    Integer degreeId;
    /**
     * Parent id captured in onCreate and copied onto the updated comment before it is handed back.
     */
    Integer parentCommentId;
    Comment comment;
    /**
     * From the "action" extra, 0 when absent; 1 selects editComment, anything else editReComment,
     * and the value is returned unchanged in the result intent.
     */
    int action;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    private CommentPresenter presenter;

    /**
     * Last gallery result, with the tray's existing paths inserted ahead of the new picks.
     */
    ArrayList<com.darsh.multipleimageselect.models.Image> selectedImages;

    /**
     * Children of the comment as received, reattached to the updated comment in onCommentUpdated.
     */
    ArrayList<Comment> childComments = null;

    /**
     * Created with the activity, so it posts onto the looper of the thread that constructed it;
     * used to apply the camera result to the tray.
     */
    private android.os.Handler handler = new android.os.Handler();

    @BindView(R.id.ll_image_tray)
    AddedImageDisplayView addedImageDisplayView;

    /**
     * The activity is passed both as context and as the CommentView, so presenter results arrive
     * in the callbacks below; presenter is assigned only here.
     */
    private void initPresenter() {
        SchoolApiService schoolApiService = ((MyApplication)getApplication()).getHttpService();
        presenter = new CommentPresenterImpl(this, ((MyApplication)getApplication()).getRetrofit(), this, schoolApiService);
    }

    int pageIndex = 0;

    /**
     * MediaStore row the camera writes into; saved across recreation and deleted if the capture is
     * cancelled.
     */
    private Uri cameraImageUri = null;

    /**
     * Passed to the album picker as its selection limit; recomputed as 3 minus the tray's valid
     * count on each add press.
     */
    private int remainingImageCount = 3;

    /**
     * Without new images the edit goes out at once; with them, tray entries are split into remote
     * images to keep and local files to upload, and the request is sent from onMediaUploaded.
     */
    private void submitComment(){
        if(hasNewImages){
            // Both arrays are packed from slot 0, so uploaded media later fill the free slots
            // after the kept remote images.
            String paths[] = new String[3];
            images = new Image[3];

            int index = 0;
            int imageIndex = 0;

            for(int i = 0; i < addedImageDisplayView.getImageCount(); i++){
                String path = addedImageDisplayView.getImagePath(i);
                if(path != null) {
                    if(path.indexOf("https://") >= 0 || path.indexOf("http://") >= 0){
                        // The kept image is looked up among the comment's own images; if none
                        // matches, the slot stays null and is filled by an upload result.
                        Image image = findImageByUri(path);
                        images[imageIndex] = image;
                        imageIndex++;
                    }
                    else {
                        paths[index] = path;
                        index++;
                    }
                }
            }

            // The request is not sent here; it waits for onMediaUploaded.
            uploadImages(paths);
        }
        else{
            // no change in images
            String editedContents = editText.getText().toString();
            // Sends the comment's image array as it stands, including any slots cleared by
            // onItemDeleted.
            WriteCommentRequest request = new WriteCommentRequest(degreeId,
                    editedContents, comment.getId() , comment.getImages());

            if(action == 1){
                presenter.editComment(degreeId, comment.getId(), request);
            }
            else{
                presenter.editReComment(degreeId, comment.getId(), comment.parentId, request);
            }
        }
    }

    private void uploadImages(String[] images){
        MultipartBody.Part[] imageParts = new MultipartBody.Part[3];

        for(int i = 0; i < images.length; i++){
            if(images[i] != null){
                DebugLog.logErrorTagged("ReplyEditActivity", "paths= " + images[i]);

                File file = new File(Uri.parse(images[i]).getPath());
                RequestBody fileBody = RequestBody.create(
                        MediaType.parse("image/*"), file);

                imageParts[i] = MultipartBody.Part.createFormData("file", images[i], fileBody);
            }
        }

        presenter.sendImage(degreeId, imageParts[0], imageParts[1], imageParts[2]);

    }

    @Override
    public void onMediaUploaded(MediaResponse mediaResponse) {
        // Fills the null slots of images, in slot order, with the returned media until they are
        // used up. Example: images [A, null, null] and response [X, Y] give [A, X, Y].
        int respIndex = 0;

        for(int i = 0; i < 3; i++){
            // Stops as soon as every returned item is placed; extra null slots stay null.
            if(respIndex == mediaResponse.getData().length){
                break;
            }

            if(images[i] == null){
                images[i] = mediaResponse.getData()[respIndex];
                respIndex++;
            }
        }

        String editedContents = editText.getText().toString();
        WriteCommentRequest request = new WriteCommentRequest(degreeId,
                editedContents, comment.getId(), images);

        // As in submitComment: action 1 edits a top-level comment, any other value a reply.
        if(action == 1){
            presenter.editComment(degreeId, comment.getId(), request);
        }
        else{
            presenter.editReComment(degreeId, comment.getId(), comment.parentId, request);
        }
    }

    @Override
    public void onCommentUpdated(final Comment comment) {
        // Nothing is returned to the caller until the user confirms the dialog.
        new PublicDialog.Builder(this).setPositiveButton(R.string.confirm, new PublicDialog.OnDialogPositiveListener() {
            @Override
            public void onClickPositive(BaseDialog baseDialog) {
                baseDialog.dismiss();

                // Child comments and parent id come from the values captured in onCreate, not from
                // the comment passed in.
                comment.setChilds(childComments);

                Intent intent = new Intent();
                Gson gson = new Gson();

                comment.parentId = parentCommentId;
                intent.putExtra("data", gson.toJson(comment));
                intent.putExtra("action", action);
                // Result code and "data"/"action" extras are what the calling screen receives.
                setResult(BaseActivity.Ok, intent);
                finish();
            }
        }).setTitle(getString(R.string.dialog_msg6)).show();
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showProgress() {
        showCircleProgressDialog();
    }

    @Override
    public void showErrorDialog(CommonResponse errResp) {
        // Shows the error message from the response's meta block.
        showConfirmDialog(errResp.getMeta().getErrMsg());
    }

    @Override
    public void hideProgress() {
        hideCircleProgressDialog();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit);
    }

    /**
     * Clears every slot of the comment's image array whose resource URI equals the deleted one;
     * deleting a local pick that is not among those images matches nothing.
     */
    @Override
    public void onItemDeleted(int itemCount, String selectedImageUri) {
        if (comment.getImages() == null) {
            return;
        }
        for (int i = 0; i < comment.getImages().length; i++) {
            if (comment.getImages()[i] != null && comment.getImages()[i].getResourceUri().equals(selectedImageUri)) {
                comment.getImages()[i] = null;
            }
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When an Image is picked
        if (requestCode == 2000 && resultCode == RESULT_OK
                && data != null) {
            hasNewImages = true;
            selectedImages = data.getParcelableArrayListExtra("images");

            // Walking the tray backwards and inserting at index 0 keeps the existing order.
            // Example: tray [a, b] and picks [c] give [a, b, c].
            for(int i = addedImageDisplayView.getImageCount() - 1; i >= 0; i--){
                String imagePath = addedImageDisplayView.getImagePath(i);
                if(imagePath != null){
                    com.darsh.multipleimageselect.models.Image temp = new com.darsh.multipleimageselect.models.Image(i, "", imagePath, true);
                    selectedImages.add(0, temp);
                }
            }

            // The tray is rebuilt from the merged list, so existing images are not added twice.
            addedImageDisplayView.clearImages();

            for(com.darsh.multipleimageselect.models.Image image : selectedImages){
                addedImageDisplayView.setData(image.path);
            }

            addedImageDisplayView.refreshImages();
            addedImageDisplayView.showView();

        }

        if(requestCode == AppEnumType.RC_TAKE_PICTURE){
            if(resultCode == RESULT_CANCELED){
                if(cameraImageUri != null){
                    // Removes the empty MediaStore row inserted by openCamera, since no photo was
                    // written to it.
                    getContentResolver().delete(cameraImageUri, null, null);
                    cameraImageUri = null;
                }
                return;
            }

            // The captured image is cached off the UI path and reported back as a file path that
            // is added to the tray.
            MediaCacheTask mediaCacheTask = new MediaCacheTask(ReplyEditActivity.this, new MediaCacheTask.OnCachedListener() {
                @Override
                public void onCached(final String path) {
                    // Applies the path after 10 ms through the handler, which also closes the
                    // progress dialog.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hasNewImages = true;
                            addedImageDisplayView.setData(path);
                            addedImageDisplayView.refreshImages();
                            addedImageDisplayView.showView();
                            hideCircleProgressDialog();
                        }
                    }, 10);

                }
            });

            mediaCacheTask.execute(cameraImageUri);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the camera target URI when the activity is recreated while the camera app is in
        // front.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("imageUri");
        }

        degreeId = getIntent().getIntExtra("degreeId", 0);
        action = getIntent().getIntExtra("action", 0);

        String commentJson = getIntent().getStringExtra("data");
        // The intent must carry the comment as JSON under "data"; its contents, images, children
        // and parent id seed the screen.
        comment = new Gson().fromJson(commentJson, Comment.class);
        childComments = comment.getChilds();
        parentCommentId = comment.parentId;

        editText.setText(comment.getContents());
        // The tray is emptied before the comment's images are added, so only those images appear.
        addedImageDisplayView.clearImages();

        for(Image image : comment.getImages()){
            addedImageDisplayView.setData(image.getResourceUri());
            addedImageDisplayView.setVisibility(View.VISIBLE);
        }

        addedImageDisplayView.refreshImages();
        addedImageDisplayView.showView();
        // From here on, tray deletions are mirrored into the comment's image array.
        addedImageDisplayView.setiDeleteItemListener(this);

        initPresenter();

        AppUtils.showKeyboard(this, editText);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putParcelable("imageUri", cameraImageUri);
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }

    /**
     * Listener for the Actionsheet.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Button 0 opens the camera after a permission check, button 1 the album picker; other
        // indices do nothing.
        switch (index){
            case 0: {// camera
                TedPermission.Builder permission = TedPermission.with(this);
                permission.setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        openCamera();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(ReplyEditActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                });

                permission.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                permission.setPermissions(AppUtils.cameraPermissions());
                permission.check();
            }
            break;

            case 1: {
                Intent intent = new Intent(ReplyEditActivity.this, AlbumSelectActivity.class);
                //set limit on number of images that can be selected
                intent.putExtra("limit", remainingImageCount);
                startActivityForResult(intent, 2000);
            }
            break;
        }

    }

    /**
     * Puts the fragment for pageIndex 0 or 1 into R.id.fragment and sets the back icon to match;
     * any other value leaves the transaction uncommitted.
     */
    public void switchFragment(){
        fragmentManager =  getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        switch (pageIndex) {
            case 0:
                fragmentTransaction.replace(R.id.fragment, mainFragment);
                fragmentTransaction.commit();
                backButton.setBackgroundResource(R.drawable.close_icon_black);
                break;

            case 1:
                fragmentTransaction.replace(R.id.fragment, editFragment);
                fragmentTransaction.commit();
                backButton.setBackgroundResource(R.drawable.back_icon);

                break;

        }
    }

    @Override
    protected void setActionBarCustomView(){
        // Replaces the toolbar with a layout holding back, add and submit buttons and a title.
        View customNav = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(customNav, layoutParams);


        backButton = (ImageButton)findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.back_icon);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageIndex starts at 0 and changes only here, so the first press takes it to -1
                // and closes the screen.
                pageIndex--;
                if(pageIndex < 0){
                    finish();
                }
                else {
                    switchFragment();
                }
            }
        });

        rightActionButton = (ImageButton)findViewById(R.id.btn_right_action);
        rightActionButton.setBackgroundResource(R.drawable.arrow_down_2);
        rightActionButton.setVisibility(View.VISIBLE);

        rightActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });

        addButton = (ImageButton)findViewById(R.id.btn_add_action);
        addButton.setBackgroundResource(R.drawable.add_image);
        addButton.setVisibility(View.VISIBLE);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the images currently in the tray; at three, no source is offered.
                final int count = addedImageDisplayView.getValidCount();
                if (count == 3) {
                    Toast.makeText(ReplyEditActivity.this, getString(R.string.can_not_add_any_more), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Example: 1 image in the tray gives a limit of 2 for the picker.
                remainingImageCount = 3 - count;

                ActionSheet.createBuilder(ReplyEditActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("Cancel")
                        .setOtherButtonTitles(getString(R.string.camera), getString(R.string.gallery))
                        .setCancelableOnTouchOutside(true)
                        .setListener(ReplyEditActivity.this).show();
            }
        });

        titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.edit).toUpperCase());
    }


    /**
     * Launches intent to open Camera. Utility method.
     */
    private void openCamera() {
        // create Intent to take a picture and return control to the calling application
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Does nothing when no app can handle the capture intent.
        if (intent.resolveActivity(getPackageManager()) != null) {

            try {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                // Inserts an empty image row so the camera writes its photo to a URI this activity
                // can read and delete.
                cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // Lets the camera app read and write the target URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

                startActivityForResult(intent, AppEnumType.RC_TAKE_PICTURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by a gallery pick or camera capture; decides whether submitComment uploads first.
     */
    private boolean hasNewImages = false;
    /**
     * Up to three image slots for the request, filled by submitComment and completed by
     * onMediaUploaded.
     */
    private Image[] images = new Image[3];

    /**
     * Returns the comment image whose resource URI equals uri, skipping null slots, or null when
     * none matches.
     */
    private Image findImageByUri(String uri){
        for(int i = 0; i< comment.getImages().length; i++){
            if(comment.getImages()[i] != null &&
                    comment.getImages()[i].getResourceUri().equals(uri)){

                return comment.getImages()[i];
            }
        }

        return null;
    }
    
}
