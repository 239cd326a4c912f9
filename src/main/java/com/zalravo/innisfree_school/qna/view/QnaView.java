/*
 * A LinearLayout form that collects a question's category, subject, body and image attachments,
 * then creates or updates the question through a QnaPresenter. initialize must run first: it
 * inflates and binds the layout, assigns the activity and callback, and builds the presenter,
 * which loads categories and later reports them through showCategories. Pressing send validates
 * the input and asks for confirmation. It then either sends the request at once or first uploads
 * local files with uploadMedia, and the presenter's answer in showMedia sends the request. The
 * images array and the attachmentsChanged flag carry state between those two steps, and results,
 * errors and progress are passed on to the host's QnaCallback. bindContent is for edit mode and
 * must follow initialize, because it uses the bound fields and the adapter.
 */
package com.zalravo.innisfree_school.qna.view;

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
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.board.contract.CategoryView;
import com.zalravo.innisfree_school.board.contract.QnaPresenter;
import com.zalravo.innisfree_school.board.presenter.QnaPresenterImpl;
import com.zalravo.innisfree_school.qna.adapter.AttachmentViewAdapter;
import com.zalravo.innisfree_school.qna.model.QnaContent;
import com.zalravo.innisfree_school.qna.model.QnaFlag;
import com.zalravo.innisfree_school.qna.model.QnaType;
import com.zalravo.innisfree_school.qna.model.RequestQna;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the attachment adapter's listener for add and delete taps, the action sheet's listener
 * for the camera or gallery choice, and the CategoryView the presenter reports back to.
 */
public class QnaView extends LinearLayout implements AttachmentViewAdapter.AttachmentListener, ActionSheet.ActionSheetListener, CategoryView{
    @BindView(R.id.btn_send)
    MaterialButton btnSend;
    @BindView(R.id.spinner_categoty)
    Spinner spinnerCategoty;
    @BindView(R.id.edit_subject)
    TextInputEditText editSubject;
    @BindView(R.id.ti_subject)
    TextInputLayout tiSubject;
    @BindView(R.id.edit_content)
    TextInputEditText editContent;

    @BindView(R.id.ti_content)
    TextInputLayout tiContent;
    @BindView(R.id.edit_email)
    TextInputEditText editEmail;
    @BindView(R.id.ti_email)
    TextInputLayout tiEmail;


    @BindView(R.id.rv_attachment)
    RecyclerView rvAttachment;

    /**
     * Holds attachment strings as entered: remote resource URIs added by bindContent and local
     * paths added by addAttachment; clearForm replaces it with an empty adapter.
     */
    AttachmentViewAdapter attachmentAdapter;
    private Activity activity;
    private FragmentManager fragmentManager;
    private QnaPresenter presenter;
    private QnaCallback callback;
    /**
     * Only eWrite and eEdit lead anywhere in onViewClicked; with any other value the send button
     * does nothing.
     */
    private AppEnumType.Mode mode;
    /**
     * Set only by bindContent and dereferenced by every edit path (onDelete, submitEdit,
     * findImageByUri, sendEditedQna), so edit mode needs bindContent before those run.
     */
    private BoardContent boardContent;
    Context context;

    /**
     * Filled by showCategories; getCategory walks it to map display text to a value.
     */
    Category categories[];
    /**
     * Display text of the current spinner selection as recorded by CategoryListener; while it is
     * null, getCategory returns null.
     */
    String category;

