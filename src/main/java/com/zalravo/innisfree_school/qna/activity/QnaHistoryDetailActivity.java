/*
 * Shows one Q&A question with its answers, lets the user reply with up to three images, and offers
 * delete, edit and mark-resolved actions depending on who is viewing. onCreate reads the question
 * id and a responsibility code from the intent and builds the presenter, which loads the detail at
 * once. The presenter answers through the QnaDetailView methods, and showQnaDetail in turn
 * requests the comment list. Posting a comment, resolving, and returning with success from either
 * edit screen each end in a fresh detail load, so the screen redraws from server data. A reply
 * with images takes two round trips: an upload first, then showUploadedMedia sends the comment
 * with the returned image data.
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
import com.zalravo.innisfree_school.board.contract.QnaDetailView;
import com.zalravo.innisfree_school.board.contract.QnaPresenter;
import com.zalravo.innisfree_school.board.presenter.QnaPresenterImpl;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.qna.adapter.QnaAnswerAdapter;
import com.zalravo.innisfree_school.qna.model.ResolvedData;
import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;
import com.zalravo.innisfree_school.qna.view.AddedImageDisplayView;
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
import okhttp3.MediaType;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callbacks: image-list taps open a full-screen viewer, QnaDetailView receives
 * the presenter's results, and ActionSheetListener handles a two-option delete/edit sheet.
 */
public class QnaHistoryDetailActivity extends ToolbarActivity implements AdapterListener.IOnClickAdapter, QnaDetailView, ActionSheet.ActionSheetListener {

    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;
    @BindView(R.id.edittext)
    EditText editText;
    @BindView(R.id.ll_bottom)
    LinearLayout bottomView;

    @BindView(R.id.iv_secret)
    ImageView ivSecret;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Created in initPresenter during onCreate. Every server call here goes through it, and each
     * result comes back through one of the QnaDetailView methods below.
     */
    QnaPresenter presenter;

    QnaAnswerAdapter answerAdapter;

    private ImageListAdapter imageListAdapter;
    /**
     * Read from the "id" intent extra, which gives 0 when the extra is missing. It is sent with
     * every presenter call and returned to the caller when the screen closes.
     */
    Integer qnaId;
    private Handler delayHandler;
    /**
     * Looked up with findViewById in onCreate rather than bound by BindView; it previews the
     * images waiting to be attached to the next reply.
     */
    private AddedImageDisplayView imageTray;
    /**
     * The MediaStore entry the camera writes into. It is saved in onSaveInstanceState and restored
     * in onCreate, so the photo can still be found if the activity is recreated while the camera
     * app is in front.
     */
    private Uri cameraImageUri = null;

    /**
     * Null until the first gallery result or camera shot. A gallery result replaces the whole
     * list, while a camera shot is appended to it.
     */
    ArrayList<com.darsh.multipleimageselect.models.Image> selectedImages;

    /**
     * Null until showQnaDetail runs. The role checks behind the menu button, the edit screen and
     * finishWithResult all read it.
     */
    BoardContent boardContent;

    /**
     * Taken from the "responsibility" string extra of the launching intent; canAnswer compares it.
     */
    String responsibility;

