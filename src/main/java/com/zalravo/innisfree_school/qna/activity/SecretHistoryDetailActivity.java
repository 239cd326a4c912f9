/*
 * Shows one board post with its answers, lets the user add a comment with up to three images, and
 * offers delete, edit and mark-resolved actions from a toolbar menu. onCreate reads the post id
 * and asks the presenter for the detail. showQnaDetail stores boardContent, fills the views and
 * then requests the comments, which arrive in showCommentList. A comment with images takes two
 * round trips: uploadImages sends the files, showUploadedMedia receives the server's Image
 * records, and only then writeComment posts the text and images. Comment posts, edits and
 * resolutions each end in another loadQnaDetail, so the screen is redrawn from the server rather
 * than patched locally.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.board.contract.QnaDetailView;
import com.zalravo.innisfree_school.board.contract.QnaPresenter;
import com.zalravo.innisfree_school.board.presenter.QnaPresenterImpl;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.image_list.ImageListAdapter;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Auditor;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.common.network.model.CommentContent;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.qna.adapter.QnaAnswerAdapter;
import com.zalravo.innisfree_school.qna.model.ResolvedData;
import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;
import com.zalravo.innisfree_school.qna.view.AddedImageDisplayView;
import com.zalravo.innisfree_school.qna.view.QnaView;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.stfalcon.frescoimageviewer.ImageViewer;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's QnaDetailView, as the click listener for the post's image list and as
 * an ActionSheet listener. boardContent stays null until the first showQnaDetail, and the toolbar
 * menu and the edit screen both depend on it.
 */