    public QnaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Handler handler = new Handler();
        this.context = context;
    }

    /**
     * The counters only show length against 50 and 1000; validateInput does not compare against
     * these limits.
     */
    private void setupInputLayouts() {
        tiSubject.setCounterEnabled(true);
        tiSubject.setCounterMaxLength(50);
        tiSubject.setErrorEnabled(true);

        tiContent.setCounterEnabled(true);
        tiContent.setCounterMaxLength(1000);
        tiContent.setErrorEnabled(true);

        Typeface typeface;
        typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
        tiSubject.setTypeface(typeface);
        tiContent.setTypeface(typeface);
        tiEmail.setTypeface(typeface);
        // Labels of the layouts use the medium weight, while the text typed in the edit fields
        // uses the regular font.
        typeface = ResourcesCompat.getFont(getContext(), R.font.roboto);
        editSubject.setTypeface(typeface);
        editContent.setTypeface(typeface);
        editEmail.setTypeface(typeface);
    }

    private void populateCategories(Category[] categories) {
        this.categories = categories;
        // The listener is created before setAdapter, so its defaultCategory is read while the
        // spinner has no adapter and becomes "null". Every later real selection therefore differs
        // from it and updates category, including the automatic selection of position 0.
        spinnerCategoty.setOnItemSelectedListener(new CategoryListener());
        List<String> list = new ArrayList<>();
        for (Category category : categories) {
            list.add(category.getText());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, list);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerCategoty.setAdapter(dataAdapter);

        // preselect the category of the content being edited
        if (boardContent != null && !boardContent.getCategory().getText().isEmpty()) {
            String cat = boardContent.getCategory().getText();

            // index follows the spinner position of c; with no break, the last category whose text
            // matches is the one left selected.
            int index = 0;
            for(Category c: categories) {
                if(c.getText().equals(cat)) {
                    spinnerCategoty.setSelection(index);
                }
                index+=1;
            }
        }
    }

    /**
     * Bound to the send button by QnaView_ViewBinding; input is validated before either confirm
     * dialog is shown.
     */
    @OnClick({R.id.btn_send})
    public void onViewClicked() {
        if (!validateInput()) return;
        if (mode == AppEnumType.Mode.eWrite) {
            showWriteConfirm();
        } else if (mode == AppEnumType.Mode.eEdit) {
            showEditConfirm();
        }
    }


    /**
     * These four CategoryView callbacks only forward to the host; callback is assigned in
     * initialize before the presenter exists, so it is set by the time the presenter reports.
     */
    @Override
    public void showErrorDialog(CommonResponse errorResult) {
        callback.showErrorDialog(errorResult);
    }

    @Override
    public void showMessage(String message) {
        callback.showMessage(message);
    }

    @Override
    public void showProgress() {
        callback.showProgress();
    }

    @Override
    public void hideProgress() {
        callback.hideProgress();
    }


    /**
     * position is not used; the sheet's result arrives in onOtherButtonClick.
     */
    @Override
    public void onAdd(Integer position) {
        ActionSheet.createBuilder(getContext(), fragmentManager)
                .setCancelButtonTitle("취소")
                .setOtherButtonTitles(activity.getString(R.string.camera), activity.getString(R.string.gallery))
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * In edit mode, the original image with the same resource URI is set to null in boardContent's
     * list rather than removed, so the other slots keep their places and findImageByUri no longer
     * finds it. Deletion does not set attachmentsChanged, so an edit with only deletions reaches
     * submitEdit's first branch and sends the list with its null slot.
     */
    @Override
    public void onDelete(Integer position) {
        // in edit mode, clear the matching existing image of the content
        if (mode == AppEnumType.Mode.eEdit) {
            if (boardContent.getContents().getImages() == null) return;
            for (int i = 0; i < boardContent.getContents().getImages().size(); i++) {
                if (boardContent.getContents().getImages().get(i) != null) {
                    // Read before removeAttachment below, so position still names the entry being
                    // deleted.
                    String str = attachmentAdapter.getAttachment(position);
                    if (boardContent.getContents().getImages().get(i).getResourceUri().equals(str))
                        boardContent.getContents().getImages().set(i, null);
                }
            }

        }

        // After the removal the adapter is notified and set again, which makes the list rebind
        // every row.
        attachmentAdapter.removeAttachment(position);
        attachmentAdapter.notifyItemInserted(attachmentAdapter.getItemCount());
        attachmentAdapter.notifyItemRangeChanged(0, attachmentAdapter.getItemCount() + 1);
        attachmentAdapter.notifyDataSetChanged();
        rvAttachment.setAdapter(attachmentAdapter);
    }


    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The indexes follow the order given to setOtherButtonTitles: 0 for camera, 1 for gallery.
        switch (index) {
            case 0:
                callback.onCameraSelected();
                break;
            case 1:
                callback.onGallerySelected();
                break;
        }
    }


    private boolean hasAttachments() {
        return attachmentAdapter.getAttachmentCount() != 0;
    }

    /*
     *  Send QnA Content
     */
    private void submitEdit() {
        // With no attachment added since bindContent, nothing is uploaded and the content's own
        // image list is copied into an array and sent as-is, null slots included.
        if (!attachmentsChanged) {
            if (boardContent.getContents().getImages() == null) {
                sendEditedQna(null);
            } else {
                Image images[] = new Image[boardContent.getContents().getImages().size()];
                for (int i = 0; i < images.length; i++)
                    images[i] = boardContent.getContents().getImages().get(i);

                sendEditedQna(images);
            }
            return;
        }
        String attachmentUris[] = new String[3];
        int attachments = 0;
        int attachmentImages = 0;
        // Reset on each call; showMedia reads this same array when the upload answer comes back.
        images = new Image[3];
        for (int i = 0; i < attachmentAdapter.getAttachmentCount(); i++) {
            String url = attachmentAdapter.getAttachment(i);
            if (url != null) {
                if (url.indexOf("https://") >= 0 || url.indexOf("http://") >= 0) {
                    Image image = findImageByUri(url);
                    // This fills the shared images field, which is reset above on each call. If
                    // no existing image matches, the slot gets null.
                    images[attachmentImages] = image;
                    attachmentImages += 1;
                } else {
                    attachmentUris[attachments] = url;
                    attachments += 1;
                }
            }
        }

        // The edit request is not sent here; it is sent from showMedia once the presenter reports
        // the upload.
        uploadAttachmentUris(attachmentUris);
    }

    /**
     * notifyType NONE and flag answer_waiting are set on every edit, the same as on creation;
     * category comes from getCategory and may be null.
     */
    private void sendEditedQna(Image[] existingImages) {
        RequestQna reqQna = new RequestQna();
        reqQna.notifyType = new QnaType();
        reqQna.notifyType.value = "NONE";
        reqQna.category = new QnaType();
        reqQna.category.value = getCategory();
        reqQna.contents = new QnaContent();
        reqQna.contents.subject = editSubject.getText().toString();
        reqQna.contents.body = editContent.getText().toString();
        reqQna.contents.images = existingImages;
        reqQna.flag = new QnaFlag();
        reqQna.flag.code = "answer_waiting";

        String board = Preference.INSTANCE.getQNAType(context);
        presenter.updateQna(board, boardContent.getId(), reqQna);
    }

    /**
     * images is null when there were no attachments, or the data array from the upload response
     * when called from showMedia.
     */
    private void sendNewQna(Image[] images) {
        RequestQna reqQna = new RequestQna();
        reqQna.notifyType = new QnaType();
        reqQna.notifyType.value = "NONE";
        reqQna.category = new QnaType();
        reqQna.category.value = getCategory();

        reqQna.contents = new QnaContent();
        reqQna.contents.subject = editSubject.getText().toString();
        reqQna.contents.body = editContent.getText().toString();
        reqQna.contents.images = images;
        reqQna.flag = new QnaFlag();
        reqQna.flag.code = "answer_waiting";

        String board = Preference.INSTANCE.getQNAType(context);
        presenter.createQna(board, reqQna);
    }


    /*
     *  Upload Attachments
     *  - attachment changed : upload all attachments
     *  - keep existing content uris : Image[]
     */
    private Image images[] = new Image[3];
    /**
     * Set to true only by addAttachment; clearForm and a successful send leave it as it is.
     */
    private boolean attachmentsChanged = false;

    /**
     * Used for new questions: every adapter entry is treated as a plain file path, and the whole
     * path string becomes the form-data filename. Only the first three slots reach uploadMedia;
     * unused slots stay null.
     */
    private void uploadAttachments() {
        int count = attachmentAdapter.getAttachmentCount();
        MultipartBody.Part part2[] = new MultipartBody.Part[3];
        for (int i = 0; i < count; i++) {
            String uriString = attachmentAdapter.getAttachment(i);
            File file = new File(uriString);
            // With okhttp3, a null media type from mediaTypeOf is accepted and the part is sent
            // without a Content-Type.
            RequestBody photoContent = RequestBody.create(mediaTypeOf(uriString), file);
            String key = "file";
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, uriString, photoContent);
            part2[i] = part;
        }

        presenter.uploadMedia(part2[0], part2[1], part2[2]);
    }

    /**
     * Used for edits: each entry is parsed as a Uri and its path names the file, while the
     * form-data filename keeps the original string. Null slots are skipped and stay null in part2,
     * so a part's position matches its entry's position.
     */
    private void uploadAttachmentUris(String[] uris) {
        MultipartBody.Part part2[] = new MultipartBody.Part[3];
        for (int i = 0; i < uris.length; i++) {
            if(uris[i] == null) continue;
            Uri uri = Uri.parse(uris[i]);
            String path = uri.getPath();
            File file = new File(path);
            RequestBody photoContent = RequestBody.create(mediaTypeOf(path), file);
            String key = "file";
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, uris[i], photoContent);
            part2[i] = part;
        }

        presenter.uploadMedia(part2[0], part2[1], part2[2]);
    }

    /**
     * The order of steps matters: inflate and bind come first so that the fields exist, and
     * activity is assigned before initPresenter, which reads the application from it.
     */
    public void initialize(Activity activity, FragmentManager fm, QnaCallback callback, AppEnumType.Mode type) {
        inflate(getContext(), R.layout.view_qna, this);
        ButterKnife.bind(this);
        this.activity = activity;
        this.fragmentManager = fm;
        this.callback = callback;
        this.mode = type;

        initPresenter();
        setupInputLayouts();
        setupAttachmentList();
        // Edit mode changes only the button label here; the form is filled later by bindContent.
        if (type == AppEnumType.Mode.eEdit) {
            btnSend.setText(activity.getString(R.string.edit));
        }
        // With empty fields this disables the button; later setText calls, such as those in
        // bindContent, fire the watcher and enable it again.
        updateSendButton();

        // observe focus for input layout
        editSubject.setOnFocusChangeListener(new OnFocusChangeListener() {
            // Looked up once when the listener is created, after binding, so the layout is found
            // in the inflated view.
            TextInputLayout layout = findViewById(R.id.ti_subject);

            @Override
            public void onFocusChange(View view, boolean has) {
                layout.setHint(has ? "제목" : "문의 제목을 입력해주세요");
            }
        });
        editContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            TextInputLayout layout = findViewById(R.id.ti_content);

            @Override
            public void onFocusChange(View view, boolean has) {
                layout.setHint(has ? "내용" : "문의 내용을 입력해주세요");
            }
        });

        // observe change for confirm button
        TextWatcher changeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        };
        editSubject.addTextChangedListener(changeWatcher);
        editContent.addTextChangedListener(changeWatcher);
    }

    /**
     * Requires activity to be set and its Application to be MyApplication, because both calls cast
     * to it; category loading starts here and is answered through showCategories.
     */
    protected void initPresenter() {
        SchoolApiService apiService = ((MyApplication) activity.getApplication()).getHttpService();
        this.presenter = new QnaPresenterImpl(getContext(), ((MyApplication) activity.getApplication()).getRetrofit(), this, apiService);
        String board = Preference.INSTANCE.getQNAType(context);
        this.presenter.loadCategories(board);
    }

    /**
     * Passes on the id of the created question.
     */
    @Override
    public void showCreatedQnaId(String id) {
        this.callback.showRegistered(id);
    }

    /**
     * Passes on the id of the edited question.
     */
    @Override
    public void showUpdatedQnaId(String id) {
        this.callback.showEdited(id);
    }

    /** The uploaded images: a new question takes them, an edit fills its free slots with them. */
    @Override
    public void showMedia(com.zalravo.innisfree_school.common.network.response.MediaResponse response) {
        if (mode == AppEnumType.Mode.eWrite) {
            sendNewQna(response.getData());
            return;
        }
        // i walks the three slots and index walks the response data. Each empty slot, including a
        // remote entry that findImageByUri could not match, takes the next uploaded image. For
        // example, images [A, null, null] and data [B, C] become [A, B, C]; data beyond the free
        // slots is dropped.
        for (int i = 0, index = 0; i < images.length && index < response.getData().length; i++) {
            if (images[i] == null) images[i] = response.getData()[index++];
        }
        sendEditedQna(images);
    }

    private void setupAttachmentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The list's size does not follow its content, so adding or removing rows does not trigger
        // a new layout pass for it.
        rvAttachment.setHasFixedSize(true);
        rvAttachment.setLayoutManager(layoutManager);

        attachmentAdapter = new AttachmentViewAdapter(getContext());
        attachmentAdapter.setListener(this);
        rvAttachment.setAdapter(attachmentAdapter);
    }


    /**
     * Intended to be called by the host after a camera or gallery pick; setting attachmentsChanged
     * makes an edit go through the upload path in submitEdit.
     */
    public void addAttachment(String url) {
        attachmentAdapter.addAttachment(url);
        attachmentAdapter.notifyItemInserted(attachmentAdapter.getItemCount());
        attachmentAdapter.notifyItemRangeChanged(0, attachmentAdapter.getItemCount() + 1);
        attachmentAdapter.notifyDataSetChanged();
        rvAttachment.setAdapter(attachmentAdapter);

        attachmentsChanged = true;
    }

    /**
     * Must follow initialize. Existing images are added without notifying the adapter and without
     * setting attachmentsChanged, so an edit keeps them unchanged unless an attachment is added
     * later.
     */
    public void bindContent(BoardContent boardContent) {
        this.boardContent = boardContent;
        editSubject.setText(boardContent.getContents().getSubject());
        editContent.setText(boardContent.getContents().getBody());
        if (boardContent.getContents().getImages() == null) return;
        for (Image image : boardContent.getContents().getImages()) {
            attachmentAdapter.addAttachment(image.getResourceUri());
        }
    }

    /**
     * Implemented by the host: it handles the camera and gallery choice, reports the results, and
     * shows errors and progress.
     */
    public interface QnaCallback {
        void onCameraSelected();
        void onGallerySelected();
        void showEdited(String qnaId);
        void showRegistered(String qnaId);
        void showErrorDialog(CommonResponse errorResult);

        void showMessage(String message);

        void showProgress();

        void hideProgress();
    }


    /**
     * Only an empty subject stops the send here, with a toast; empty content already keeps the
     * send button disabled through updateSendButton.
     */
    public boolean validateInput() {
        String subject = editSubject.getText().toString();
        String content = editContent.getText().toString();
        String email = editEmail.getText().toString();

        if (subject.isEmpty()) {
            Toast.makeText(getContext(), activity.getString(R.string.error_msg1), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Discards all attachments by swapping in a new adapter; boardContent, mode and
     * attachmentsChanged are not changed.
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
     * The button stays disabled, in the grey tint, until both subject and content have text.
     */
    private void updateSendButton() {
        if (editSubject.getText().toString().isEmpty() || editContent.getText().toString().isEmpty()) {
            btnSend.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
            btnSend.setEnabled(false);
        } else {
            btnSend.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
            btnSend.setEnabled(true);
        }
    }

    /**
     * Records the selected category's text in the outer category field and restyles the spinner's
     * shown item.
     */
    public class CategoryListener implements Spinner.OnItemSelectedListener {
        String defaultCategory;

        public CategoryListener() {
            // Captured once, at creation; populateCategories creates the listener before the
            // adapter is attached.
            defaultCategory = String.valueOf(spinnerCategoty.getSelectedItem());
        }
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            ((TextView)adapterView.getChildAt(0)).setTextColor(Color.parseColor("#59000000"));
            ((TextView)adapterView.getChildAt(0)).setTextSize(16f);
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto);
            ((TextView)adapterView.getChildAt(0)).setTypeface(typeface);
            // category changes only when the selection differs from the text captured at creation;
            // on the first load that text is "null", so any real category is recorded.
            if(!defaultCategory.equals(String.valueOf(spinnerCategoty.getSelectedItem())))
                category = adapterView.getItemAtPosition(i).toString();

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // DO nothing
        }
    }

    /**
     * Confirmation for a new question; the positive button sends it.
     */
    private void showWriteConfirm() {
        PublicDialog.Builder builder = new PublicDialog.Builder(getContext())
                .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        // With attachments, the files are uploaded first and showMedia sends the
                        // question; without attachments, it is sent directly with no images.
                        if (hasAttachments()) {
                            uploadAttachments();
                        } else {
                            sendNewQna(null);
                        }

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setTitle(activity.getString(R.string.dialog_msg7));
        builder.show();
    }

    /**
     * Confirmation for an edit; the positive button hands off to submitEdit.
     */
    private void showEditConfirm() {
        PublicDialog.Builder builder = new PublicDialog.Builder(getContext())
                .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        submitEdit();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setTitle(activity.getString(R.string.dialog_msg7));
        builder.show();

    }

    /**
     * Maps the selected display text to its category value; the first match wins, and null is
     * returned when nothing matches or category is null.
     */
    private String getCategory() {
        String result = null;
        for (Category category : categories) {
            if (category.getText().equals(this.category)) {
                result = category.getValue();
                break;
            }
        }

        return result;
    }

    /**
     * Skips slots set to null by onDelete, so a deleted image is never returned.
     */
    private Image findImageByUri(String uri) {
        if(boardContent.getContents().getImages() == null)
            return null;
        for (int i = 0; i < boardContent.getContents().getImages().size(); i++) {
            if (boardContent.getContents().getImages().get(i) != null) {
                if (boardContent.getContents().getImages().get(i).getResourceUri().equals(uri))
                    return boardContent.getContents().getImages().get(i);
            }
        }

        return null;
    }

    /** The media type that the path's extension names, or null; the other attachment uploads use it too. */
    public static MediaType mediaTypeOf(String path) {
        // getFileExtensionFromUrl gives an empty string when it finds no usable extension, which
        // leads to a null result. For example, "/sdcard/a.JPG" becomes "jpg", which maps to
        // image/jpeg.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? null : MediaType.parse(type);
    }

    /**
     * Called by the presenter once loadCategories from initPresenter has an answer.
     */
    @Override
    public void showCategories(Category[] categories) {
        populateCategories(categories);
    }
}
