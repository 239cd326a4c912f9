/*
 * A form view for writing a new board post or editing an existing one. init inflates and binds the
 * layout, builds a presenter that asks for categories, and styles the fields; the presenter
 * reports back through the QnaView2 methods, which mostly forward to the host's ViewCallback,
 * while showCategories fills the spinner. On send, input is checked and a confirm dialog shown;
 * attachments are uploaded first through requestMedia when needed, and showMedia turns the
 * returned Image records into a create or update request. In edit mode bindBoardContent must
 * follow init, since it fills the fields and the attachment adapter that init creates.
 */
package com.zalravo.innisfree_school.notice.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.qna.view.QnaView;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.notice.contract.QnaPresenter;
import com.zalravo.innisfree_school.notice.contract.QnaView2;
import com.zalravo.innisfree_school.notice.presenter.QnaPresenterImpl;
import com.zalravo.innisfree_school.qna.adapter.AttachmentViewAdapter;
import com.zalravo.innisfree_school.qna.model.QnaContent;
import com.zalravo.innisfree_school.qna.model.QnaType;
import com.zalravo.innisfree_school.qna.model.RequestQna;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own attachment listener, action sheet listener and presenter view, so the adapter,
 * the camera/gallery sheet and the presenter all call back into this one instance.
 */