public class SecretHistoryDetailActivity extends ToolbarActivity implements AdapterListener.IOnClickAdapter,
        QnaDetailView, ActionSheet.ActionSheetListener {


    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_store)
    TextView tvStore;


    private ImageListAdapter imageAdapter;

    @BindView(R.id.iv_secret)
    ImageView ivSecret;



    /**
     * Post id from the launching intent's "id" extra, 0 when that extra is absent. It is sent with
     * every presenter call and returned in the result intents.
     */
    Integer boardId;

    BoardContent boardContent;

    QnaAnswerAdapter answerAdapter;

    private AddedImageDisplayView imageTray;
    @BindView(R.id.edit_text)
    EditText editText;

    /**
     * Images chosen for the next comment, from the gallery or the camera. It is null until the
     * first pick and is cleared once submitComment has queued the upload.
     */
    ArrayList<com.darsh.multipleimageselect.models.Image> selectedImages;

    QnaPresenter presenter;

    TextView titleView;
    ImageButton leftActionButton;
    ImageButton rightActionButton;

    /**
     * Only the Yes button calls deleteBoard. Its outcome comes back later in showDeleteResult; No
     * just closes the dialog.
     */
    private void showDeleteDialog(){
        new PublicDialog.Builder(this)
                .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {

                        deleteBoard();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setTitle(getString(R.string.dialog_msg10))
                .show();
    }


    private void openEditScreen(){

        // Passes the whole current post as JSON. Request code 768 makes onActivityResult reload
        // the detail when the editor returns BaseActivity.Ok.
        Intent intent = new Intent(this, SecretHistoryEditctivity.class);
        intent.putExtra("data", new Gson().toJson(boardContent));
        startActivityForResult(intent, 768);
    }

    /**
     * Must run before any other presenter use. The first detail load uses the fixed "UNFAIR_TRADE"
     * type, while later loads take the type stored in Preference.
     */
    private void initPresenter() {
        com.zalravo.innisfree_school.network.SchoolApiService httpService = ((MyApplication) getApplication()).getHttpService();
        presenter = new QnaPresenterImpl(this, ((MyApplication) getApplication()).getRetrofit(), this, httpService);
        presenter.loadQnaDetail("UNFAIR_TRADE", boardId);

    }

    private boolean isSecretAdmin(){
        boolean isSecretAdmin = Preference.INSTANCE.getSecretAdmin(this);

        return isSecretAdmin;
    }

    /**
     * Returns true only when the post has a flag whose code is "answer_completed"; a missing flag
     * counts as not completed. boardContent must already be set.
     */
    private boolean isAnswerCompleted(){


        if(boardContent.getFlag()!=null){
            if(boardContent.getFlag().getCode().equals("answer_completed")){
                return true;
            }
        }
        return false;
    }


    /**
     * Reads the ownership flag from boardContent, so it must only be called after showQnaDetail
     * has run.
     */
    private boolean isOwner(){
        return boardContent.getOwner();
    }


    /**
     * The sheet has a single other button, so index 0 is its only case and it always marks the
     * post resolved.
     */
    private void showCompleteSheet(){
        // 해결완료 버튼을 보여주어야 하는 상황

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles("해결완료")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index){
                            case 0:
                                // 해결완료
                                markAnswerCompleted();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Index 0 asks for confirmation and then deletes; index 1 opens the editor. The indices follow
     * the order of the titles passed to setOtherButtonTitles.
     */
    private void showOwnerSheet(){
        // delete and edit button
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles("삭제하기", "수정하기")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index){
                            case 0:
                                showDeleteDialog();
                                break;
                            case 1:
                                // 수정하기
                                openEditScreen();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Uses the same order as the owner sheet plus a third entry, so index 2 marks the post
     * resolved. Reordering the titles would change what each index does.
     */
    private void showFullSheet(){
        // 삭제, 수정, 해결완료 라도 보여주어야 하는 상황

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles("삭제하기", "수정하기", "해결완료")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index){
                            case 0:
                                showDeleteDialog();
                                break;
                            case 1:
                                // 수정하기
                                openEditScreen();
                                break;
                            case 2:
                                // 해결완료
                                markAnswerCompleted();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * The result arrives asynchronously in showCommentList.
     */
    private void loadAnswers(){

        String type = Preference.INSTANCE.getSecretType(this);
        presenter.loadQnaComments(type, boardId);
    }

    private void deleteBoard(){

        String type = Preference.INSTANCE.getSecretType(this);
        // On completion the presenter reports through showDeleteResult.
        presenter.deleteQna(type, boardId);

    }

    /**
     * imageList is null for a text-only comment. On success the presenter calls
     * showWrittenComment.
     */
    private void writeComment(String commentText, Image[] imageList){
        WriteCommentRequest request = new WriteCommentRequest(commentText, imageList);
        String type = Preference.INSTANCE.getSecretType(this);
        presenter.writeComment(type, boardId, request);

    }

    /**
     * uploadMedia takes exactly three parts, so any path past the third is ignored. With four
     * selected images, only the first three are sent. The server's reply arrives in
     * showUploadedMedia, which posts the comment.
     */
    private void uploadImages(String[] images){

        MultipartBody.Part[] parts = new MultipartBody.Part[3];

        // the upload takes up to three parts; unused ones stay null

        for(int i=0; i<images.length && i<parts.length; i++){
            DebugLog.logErrorTagged("QnaHistoryDetail", "paths= "+ images[i]);

            // Uri.parse(...).getPath() drops any scheme, so both a "file:" URI string and a plain
            // filesystem path give the same local path.
            File file = new File(Uri.parse(images[i]).getPath());
            RequestBody reqFile = RequestBody.create(QnaView.mediaTypeOf(file.getName()), file); //create RequestBody instance from file

            // Every part uses the form field name "file", and the full path string is sent as the
            // part's filename.
            parts[i] = MultipartBody.Part.createFormData("file", images[i], reqFile);
        }
        presenter.uploadMedia(parts[0], parts[1], parts[2]);
    }


    /**
     * Created in the camera branch of onActivityResult, so it posts to the main thread's looper.
     */
    private Handler handler;
    /**
     * Placeholder MediaStore entry that the camera writes into. It is saved in onSaveInstanceState
     * so a recreated activity can still find it, and it is deleted again if the capture is
     * cancelled.
     */
    private Uri imageUri = null;

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE. A failure while creating the entry or
     * starting the camera is only printed, so no camera opens.
     */
    private void openCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // The empty JPEG row is inserted first so the camera app has a target URI to write
                // the photo into.
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // These grants let the camera app read and write the passed content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, AppEnumType.RC_TAKE_PICTURE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /** Fills the tray with every selected image, from the gallery and the camera alike. */
    private void showSelectedImages() {
        // The tray is rebuilt from scratch on each call, so showing it after every pick never
        // duplicates entries.
        imageTray.clearImages();
        for (com.darsh.multipleimageselect.models.Image image : selectedImages) {
            imageTray.setData(image.path);
        }
        imageTray.updateImages();
        imageTray.showView();
        imageTray.setDimmed();
    }

    /**
     * Dispatches on the request code. Codes 768 and 1 reload the detail when the child screen
     * returns BaseActivity.Ok, 2000 takes gallery picks, and RC_TAKE_PICTURE handles the camera.
     * Each branch returns, so no code reaches another branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==768){
            if(resultCode==BaseActivity.Ok){
                String type = Preference.INSTANCE.getSecretType(this);
                presenter.loadQnaDetail(type, boardId);
            }
            return;
        }
        else if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            // Gallery picks replace the whole selection, including any earlier camera shot.
            selectedImages = data.getParcelableArrayListExtra("images");

            showSelectedImages();

            return;
        }
        else if(requestCode== AppEnumType.RC_TAKE_PICTURE){

            // RESULT_CANCELED: the camera closed without a photo, so nothing is cached or
            // attached.
            if(resultCode==RESULT_CANCELED){
                // Removes the placeholder row created in openCamera, so a cancelled shot leaves no
                // empty MediaStore entry.
                if(imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                    imageUri = null;
                }
                return;
            }

            handler = new Handler();

            // MediaCacheTask is given the MediaStore URI and reports a file path in onCached; the
            // tray works with that path.
            new MediaCacheTask(this,	new MediaCacheTask.OnCachedListener(){
                @Override
                public void onCached(String path){

                    // Posting through the Handler runs the tray update on the main thread about 10
                    // ms later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The photo is added to any earlier picks in selectedImages, and the
                            // tray shows them all.
                            com.darsh.multipleimageselect.models.Image item = new com.darsh.multipleimageselect.models.Image(0L, "", path, false);
                            if(selectedImages==null){
                                selectedImages = new ArrayList<>();
                            }

                            selectedImages.add(item);
                            showSelectedImages();

                            // Called once the photo has been added and shown in the tray.
                            hideCircleProgressDialog();

                        }
                    }, 10);
                }
            }).execute(imageUri);

            return;
        }
        else if(requestCode==1){

            // Result of the answer editor opened by openAnswerEdit.
            if(resultCode==BaseActivity.Ok){
                String type = Preference.INSTANCE.getSecretType(this);
                presenter.loadQnaDetail(type, boardId);
            }
            return;
        }




    }

    /**
     * Index 0 of this image-source sheet starts the camera after a runtime permission check; index
     * 1 opens the gallery picker.
     */
    private void openCamOld(){

        String camera = getString(R.string.camera);
        String gallery = getString(R.string.gallery);

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles(camera, gallery)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index){
                            case 0:
                                // 사진 촬영하기
                                // A camera shot is added to the selected images, which the three
                                // upload slots limit to 3.
                                if (selectedImages != null && selectedImages.size() >= 3) {
                                    Toast.makeText(SecretHistoryDetailActivity.this, getString(R.string.can_not_add_any_more), Toast.LENGTH_SHORT).show();
                                    break;
                                }

                                // The camera opens only from onPermissionGranted. A denial shows
                                // the denied permission names in a toast.
                                PermissionListener permissionlistener = new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        openCamera();
                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                        Toast.makeText(SecretHistoryDetailActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                    }

                                };


                                TedPermission.with(SecretHistoryDetailActivity.this)
                                        .setPermissionListener(permissionlistener)
                                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                                        .setPermissions(AppUtils.cameraPermissions())
                                        .check();


                                break;
                            case 1:
                                // 갤러리에서 선택하기
                                Intent intent = new Intent(SecretHistoryDetailActivity.this, AlbumSelectActivity.class);
                                //set limit on number of images that can be selected
                                intent.putExtra("limit", 3);
                                // Request code 2000 is matched in onActivityResult. Because the
                                // picker result replaces selectedImages, the limit of 3 applies to
                                // that gallery batch alone.
                                startActivityForResult(intent, 2000);

                                break;
                        }
                    }
                }).show();



    }

    private void openAnswerEdit(CommentContent comment){

        // Sends the comment as JSON, boardId under "degreeId" and a fixed board name. Request code
        // 1 makes onActivityResult reload the detail on BaseActivity.Ok.
        Intent intent = new Intent(this, AnswerEditActivity.class);
        String data = new Gson().toJson(comment);
        intent.putExtra("degreeId", boardId);
        intent.putExtra("board", "UNFAIR_TRADE");
        intent.putExtra("data", data);
        startActivityForResult(intent, 1);
    }

    /**
     * Presenter messages and the progress callbacks have no effect on this screen.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setContentFragmentBody() {

    }




    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_history_detail);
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
    public void showErrorDialog(CommonResponse commonResponse) {
        // Shows the server's error message. The dialog has only a confirm button, and confirming
        // finishes the activity.
        new PublicDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        finish();
                    }
                })
                .setTitle(commonResponse.getMeta().getErrMsg())
                .show();

    }

    /**
     * The generated binding routes both buttons here through debouncing listeners.
     */
    @OnClick({R.id.btn_add_image, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_image:

                openCamOld();
                break;
            case R.id.btn_send:

                String text = editText.getText().toString();
                submitComment();
                break;
        }
    }

    /**
     * A text-only comment is posted at once. With images, the upload runs first and
     * showUploadedMedia reads editText again, so the text posted is what the field holds when the
     * upload returns. Empty text is not blocked.
     */
    private void submitComment(){

        imageTray.hideView();

        if(selectedImages==null || selectedImages.size()==0){

            writeComment(editText.getText().toString(), null);
            return;
        }

        String[] paths = new String[selectedImages.size()];

        for(int i=0; i<selectedImages.size(); i++){
            paths[i] = selectedImages.get(i).path;
        }

        uploadImages(paths);
        // Clearing here, before the upload result arrives, is safe because paths already holds the
        // strings that were sent.
        selectedImages.clear();

    }

    /**
     * Sends the same code that isAnswerCompleted checks for. onResolved then reloads the detail,
     * which updates the status label and the menu choice.
     */
    private void markAnswerCompleted(){

        ResolvedData resolvedData = new ResolvedData();
        resolvedData.setCode("answer_completed");

        String type = Preference.INSTANCE.getSecretType(this);
        presenter.resolveQna(type, boardId, resolvedData);

    }

    @Override
    public void showQnaDetail(BoardContent boardContent) {
        // Each call replaces boardContent and rebuilds the header and image list, then triggers
        // loadAnswers, so every detail reload also refreshes the answers.
        this.boardContent = boardContent;

        String sub = boardContent.getContents().getSubject();
        tvSubject.setText(sub);

        // The time stays 0 and the store text stays empty when the auditor or its register is
        // missing.
        long time = 0L;
        String status = "";
        Auditor auditor = boardContent.getAuditor();

        if(auditor!=null){
            if(auditor.getRegister()!=null){
                status = auditor.getRegister().getName();
                status = auditor.getRegister().getStoreName();
                time = auditor.getRegister().getTime();
            }
        }


        // The author name is hidden; only the store name is shown, in tvStore.
        tvName.setVisibility(View.GONE);

        tvStore.setText(status);

        // ivSecret is made visible only for the board type value "SECRET".
        if(boardContent.getBoardType().getValue().equals("SECRET")){
            ivSecret.setVisibility(View.VISIBLE);
        }

        // "answer_completed" shows the completed label and colour. Any other code, or no flag at
        // all, shows the waiting label.
        if(boardContent.getFlag()!=null){
            if(boardContent.getFlag().getCode().equals("answer_completed")){
                tvStatus.setText("답변 완료");
                tvStatus.setTextColor(Color.parseColor("#81a58b"));
            }else{
                tvStatus.setText("답변 대기");
                tvStatus.setTextColor(Color.parseColor("#59000000"));
            }
        }else{
            tvStatus.setText("답변 대기");
            tvStatus.setTextColor(Color.parseColor("#59000000"));
        }


        String content = boardContent.getContents().getBody();
        tvContent.setText(content);

        String timeString = AppUtils.formatTimestamp(this, time, "yyyy.MM.dd");
        tvDate.setText(timeString);

        loadAnswers();

        LinearLayoutManager layoutManagerv = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvImages.setHasFixedSize(true);
        rvImages.setLayoutManager(layoutManagerv);
        // A new adapter is built on each load, so images from an earlier load are not kept.
        // Passing this as the listener sends image taps to onAdapterItemClicked.
        imageAdapter = new ImageListAdapter(this ,this);

        if(boardContent.getContents().getImages()!=null){

            for(Image image: boardContent.getContents().getImages()){
                imageAdapter.setData(image);
            }
        }
        rvImages.setAdapter(imageAdapter);

    }

    @Override
    public void showCommentList(CommentContent[] commentList) {


        LinearLayoutManager layoutManagerv = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvAnswer.setHasFixedSize(true);
        rvAnswer.setLayoutManager(layoutManagerv);
        // The answer list is also rebuilt on every load. Tapping an answer passes its position to
        // getComment and opens AnswerEditActivity for that comment.
        answerAdapter = new QnaAnswerAdapter(this, new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer i) {
                CommentContent commentContent = answerAdapter.getComment(i);
                openAnswerEdit(commentContent);
            }
        });
        answerAdapter.addComments(commentList);
        rvAnswer.setAdapter(answerAdapter);


    }

    @Override
    public void showUploadedMedia(MediaResponse mediaResponse) {

        // Second half of the image path: the server's Image records are attached to the current
        // text and posted.
        Image[] images = mediaResponse.getData();
        String commentText = editText.getText().toString();
        writeComment(commentText, images);
    }

    @Override
    public void onResolved() {
        // Reloads the detail so the status label and the menu reflect the resolved flag.
        String type = Preference.INSTANCE.getSecretType(this);
        presenter.loadQnaDetail(type, boardId);
    }

    /**
     * After a comment is posted the whole detail reloads, which also reloads the answers through
     * showQnaDetail.
     */
    @Override
    public void showWrittenComment(Comment comment) {
        AppUtils.hideKeyboard(this, editText);
        editText.setText("");
        String type = Preference.INSTANCE.getSecretType(this);
        presenter.loadQnaDetail(type, boardId);

    }

    @Override
    public void showDeleteResult(boolean isDeleted) {

        // On success the activity returns the id with a "delete" extra of true. A false result
        // leaves the screen open without any message.
        if(isDeleted){

            Intent intent = new Intent();
            intent.putExtra("id", boardId);
            intent.putExtra("delete", true);

            setResult(BaseActivity.Ok, intent);
            finish();
        }
    }

    @Override
    public void onAdapterItemClicked(Integer i) {

        // Opens the full-screen viewer over the post's images, starting at the tapped position i.
        ArrayList imageList = imageAdapter.getImageList();
        ImageViewer.Builder builder =
                new ImageViewer.Builder<>(this, imageList);
        builder.setStartPosition(i);
        builder.show();
    }

    @Override
    public void onBackPressed() {

        // finishWithResult already calls finish; the result carries the latest boardContent as
        // JSON.
        finishWithResult();
        super.onBackPressed();
    }

    public void finishWithResult(){

        // If the detail never loaded, boardContent is null and Gson writes the text "null" into
        // "data".
        Intent intent = new Intent();
        String data = new Gson().toJson(boardContent);
        intent.putExtra("id", boardId);
        intent.putExtra("data", data);

        setResult(BaseActivity.Ok, intent);
        finish();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageUri is restored first so a camera result arriving after recreation can still use or
        // delete its MediaStore row.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }

        boardId = getIntent().getIntExtra("id", 0);
        String responsibilityId = getIntent().getStringExtra("responsibility");

        // The presenter must exist before any view callback, and this call also starts the first
        // detail load.
        initPresenter();

        imageTray = (AddedImageDisplayView)findViewById(R.id.ll_image_tray);

        // The delete callback does nothing, so selectedImages changes only through picks and
        // submitComment.
        imageTray.setiDeleteItemListener(new AddedImageDisplayView.DeleteItemListener() {
            @Override
            public void onDeleteItem(int i, String path) {

            }

        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera URI across recreation while the camera app is in front.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Activity-level sheet handler: index 0 confirms and then deletes, and index 1 opens
     * QnaHistoryEditctivity with request code 768. The sheets built in this class register their
     * own listeners.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        actionSheet.toString();

        switch (index){
            case 0:

                PublicDialog.Builder builder = new PublicDialog.Builder(this);
                builder.setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {

                        deleteBoard();
                        dialog.dismiss();
                    }
                })
                        .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                            @Override
                            public void onClickNegative(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setTitle(getString(R.string.dialog_msg10)).show();

                break;
            case 1:
                Intent intent = new Intent(this, QnaHistoryEditctivity.class);
                intent.putExtra("data", new Gson().toJson(boardContent));
                startActivityForResult(intent, 768);

                break;
        }
    }




    @Override
    protected void setActionBarCustomView() {
        // Builds a custom action bar with a close button, a menu button and an upper-case title.
        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);

        ActionBar.LayoutParams actionParams =
                new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(view, actionParams);


        leftActionButton = (ImageButton) findViewById(R.id.btn_left_action);
        leftActionButton.setBackgroundResource(R.drawable.close_icon_black);
        leftActionButton.setVisibility(View.VISIBLE);
        leftActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike onBackPressed, this finishes without setting a result.
                finish();
            }
        });


        rightActionButton = (ImageButton) findViewById(R.id.btn_right_action);
        rightActionButton.setBackgroundResource(R.drawable.baseline_more_vert_black_24);
        rightActionButton.setVisibility(View.VISIBLE);
        // This needs boardContent, so it depends on showQnaDetail having run. isOwner and
        // isAnswerCompleted read it directly.
        rightActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(boardContent==null){
                   return;
               }
               // Owner plus admin on an open post gets the full sheet. Any other owner gets delete
               // and edit. A non-owner admin on an open post gets only the resolve sheet, and
               // every other case opens nothing.
               if(isOwner()){
                   // 내 글인 경우, 관리자면 해결완료, 관리자 아니면 그냥 삭제, 수정

                   if(isSecretAdmin() && !isAnswerCompleted()){

                       showFullSheet();

                   }else{
                       showOwnerSheet();
                   }

               }else{
                   // 내 글이 아닌 경우, 관리자면 해결 완료 못할때만 시트 열고, 관리자 아니면 그냥 끝
                   if(!isSecretAdmin()){
                       // 관리자 아니면 바로 끝
                       return;
                   }else{
                       // 관리자면 해결완료 못할때만 시트 열고
                       if(!isAnswerCompleted()){
                           showCompleteSheet();
                       }else{
                           return;
                       }
                   }
               }

            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.gm_secret).toUpperCase());


    }
}