    // 삭제 확인 다이얼로그를 표시합니다.
    private void showDeleteConfirmDialog() {
        // The yes button starts the delete before dismissing; the outcome arrives later in
        // showDeleteResult, which closes the screen on success.
        new PublicDialog.Builder(this)
                .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        deleteQna();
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

    // 수정 화면으로 이동합니다.
    private void openEditScreen() {
        Intent intent = new Intent(QnaHistoryDetailActivity.this, QnaHistoryEditctivity.class);
        // The question travels as JSON in the "data" string extra. Request code 768 is matched in
        // onActivityResult, which reloads the detail when the editor returns BaseActivity.Ok.
        String json = new Gson().toJson(boardContent);
        intent.putExtra("data",json);
        this.startActivityForResult(intent, 768);
    }

    // 프레젠터를 초기화합니다.
    private void initPresenter() {
        SchoolApiService apiService = ((MyApplication) getApplication())
                .getHttpService();
        // The activity is passed twice, once as the context and once as the QnaDetailView that
        // receives results.
        presenter = new QnaPresenterImpl(this, ((MyApplication) getApplication()).getRetrofit(), this, apiService);
        // The board type is read from Preference on each call instead of being cached, so every
        // request uses the stored value at that moment.
        String qnaType = Preference.INSTANCE.getQNAType(this);
        presenter.loadQnaDetail(qnaType, qnaId);
    }

    // 담당 구분(1, 8)인지 확인합니다.
    private boolean canAnswer() {
        // The value comes from the launching intent; any string other than "1" or "8" gives false.
        return responsibility.equals("1")||responsibility.equals("8");
    }

    // 답변 완료 상태인지 확인합니다.
    private boolean isAnswerCompleted() {
        boolean result = false;
        // A missing flag counts as not completed, which matches showQnaDetail showing the waiting
        // status in that case.
        if (boardContent.getFlag() == null) return result;
        else {
            String value = boardContent.getFlag().getCode();
            if (value.equals("answer_completed"))
                result = true;
        }
        return result;
    }

    // 사용자가 작성자인지 확인합니다.
    private boolean isAuthor() {
        boolean result = false;
        // Returns false when the auditor, register or user id is missing, so a question with no
        // recorded author never gets the owner options.
        if (boardContent.getAuditor() == null || boardContent.getAuditor().getRegister() == null) return result;
        else {
            String id = boardContent.getAuditor().getRegister().getUserId();
            if (id == null) return result;
            // The author's id is compared with the logged-in user id stored in Preference.
            if (id.equals(Preference.INSTANCE.getUserId(this)))
                result = true;
        }
        return result;
    }

    // 해결완료 옵션 시트를 표시합니다.
    private void showAnswerOptionsSheet() {
        // With a single other button, index 0 in the listener is the resolve option.
        ActionSheet.Builder actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles("해결완료")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // The index follows the order of setOtherButtonTitles.
                        switch (index) {
                            case 0:
                                markAnswerCompleted();
                                break;
                            default:
                                break;
                        }
                    }
                });
        actionSheet.show();
    }

    private void showOwnerOptionsSheet() {
        // Indexes follow the title order: 0 is delete, which asks for confirmation first, and 1 is
        // edit.
        ActionSheet.Builder actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles("삭제하기", "수정하기")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index) {
                            case 0:
                                showDeleteConfirmDialog();
                                break;
                            case 1:
                                openEditScreen();
                                break;
                            default:
                                break;
                        }
                    }
                });
        actionSheet.show();
    }

    // 공통 전체 옵션
    private void showAllOptionsSheet() {
        // Same as the owner sheet plus index 2, which marks the question resolved without a
        // confirmation step.
        ActionSheet.Builder actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles("삭제하기", "수정하기", "해결완료")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index) {
                            case 0:
                                showDeleteConfirmDialog();
                                break;
                            case 1:
                                openEditScreen();
                                break;
                            case 2:
                                markAnswerCompleted();
                                break;
                            default:
                                break;
                        }
                    }
                });
        actionSheet.show();
    }

    // 댓글들을 로드합니다.
    private void loadAnswers() {
        String qnaType = Preference.INSTANCE.getQNAType(this);
        // The list arrives in showCommentList.
        presenter.loadQnaComments(qnaType, qnaId);
    }

    // 선택한 QnA를 삭제합니다.
    private void deleteQna() {
        String qnaType = Preference.INSTANCE.getQNAType(this);
        // The outcome arrives in showDeleteResult.
        presenter.deleteQna(qnaType, qnaId);
    }

    // 이미지와 함께 댓글을 전송합니다.
    private void sendComment(String message, Image[] images) {
        // images is null for a text-only reply, or the array the upload returned. The presenter
        // answers in showWrittenComment.
        WriteCommentRequest writeCommentRequest = new WriteCommentRequest(message, images);
        String qnaType = Preference.INSTANCE.getQNAType(this);
        presenter.writeComment(qnaType, qnaId, writeCommentRequest);
    }

    /** Fills the tray with every selected image, from the gallery and the camera alike. */
    private void showSelectedImages() {
        // The tray is cleared first because the whole list is added again on each call; without
        // this, earlier images would appear twice.
        imageTray.clearImages();
        for (com.darsh.multipleimageselect.models.Image image : selectedImages) {
            imageTray.setData(image.path);
        }
        imageTray.updateImages();
        imageTray.showView();
        imageTray.setDimmed();
    }

    // 여러 이미지 파일을 서버에 업로드합니다.
    private void uploadImages(String[] paths){
        // Only three slots exist, so at most the first three entries of paths are uploaded. The
        // gallery picker is opened with a limit of 3 for this reason. Slots that stay empty are
        // passed to uploadMedia as null.
        MultipartBody.Part[] filePart2List = new MultipartBody.Part[3];
        for (int i=0;i<paths.length && i<filePart2List.length; i++) {
            String path = paths[i];
            DebugLog.logErrorTagged("QnaHistoryDetail","paths= "+path);
            // Only the path part of the parsed URI is used, so a plain path such as /sdcard/a.jpg
            // and a file: URI both point to the same file.
            File file = new File(Uri.parse(path).getPath());
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
            // Each part uses the form field name "file" and the full source path as the file name.
            filePart2List[i] = MultipartBody.Part.createFormData("file",path,reqFile);
        }
        // With two paths the parts are [a, b, null]. The response arrives in showUploadedMedia,
        // which sends the comment text.
        presenter.uploadMedia(filePart2List[0],filePart2List[1],filePart2List[2]);
    }

    // 카메라 앱을 실행하여 사진을 촬영합니다.
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Inserts an empty image entry whose URI becomes EXTRA_OUTPUT, so the camera app
                // writes the photo there. If the user cancels, onActivityResult deletes the entry.
                cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // Grants the camera app read and write access to that URI.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(takePictureIntent, AppEnumType.RC_TAKE_PICTURE);
            } catch (Exception e) {
                // On failure the stack trace is printed and the camera is not opened.
                e.printStackTrace();
            }
        }
    }

    // 답변 수정 화면을 엽니다.
    private void openAnswerEditor(CommentContent content) {
        Intent intent = new Intent(this, AnswerEditActivity.class);
        String json = new Gson().toJson(content);
        // The question id goes in the "degreeId" extra. Request code 1 is matched in
        // onActivityResult, which reloads the detail on BaseActivity.Ok.
        intent.putExtra("degreeId",qnaId);
        intent.putExtra("data",json);
        this.startActivityForResult(intent, 1);
    }

    // 이미지가 있으면 먼저 업로드하고, 없으면 바로 댓글을 전송합니다.
    private void submitComment() {
        // The tray is hidden as soon as sending starts, whether or not images are attached.
        imageTray.hideView();
        if (selectedImages == null || selectedImages.size() == 0) {
            // The text is read at send time; the field is cleared only once showWrittenComment
            // confirms the post.
            sendComment(editText.getText().toString(), null);
        } else {
            // Collects one path per selected image, e.g. two images give a two-element array.
            String paths[] = new String[selectedImages.size()];
            for (int i = 0; i < selectedImages.size(); i++) {
                paths[i] = selectedImages.get(i).path;
            }
            uploadImages(paths);
            // Cleared once the upload request is issued, so the next reply starts with no images.
            // The comment text is still read later in showUploadedMedia.
            selectedImages.clear();
        }
    }
    // 답변을 완료 상태로 변경합니다.
    private void markAnswerCompleted() {
        // Sends the same "answer_completed" code that isAnswerCompleted and showQnaDetail check.
        // onResolved then reloads the detail, which updates the status label.
        ResolvedData data = new ResolvedData();
        data.setCode("answer_completed");
        String qnaType = Preference.INSTANCE.getQNAType(this);
        presenter.resolveQna(qnaType, qnaId, data);
    }

    @Override
    public void showCommentList(CommentContent[] comments) {
        // A new layout manager and adapter are built on every call, so each load replaces the
        // shown answers instead of adding to them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);

        rvAnswer.setHasFixedSize(true);
        rvAnswer.setLayoutManager(layoutManager);

        answerAdapter = new QnaAnswerAdapter(this, new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer item) {
                // item is the tapped position; the comment at that position is opened in the
                // answer editor.
                openAnswerEditor(answerAdapter.getComment(item));
            }
        });
        answerAdapter.addComments(comments);

        rvAnswer.setAdapter(answerAdapter);
    }


    /**
     * Returns the question id and the current boardContent as JSON with BaseActivity.Ok, so the
     * calling screen can refresh its entry.
     */
    public void finishWithResult() {
        Intent returnIntent = new Intent();
        String json = new Gson().toJson(boardContent);
        returnIntent.putExtra("id", qnaId);
        returnIntent.putExtra("data", json);
        setResult(BaseActivity.Ok,returnIntent);
        finish();
    }

    @Override
    public void showQnaDetail(BoardContent data) {
        // Stored before anything else, so the menu button and finishWithResult see the latest
        // server state.
        boardContent = data;

        String subject = data.getContents().getSubject();
        tvSubject.setText(subject);
        Auditor auditor = data.getAuditor();
        String author = "";
        String shop = "";
        String body = "";
        // Stays 0 when the author record is missing; that 0 is still formatted into the date
        // label.
        long createdAt = 0;
        if (auditor != null){
            if (auditor.getRegister() != null) {
                author = auditor.getRegister().getName();
                shop = auditor.getRegister().getStoreName();
                createdAt = auditor.getRegister().getTime();
            }
        }
        tvName.setText(author);
        tvStore.setText(shop);
        if (data.getBoardType().getValue().equals("SECRET")) ivSecret.setVisibility(View.VISIBLE);
        // Only the "answer_completed" code shows the completed label. Any other code, or no flag
        // at all, shows the waiting label.
        if (data.getFlag() != null) {
            if (data.getFlag().getCode().equals("answer_completed")) {
                tvStatus.setText("답변 완료");
                tvStatus.setTextColor(Color.parseColor("#81a58b"));
            }
            else {
                tvStatus.setText("답변 대기");
                tvStatus.setTextColor(Color.parseColor("#59000000"));
            }
        } else {
            tvStatus.setText("답변 대기");
            tvStatus.setTextColor(Color.parseColor("#59000000"));
        }
        body = data.getContents().getBody();
        tvContent.setText(body);
        String strDate = AppUtils.formatTimestamp(this,createdAt,"yyyy.MM.dd");
        tvDate.setText(strDate);
        // Each detail load also reloads the comments, so any reload refreshes both.
        loadAnswers();

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);

        rvImages.setHasFixedSize(true);
        rvImages.setLayoutManager(layoutManager);

        // The activity itself is the click listener, so tapping an image reaches
        // onAdapterItemClicked. A new adapter is built on each load and replaces the old image
        // list.
        imageListAdapter = new ImageListAdapter(this, this);
        List<Image> images = data.getContents().getImages();
        if (images != null)
            for (Image i : images) {
                imageListAdapter.setData(i);
            }
        rvImages.setAdapter(imageListAdapter);
    }

    @Override
    public void showUploadedMedia(MediaResponse response) {
        // The second step of a reply with images. The text is read only now, once the upload has
        // finished.
        sendComment(editText.getText().toString(), response.getData());
    }

    @Override
    public void onResolved() {
        String qnaType = Preference.INSTANCE.getQNAType(this);
        // Reloads so that the status label and the menu options reflect the resolved state.
        presenter.loadQnaDetail(qnaType, qnaId);
    }

    @Override
    public void showWrittenComment(Comment comment) {
        // The input is emptied only after the server accepts the comment, then the detail reload
        // also brings in the new comment.
        AppUtils.hideKeyboard(this, editText);
        editText.setText("");
        String qnaType = Preference.INSTANCE.getQNAType(this);
        presenter.loadQnaDetail(qnaType, qnaId);
    }

    @Override
    public void showDeleteResult(boolean isDeleted) {
        // When the delete fails, the screen stays open and nothing is shown.
        if (isDeleted) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("id", qnaId);
            // The "delete" extra tells the caller to remove the entry; unlike finishWithResult, no
            // "data" extra is sent.
            returnIntent.putExtra("delete", true);
            setResult(BaseActivity.Ok,returnIntent);
            finish();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Restores the camera URI saved in onSaveInstanceState, so a photo taken before the
            // activity was recreated can still be read.
            cameraImageUri = bundle.getParcelable("imageUri");
        }
        qnaId = getIntent().getIntExtra("id", 0);
        responsibility = getIntent().getStringExtra("responsibility");
        // initPresenter starts the detail load, so qnaId and responsibility must be read before it
        // runs.
        initPresenter();
        imageTray = (AddedImageDisplayView) findViewById(R.id.ll_image_tray);
        // The listener does nothing, so removing an image from the tray leaves selectedImages as
        // it is.
        imageTray.setiDeleteItemListener(new AddedImageDisplayView.DeleteItemListener() {
            @Override
            public void onDeleteItem(int position, String path) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putParcelable("imageUri", cameraImageUri);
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
    protected void setActionBarCustomView() {
        // Setup action bar
        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layout);
        leftActionButton = (ImageButton) findViewById(R.id.btn_left_action);
        leftActionButton.setBackgroundResource(R.drawable.close_icon_black);
        leftActionButton.setVisibility(View.VISIBLE);
        leftActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button finishes without setting a result, unlike the back key, which
                // goes through finishWithResult.
                finish();
            }
        });
        rightActionButton = (ImageButton) findViewById(R.id.btn_right_action);
        rightActionButton.setBackgroundResource(R.drawable.baseline_more_vert_black_24);
        rightActionButton.setVisibility(View.VISIBLE);
        // Options by role and state: author and answerer get delete, edit and resolve while
        // waiting, and only delete and edit once completed. An author who cannot answer always
        // gets delete and edit. An answerer who is not the author gets resolve only while waiting.
        // Anyone else gets no sheet.
        rightActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the question has loaded are ignored.
                if (boardContent == null) {
                    return;
                }
                // 권한과 상태에 따라 다른 옵션 표시
                if (isAuthor() && canAnswer()) {
                    // 작성자 + 담당자
                    if (isAnswerCompleted()) {
                        // 답변 완료 상태: 해결완료 제외
                        showOwnerOptionsSheet();
                    } else {
                        // 답변 대기 중: 모든 옵션
                        showAllOptionsSheet();
                    }
                } else if (isAuthor() && !canAnswer()) {
                    // 작성자만: 삭제 + 수정
                    showOwnerOptionsSheet();
                } else if (!isAuthor() && canAnswer()) {
                    // 담당자만: 해결완료 (대기 중일 때만)
                    if (!isAnswerCompleted()) {
                        showAnswerOptionsSheet();
                    }
                }
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.gm_qna).toUpperCase());
    }
    ImageButton leftActionButton;
    ImageButton rightActionButton;
    TextView titleView;

    @Override
    protected void setContentFragmentBody() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 768 is the question edit screen; the detail is reloaded only when it reports
        // BaseActivity.Ok.
        if (requestCode==768) {
            if (resultCode == BaseActivity.Ok) {
                String qnaType = Preference.INSTANCE.getQNAType(this);
                presenter.loadQnaDetail(qnaType, qnaId);
            }
        }
        else if (requestCode == 2000) {
            // The gallery result replaces selectedImages, so camera shots added earlier are
            // dropped. The picker was opened with a limit of 3.
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<com.darsh.multipleimageselect.models.Image> images = data.getParcelableArrayListExtra("images");
                selectedImages = images;
                showSelectedImages();
            }
        }
        else if (requestCode==1) {
            // 1 is the answer edit screen opened from an answer tap.
            if (resultCode == BaseActivity.Ok) {
                String qnaType = Preference.INSTANCE.getQNAType(this);
                presenter.loadQnaDetail(qnaType, qnaId);
            }
        }
        else if (requestCode == AppEnumType.RC_TAKE_PICTURE) {
            // Any result other than RESULT_CANCELED counts as a taken photo. The image is read
            // from cameraImageUri, which launchCamera set.
            if (resultCode!=RESULT_CANCELED) {
                // A Handler built here is tied to the main thread's looper, so the runnable posted
                // from onCached updates the views on that thread.
                delayHandler = new Handler();
                // The task takes cameraImageUri and reports a file path through onCached, which is
                // then treated like a gallery image.
                MediaCacheTask mediaCacheTask = new MediaCacheTask(this, new MediaCacheTask.OnCachedListener() {
                    @Override
                    public void onCached(String path) {
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The path is wrapped in the picker's Image model with id 0 and an
                                // empty name, so camera and gallery images share one list and one
                                // upload path.
                                com.darsh.multipleimageselect.models.Image i = new com.darsh.multipleimageselect.models.Image(0, "", path, false);
                                if (selectedImages == null)
                                    selectedImages = new ArrayList<>();
                                selectedImages.add(i);
                                showSelectedImages();
                                hideCircleProgressDialog();
                            }
                        }, 10);
                    }
                });
                mediaCacheTask.execute(cameraImageUri);
            } else if (cameraImageUri != null) {
                // On cancel, the empty entry inserted by launchCamera is deleted, and the URI is
                // reset so no stale value is saved.
                getContentResolver().delete(cameraImageUri, null, null);
                cameraImageUri = null;
            }
        }
    }

    @Override
    public void onAdapterItemClicked(Integer item) {
        // The viewer gets every image of the question and opens at the tapped position.
        ArrayList list = imageListAdapter.getImageList();
        ImageViewer.Builder imageViewer =
                new ImageViewer.Builder<>(this, list);
        imageViewer.setStartPosition(item);
        imageViewer.show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }

    /**
     * Handles a sheet with delete at index 0, which asks for confirmation first, and edit at index
     * 1, which uses request code 768 like openEditScreen.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int i) {
        actionSheet.toString();
        switch (i) {
            case 0: {
                new PublicDialog.Builder(this)
                        .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                            @Override
                            public void onClickPositive(BaseDialog dialog) {
                                deleteQna();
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
                break;
            }
            case 1: {
                Intent intent = new Intent(QnaHistoryDetailActivity.this, QnaHistoryEditctivity.class);
                String json = new Gson().toJson(boardContent);
                intent.putExtra("data",json);
                this.startActivityForResult(intent, 768);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling closes the screen.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void showErrorDialog(CommonResponse commonResponse) {
        // Confirming the error closes the screen, so any error the presenter reports ends the
        // detail view.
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

    @OnClick({R.id.btn_send, R.id.btn_add_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sends the reply, uploading the selected images first when there are any.
            case R.id.btn_send:
                String message = editText.getText().toString();
                submitComment();
                break;
            // Offers camera at index 0 and gallery at index 1.
            case R.id.btn_add_image: {
                ActionSheet.Builder actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("취소")
                        .setOtherButtonTitles(getString(R.string.camera), getString(R.string.gallery))
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0: {
                                        // A camera shot is added to the selected images, which
                                        // the three upload slots limit to 3.
                                        if (selectedImages != null && selectedImages.size() >= 3) {
                                            Toast.makeText(QnaHistoryDetailActivity.this, getString(R.string.can_not_add_any_more), Toast.LENGTH_SHORT).show();
                                            break;
                                        }
                                        // The camera opens only after the permissions are
                                        // granted. A denial shows a toast that lists the denied
                                        // permissions.
                                        TedPermission.Builder permissionBuilder;
                                        // The permissions come from AppUtils.cameraPermissions;
                                        // the library shows the denied message when the user
                                        // refuses.
                                        permissionBuilder = TedPermission.with(QnaHistoryDetailActivity.this)
                                                .setPermissionListener(new PermissionListener() {
                                                    @Override
                                                    public void onPermissionGranted() {
                                                        launchCamera();
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                                        Toast.makeText(QnaHistoryDetailActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                                    }
                                                })
                                                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                                                .setPermissions(AppUtils.cameraPermissions());

                                        permissionBuilder.check();
                                        break;
                                    }
                                    case 1: {
                                        Intent intent = new Intent(QnaHistoryDetailActivity.this, AlbumSelectActivity.class);
                                        // The picker is capped at three images, which matches the
                                        // three upload slots.
                                        intent.putExtra("limit", 3);
                                        // Request code 2000 is matched in onActivityResult, which
                                        // replaces selectedImages with the picked images.
                                        startActivityForResult(intent, 2000);
                                        break;
                                    }
                                }

                            }
                        });
                actionSheet.show();
                break;
            }
            default:
                break;
        }
    }
}