public class WriteNoticeView extends LinearLayout implements AttachmentViewAdapter.AttachmentListener, ActionSheet.ActionSheetListener
        , QnaView2 {

    /*=====================================================*
     * Instant 객체
     *======================================================*/
    private Activity activity;

    /*=====================================================*
     * UI 객체
     *======================================================*/
    @BindView(R.id.btn_send) MaterialButton btnSend;
    @BindView(R.id.spinner_categoty) Spinner spinnerCategoty;
    @BindView(R.id.edit_subject) TextInputEditText editSubject;
    @BindView(R.id.ti_subject) TextInputLayout tiSubject;
    @BindView(R.id.edit_content) TextInputEditText editContent;
    @BindView(R.id.ti_content) TextInputLayout tiContent;
    @BindView(R.id.edit_email) TextInputEditText editEmail;
    @BindView(R.id.ti_email) TextInputLayout tiEmail;
    @BindView(R.id.rv_attachment) RecyclerView rvAttachment;
    AttachmentViewAdapter attachmentAdapter;

    /*=====================================================*
     * 콜백 객체
     *======================================================*/
    private ViewCallback viewCallback;

    /*=====================================================*
     * 프레젠터 객체
     *======================================================*/
    private QnaPresenter qnaPresenter;

    /*=====================================================*
     * 기타 필드 변수
     *======================================================*/
    Context context;

    private androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * Set to true only by addAttachment; while false, an edit sends the post's existing images
     * without uploading anything. clearForm does not reset it.
     */
    private boolean hasLocalAttachments = false;
    /**
     * Chooses between the create and update paths in onViewClicked and showMedia; any other mode
     * makes the send button do nothing after validation.
     */
    private AppEnumType.Mode mode;
    /**
     * Three slots in the order sent to the server during an edit: submitEditedNotice packs kept
     * remote images at the front, then showMedia puts uploaded images into the empty slots before
     * updateNotice sends the array, nulls included.
     */
    private Image[] imageSlots = new Image[3];
    /**
     * Post being edited, set by bindBoardContent and null in write mode; onDelete nulls entries of
     * its image list in place.
     */
    private BoardContent boardContent;


    /**
     * Only stores the context; views are neither inflated nor bound until init, so every other
     * method needs init to have run first.
     */
    public WriteNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Handler();
        this.context = context;
    }

    /**
     * Subject gets a 50-character counter and content a 1000-character counter, both with error
     * display on; floating hints use Roboto Medium and typed text uses Roboto.
     */
    private void setupFieldStyles() {
        // Setup of character count
        tiSubject.setCounterEnabled(true);
        tiSubject.setCounterMaxLength(50);
        tiSubject.setErrorEnabled(true);
        tiContent.setCounterEnabled(true);
        tiContent.setCounterMaxLength(1000);
        tiContent.setErrorEnabled(true);

        // Setup of TextInputLayout Hint
        Typeface faceRobotoM = ResourcesCompat.getFont(this.getContext(), R.font.roboto_medium);
        tiSubject.setTypeface(faceRobotoM);
        tiContent.setTypeface(faceRobotoM);
        tiEmail.setTypeface(faceRobotoM);

        // Setup of EditText
        Typeface faceRobotoR = ResourcesCompat.getFont(this.getContext(), R.font.roboto);
        editSubject.setTypeface(faceRobotoR);
        editContent.setTypeface(faceRobotoR);
        editEmail.setTypeface(faceRobotoR);
    }

    /**
     * Server category list, kept so getCategory can map the spinner's shown text back to a
     * category value.
     */
    Category[] categories;
    /**
     * Reached through showCategories. The listener is attached before the adapter, which matters
     * for the initialCategory it captures. Display texts are built in the same order as the array,
     * so a spinner position is also an index into categories.
     */
    private void setupCategories(final Category[] categories) {
        this.categories = categories;
        spinnerCategoty.setOnItemSelectedListener(new CategorySelectedListener());

        List<String> categoryTypes = new ArrayList<String>();
        for (Category category : categories) {
            categoryTypes.add(category.getText());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, categoryTypes);

        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerCategoty.setAdapter(adapter);

        // select category from edit
        if (boardContent != null && !boardContent.getCategory().getText().isEmpty()) {
            // Preselection only happens if bindBoardContent ran before the categories arrived. The
            // loop does not stop at a match, so with duplicate texts the last matching position is
            // selected.
            String selectedCategory = boardContent.getCategory().getText();
            int position = 0;
            for (Category category : categories) {
                if (category.getText().equals(selectedCategory)) {
                    spinnerCategoty.setSelection(position);
                }
                position++;
            }
        }
    }

    /**
     * Restyles the closed spinner's shown item on each selection and records the chosen text in
     * selectedCategory, which getCategory reads when a request is built.
     */
    public class CategorySelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Evaluated when the listener is constructed, before setAdapter in setupCategories; on the
         * first call the spinner has no adapter, getSelectedItem returns null and this holds the
         * text "null", so any item with a different text gets recorded.
         */
        String initialCategory = String.valueOf(spinnerCategoty.getSelectedItem());

        /**
         * Child 0 is the view shown in the closed spinner; it is given the colour, size 16 and
         * Roboto on every selection.
         */
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            ((TextView)adapterView.getChildAt(0)).setTextColor(Color.parseColor("#59000000"));
            ((TextView)adapterView.getChildAt(0)).setTextSize(16);
            Typeface faceRobotoR = ResourcesCompat.getFont(WriteNoticeView.this.getContext(), R.font.roboto);
            ((TextView)adapterView.getChildAt(0)).setTypeface(faceRobotoR);

            // A selection equal to initialCategory is not recorded and leaves selectedCategory
            // unchanged.
            if (!initialCategory.equals(String.valueOf(spinnerCategoty.getSelectedItem()))) {
                selectedCategory = adapterView.getItemAtPosition(i).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // Do nothing...
        }
    }


    /**
     * True when the adapter lists any entry, local or remote; in write mode it decides whether to
     * upload before creating.
     */
    private boolean hasAttachments() {
        return attachmentAdapter.getAttachmentCount() != 0;
    }

    /**
     * Edit submit. With no files added from the device, the post's image list is copied into an
     * array, including entries onDelete set to null, and sent straight to updateNotice. Otherwise
     * adapter entries are split: http/https URIs are matched back to their server Image and packed
     * into imageSlots from the front, device entries are packed into a three-slot upload array,
     * and showMedia finishes the update once the upload returns.
     */
    private void submitEditedNotice() {
        if (!hasLocalAttachments) {
            if (boardContent.getContents().getImages() != null) {
                int attachmentCount = boardContent.getContents().getImages().size();
                Image[] updatedImageArray = new Image[attachmentCount];

                for (int i=0; i<attachmentCount; i++) {
                    updatedImageArray[i] = boardContent.getContents().getImages().get(i);
                }

                updateNotice(updatedImageArray);
            } else {
                updateNotice(null);
            }
        } else {
            // Example: entries [remote A, local p, remote B] give imageSlots [A, B, null] and an
            // upload array [p, null, null]; showMedia later puts p's uploaded Image into slot 2.
            int attachmentCount = attachmentAdapter.getAttachmentCount();
            String[] updatedImageArray = new String[3];
            imageSlots = new Image[3];
            int removeCount = 0;
            int uiImageCount = 0;
            for (int i=0; i<attachmentCount; i++) {
                String attachment = attachmentAdapter.getAttachment(i);
                if (attachment != null) {
                    // A URL marks an image already on the server; anything else is treated as a
                    // local file reference.
                    if (attachment.indexOf("https://") >= 0 || attachment.indexOf("http://") >= 0) {
                        // If no post image has this URI, the slot gets null and stays empty, so
                        // showMedia may later fill it with an upload.
                        Image image = findImageByUri(attachment);
                        imageSlots[removeCount] = image;
                        removeCount++;
                    } else {
                        updatedImageArray[uiImageCount] = attachment;
                        uiImageCount++;
                    }
                }
            }

            uploadRemainingAttachments(updatedImageArray);
        }
    }

    /**
     * Builds the request from the current form: notify type fixed to "NONE", the category value
     * from getCategory, subject and body text, and the given images, where null means none. It is
     * sent as an update of boardContent's id.
     */
    private void updateNotice(Image[] images) {
        RequestQna requestQna = new RequestQna();
        requestQna.notifyType = new QnaType();
        requestQna.notifyType.value = "NONE";
        requestQna.category = new QnaType();
        requestQna.category.value = getCategory();
        requestQna.contents = new QnaContent();
        requestQna.contents.subject = editSubject.getText().toString();
        requestQna.contents.body = editContent.getText().toString();
        requestQna.contents.images = images;


        qnaPresenter.updateQna(boardContent.getId(), requestQna);
    }

    /**
     * Same body as updateNotice but sent as a new post; called with null when nothing is attached,
     * or from showMedia with the uploaded images.
     */
    private void createNotice(Image[] images) {
        RequestQna requestQna = new RequestQna();
        requestQna.notifyType = new QnaType();
        requestQna.notifyType.value = "NONE";
        requestQna.category = new QnaType();
        requestQna.category.value = getCategory();
        requestQna.contents = new QnaContent();
        requestQna.contents.subject = editSubject.getText().toString();
        requestQna.contents.body = editContent.getText().toString();
        requestQna.contents.images = images;

        qnaPresenter.createQna(requestQna);
    }

    /**
     * Spinner text last recorded by CategorySelectedListener; null until a selection is recorded.
     */
    String selectedCategory;
    /**
     * Linear search from shown text to server value. Returns null when nothing was recorded or no
     * text matches, and the request then carries a null category; categories must already be
     * loaded.
     */
    private String getCategory() {
        for (Category category : categories) {
            if (category.getText().equals(selectedCategory))
                return category.getValue();
        }
        return null;
    }

    /**
     * Yes runs submitEditedNotice and then closes the dialog; no only closes it.
     */
    private void showEditConfirmDialog() {
        new PublicDialog.Builder(this.getContext())
                .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        submitEditedNotice();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setTitle(activity.getString(R.string.dialog_msg7_2))
                .show();
    }

    /**
     * Write-mode upload: each adapter entry is used directly as a file path, wrapped as a
     * multipart "file" part whose media type comes from the file name, and stored at its list
     * position; unused positions stay null. The result returns through showMedia.
     */
    private void uploadAttachments() {
        int attachmentCnt = attachmentAdapter.getAttachmentCount();
        MultipartBody.Part[] photos = new MultipartBody.Part[3];
        for (int i=0; i<attachmentCnt; i++) {
            String attachment = attachmentAdapter.getAttachment(i);
            File file = new File(attachment);
            RequestBody requestBody = RequestBody.create(QnaView.mediaTypeOf(file.getName()), file);
            MultipartBody.Part part2 = MultipartBody.Part.createFormData("file", attachment, requestBody);
            photos[i] = part2;
        }
        // requestMedia always takes three parts, so list position i is sent as argument i.
        qnaPresenter.requestMedia(photos[0], photos[1], photos[2]);
    }

    /**
     * Edit-mode upload of device entries only. They are URI strings, so the file path comes from
     * the parsed Uri; null slots are skipped and stay null, keeping positions aligned.
     */
    private void uploadRemainingAttachments(String[] uris) {
        MultipartBody.Part[] photos = new MultipartBody.Part[3];
        for (int i=0; i<uris.length; i++) {
            if (uris[i] != null) {
                File file = new File(Uri.parse(uris[i]).getPath());
                RequestBody requestBody = RequestBody.create(QnaView.mediaTypeOf(file.getName()), file);
                MultipartBody.Part part2 = MultipartBody.Part.createFormData("file", uris[i], requestBody);
                photos[i] = part2;
            }
        }
        qnaPresenter.requestMedia(photos[0], photos[1], photos[2]);
    }

    /**
     * Send is enabled only when both subject and content are non-empty; email plays no part. Tint
     * and enabled state always change together, after each text edit and once at the end of init.
     */
    private void updateSendButton() {
        if (!editSubject.getText().toString().isEmpty() && !editContent.getText().toString().isEmpty()) {
            btnSend.setBackgroundTintList(this.getResources().getColorStateList(R.color.material_color_81a58b));
            btnSend.setEnabled(true);
        }
        else {
            btnSend.setBackgroundTintList(this.getResources().getColorStateList(R.color.material_color_cfd8dc));
            btnSend.setEnabled(false);
        }
    }

    /**
     * Yes uploads the attachments first when there are any, otherwise creates the post with no
     * images; no only closes the dialog.
     */
    private void showWriteConfirmDialog() {
        new PublicDialog.Builder(this.getContext())
                .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        if (hasAttachments()) uploadAttachments();
                        else createNotice(null);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setTitle(activity.getString(R.string.dialog_msg7_1))
                .show();
    }

    /**
     * Returns the first non-null post image whose resource URI equals the given string, or null
     * when the list is absent or nothing matches; entries nulled by onDelete are skipped.
     */
    private Image findImageByUri(String attachment) {
        if (boardContent.getContents().getImages() == null) return null;
        else {
            for (int i=0; i<boardContent.getContents().getImages().size(); i++) {
                if (boardContent.getContents().getImages().get(i) != null) {
                    if (boardContent.getContents().getImages().get(i).getResourceUri().equals(attachment)) {
                        return boardContent.getContents().getImages().get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * The requested index is not used; the sheet offers camera and gallery, and the choice arrives
     * in onOtherButtonClick.
     */
    @Override
    public void onAdd(Integer index) {
        ActionSheet.createBuilder(this.getContext(), fragmentManager)
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles(activity.getString(R.string.camera), activity.getString(R.string.gallery))
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * In edit mode, every post image whose URI matches the removed entry is set to null rather
     * than removed, so the list keeps its length and the no-upload edit path sends those slots as
     * null.
     */
    @Override
    public void onDelete(Integer index) {
        if (mode == AppEnumType.Mode.eEdit) {
            if (boardContent.getContents().getImages() == null) return;
            for (int i=0; i<boardContent.getContents().getImages().size(); i++) {
                if (boardContent.getContents().getImages().get(i) != null) {
                    String attachment = attachmentAdapter.getAttachment(index);
                    if (boardContent.getContents().getImages().get(i).getResourceUri().equals(attachment)) {
                        boardContent.getContents().getImages().set(i, null);
                    }
                }
            }
        }
        // Removal must come after the lookup above, because afterwards the index would point at
        // the next entry.
        attachmentAdapter.removeAttachment(index);
        attachmentAdapter.notifyItemInserted(attachmentAdapter.getItemCount());
        attachmentAdapter.notifyItemRangeChanged(0, attachmentAdapter.getItemCount()+1);
        attachmentAdapter.notifyDataSetChanged();
        rvAttachment.setAdapter(attachmentAdapter);
    }

    /*=====================================================*
     * 컨트롤 리스너 객체 (Implements)
     *======================================================*/
    /** 커스컴뷰의 명령 및 보고를 위한 리스너
     * Implement listener of custom view.
     */
    public interface ViewCallback {
        /**
         * Fired by onOtherButtonClick for action sheet buttons 0 and 1.
         */
        public void onCameraClicked();
        public void onGalleryClicked();
        /**
         * These receive the presenter's progress, error and message reports, which this view
         * passes on unchanged.
         */
        public void showProgress();
        public void hideProgress();
        public void showErrorDialog(CommonResponse response);
        public void showMessage(String message);
        void showInfo(String message);
        void showWarning(String message);
    }


    @Override
    public void showProgress() {
        viewCallback.showProgress();
    }

    @Override
    public void hideProgress() {
        viewCallback.hideProgress();
    }

    @Override
    public void showErrorDialog(CommonResponse response) {
        viewCallback.showErrorDialog(response);
    }

    @Override
    public void showMessage(String message) {
        viewCallback.showMessage(message);
    }

    /**
     * A new post's id goes to showWarning and an updated post's id to showInfo, so the host tells
     * the outcomes apart by which method is called.
     */
    @Override
    public void showCreatedQnaId(String id) {
        viewCallback.showWarning(id);
    }

    @Override
    public void showUpdatedQnaId(String id) {
        viewCallback.showInfo(id);
    }

    /**
     * Categories arrive here after the request made in setupPresenter.
     */
    @Override
    public void showCategories(Category[] categories) {
        setupCategories(categories);
    }


    /*=====================================================*
     * 사용자 함수 (초기화 관련)
     *======================================================*/
    protected void setupPresenter() {
        SchoolApiService apiService = ((MyApplication)activity.getApplication()).getHttpService();


        // The presenter gets the app's Retrofit instance, its HTTP service and this view as its
        // callback; categories are requested at once, and activity must already be set.
        qnaPresenter = new QnaPresenterImpl(context, ((MyApplication)activity.getApplication()).getRetrofit(), this, apiService);
        qnaPresenter.requestQnaCategories();
    }

    /**
     * Must run once before any other use; the send button label depends on mode.
     */
    public void init(final Activity activity, final androidx.fragment.app.FragmentManager fragmentManager, final ViewCallback viewCallback, final AppEnumType.Mode mode) {
        LinearLayout.inflate(this.getContext(), R.layout.view_qna, this);
        // Binding has to follow inflation, because the bound views only exist once inflate has
        // added them.
        ButterKnife.bind(this);

        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.viewCallback = viewCallback;
        this.mode = mode;

        // setupPresenter reads activity, so it runs after the assignments above; the attachment
        // adapter is created here, before any attachment call.
        setupPresenter();
        setupFieldStyles();
        setupAttachmentList();

        if(mode == AppEnumType.Mode.eEdit)
        {
            btnSend.setText(activity.getString(R.string.edit));
        }
        else
        {
            btnSend.setText("완료");
        }

        updateSendButton();

        // Watchers are attached last, so text later set by bindBoardContent reaches them and
        // updates the send button.
        setupListener();
    }

    /**
     * Subject and content each switch between a short label while focused and a longer prompt
     * otherwise.
     */
    private void setupListener() {
        editSubject.setOnFocusChangeListener(new OnFocusChangeListener() {
            // Looked up once when the listener is built; it resolves the same layout that is bound
            // to tiSubject.
            TextInputLayout tilSubject = (TextInputLayout)WriteNoticeView.this.findViewById(R.id.ti_subject);
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    tilSubject.setHint("제목");
                } else {
                    tilSubject.setHint("문의 제목을 입력해주세요");
                }
            }
        });

        editContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            TextInputLayout tilContent = (TextInputLayout)WriteNoticeView.this.findViewById(R.id.ti_content);
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    tilContent.setHint("내용");
                } else {
                    tilContent.setHint("문의 내용을 입력해주세요");
                }
            }
        });

        // One watcher serves both fields; only afterTextChanged acts, rechecking the send button.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSendButton();
            }
        };

        editSubject.addTextChangedListener(tw);
        editContent.addTextChangedListener(tw);

    }

    /**
     * Appends a device file reference and marks the form as having local attachments, which moves
     * edit submits onto the upload path.
     */
    public void addAttachment(String attachment) {
        attachmentAdapter.addAttachment(attachment);
        attachmentAdapter.notifyItemInserted(attachmentAdapter.getItemCount());
        attachmentAdapter.notifyItemRangeChanged(0, attachmentAdapter.getItemCount()+1);
        attachmentAdapter.notifyDataSetChanged();
        rvAttachment.setAdapter(attachmentAdapter);
        hasLocalAttachments = true;
    }

    /**
     * Vertical list with fixed size; this view is the adapter's listener, so add and delete taps
     * reach onAdd and onDelete.
     */
    private void setupAttachmentList() {
        /**
         * 어뎁터 구성
         */
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvAttachment.setHasFixedSize(true);
        rvAttachment.setLayoutManager(mLayoutManager);
        attachmentAdapter = new AttachmentViewAdapter(getContext());
        attachmentAdapter.setListener(this);
        rvAttachment.setAdapter(attachmentAdapter);
    }

    /**
     * Empties the three text fields and swaps in a new empty adapter with this view as listener;
     * hasLocalAttachments, imageSlots and the recorded category keep their values.
     */
    public void clearForm() {
        editSubject.setText("");
        editContent.setText("");
        editEmail.setText("");
        attachmentAdapter = new AttachmentViewAdapter(getContext());
        attachmentAdapter.setListener(this);
        rvAttachment.setAdapter(attachmentAdapter);
    }

    /**
     * Only the subject is checked; an empty one shows a toast and stops the send. The send button
     * already stays disabled without content.
     */
    public boolean validateInput() {
        String subject = editSubject.getText().toString();
        String content = editContent.getText().toString();
        String email = editEmail.getText().toString();

        if (subject.isEmpty()) {
            Toast.makeText(this.getContext(), activity.getString(R.string.error_msg1), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Loads a post for editing after init. Existing images are listed by resource URI without
     * setting hasLocalAttachments, so an edit that adds no files skips uploading.
     */
    public void bindBoardContent(BoardContent boardContent) {
        this.boardContent = boardContent;
        editSubject.setText(boardContent.getContents().getSubject());
        editContent.setText(boardContent.getContents().getBody());

        // With no image list the method stops after filling the text fields.
        List<Image> images = boardContent.getContents().getImages();
        if (images == null) {
            return;
        }

        for (Image image : images) {
            attachmentAdapter.addAttachment(image.getResourceUri());
        }

    }

    /**
     * Send handler, wired by the binding class; write and edit modes each open their own confirm
     * dialog after validation.
     */
    @OnClick(R.id.btn_send)
    public void onViewClicked() {

        if(!validateInput()) return;

        if (mode == AppEnumType.Mode.eWrite) {
            showWriteConfirmDialog();
        } else if (mode == AppEnumType.Mode.eEdit) {
            showEditConfirmDialog();
        }

    }

    /**
     * Receives the server records for uploaded files. Write mode creates the post with them as
     * returned; edit mode fills the null slots of imageSlots in order, stopping when the records
     * run out, and updates the post with all three slots.
     */
    @Override
    public void showMedia(MediaResponse data) {
        if (mode == AppEnumType.Mode.eWrite) {
            createNotice(data.getData());
        } else if (mode == AppEnumType.Mode.eEdit) {
            // Example: imageSlots [A, null, null] with uploads [p, q] becomes [A, p, q]; with one
            // upload [p] it becomes [A, p, null].
            int index = 0;
            for (int i=0; i<3; i++) {
                if (index == data.getData().length) {
                    break;
                } else {
                    if (imageSlots[i] == null) {
                        imageSlots[i] = data.getData()[index];
                        index++;
                    }
                }
            }
            updateNotice(imageSlots);
        }

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {
        // dismiss ...
    }

    /**
     * Index 0 is camera and 1 is gallery, matching the title order given to setOtherButtonTitles
     * in onAdd.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index){
            case 0 :   // 카메라
                viewCallback.onCameraClicked();
                break;
            case 1 : // 갤러리
                viewCallback.onGalleryClicked();
                break;
        }
    }


}
