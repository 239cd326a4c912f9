/*
 * A LinearLayout form for writing a new board post or editing an existing one: subject, body, an
 * email field, a category spinner and image attachments. It works with a QnaPresenter and passes
 * progress, message and result events to the host through SecretViewCallback. initView must run
 * first, because it binds the views and builds the presenter. The presenter then sends the
 * category list back through showCategories. Pressing send runs validateInput and then a confirm
 * dialog. Writing either uploads every attachment and sends the post from showMedia, or sends with
 * no images. Editing either resends the stored image list or uploads only local files; showMedia
 * then merges the uploaded images into existingImages before calling updateQna.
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
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.board.contract.CategoryView;
import com.zalravo.innisfree_school.board.contract.QnaPresenter;
import com.zalravo.innisfree_school.board.presenter.QnaPresenterImpl;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.qna.adapter.AttachmentViewAdapter;
import com.zalravo.innisfree_school.qna.model.QnaContent;
import com.zalravo.innisfree_school.qna.model.QnaFlag;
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
 * Implements three listener roles. The attachment adapter calls onAdd and onDelete, the action
 * sheet reports the camera or gallery choice, and CategoryView receives presenter results.
 */
public class SecretView extends LinearLayout implements AttachmentViewAdapter.AttachmentListener, ActionSheet.ActionSheetListener, CategoryView {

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
     * Holds the attachments as strings: remote URLs for images loaded by setBoardContent, and
     * local paths or URIs for files added through addAttachment. clearInput swaps in a fresh
     * instance.
     */
    AttachmentViewAdapter attachmentAdapter;

    private FragmentManager fragmentManager;

    private Activity activity;
    private SecretViewCallback callback;
    private AppEnumType.Mode mode;

    private QnaPresenter qnaPresenter;

    /**
     * The display text of the chosen category. Only CategorySpinnerListener sets it, and
     * getCategory maps it back to a category value.
     */
    String selectedCategory;
    /**
     * Filled by setupCategorySpinner; getCategory searches it when a request is built.
     */
    Category[] categories;
    /**
     * Set only by setBoardContent. The edit paths (onDelete in edit mode, submitEdit, findImage,
     * updateQna) read it.
     */
    private BoardContent boardContent;
    private Handler handler =new Handler();

    /**
     * Set to true by addAttachment. submitEdit uses it to choose between resending the stored
     * images and uploading new files.
     */
    private boolean attachmentsAdded =false;

    /**
     * Three slots of already uploaded images for an edit. submitEdit fills it from remote
     * attachments, and showMedia puts newly uploaded images into its null slots.
     */
    private Image[] existingImages =new Image[3];

    /**
     * Host-side hooks: opening the camera or gallery, progress and messages, and the id of the
     * created or edited post.
     */
    public interface SecretViewCallback{
        void openCamera();
        void openGallery();
        void hideProgress();
        void showProgress();
        void showMessage(String msg);
        void showRegistered(String qnaId);
        void showEdited(String qnaId);
        void showErrorDialog(CommonResponse response);
    }

    public SecretView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binding must come before initPresenter, because the category reply arrives through
     * setupCategorySpinner, which uses spinnerCategoty.
     */
    public void initView(Activity activity, FragmentManager fragmentManager, SecretViewCallback callback, AppEnumType.Mode mode) {
        inflate(getContext(), R.layout.view_secret, this);
        ButterKnife.bind(this);

        this.activity = activity;
        this.fragmentManager =fragmentManager;
        this.callback =callback;
        this.mode =mode;

        initPresenter();

        setupTextFields();
        setupAttachmentList();

        if(mode ==AppEnumType.Mode.eEdit) {
            btnSend.setText(activity.getString(R.string.edit));
        }

        // Sets the button state for the initial empty text, before any watcher has fired.
        updateSendButton();

        // Swaps the subject hint between a short label while focused and a longer prompt while
        // unfocused. The content field below does the same.
        editSubject.setOnFocusChangeListener(new OnFocusChangeListener() {
            TextInputLayout subject = (TextInputLayout)findViewById(R.id.ti_subject);
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                subject.setHint(hasFocus ? "\uc81c\ubaa9" : "\uc81c\ubcf4 \uc81c\ubaa9\uc744 \uc785\ub825\ud574\uc8fc\uc138\uc694");
            }
        });
        editContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            TextInputLayout content = (TextInputLayout)findViewById(R.id.ti_content);
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                content.setHint(hasFocus ? "\ub0b4\uc6a9" : "\uc81c\ubcf4 \ub0b4\uc6a9\uc744 \uc785\ub825\ud574\uc8fc\uc138\uc694");
            }
        });

        // Shared by subject and body, so every edit to either one re-evaluates whether sending is
        // allowed.
        TextWatcher textWatcher =new TextWatcher() {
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

        editSubject.addTextChangedListener(textWatcher);
        editContent.addTextChangedListener(textWatcher);
    }

    /**
     * Casts the application to MyApplication to get its HTTP service and Retrofit instance, then
     * asks for the categories of the "UNFAIR_TRADE" board.
     */
    protected void initPresenter() {
        SchoolApiService httpService =((MyApplication)activity.getApplication()).getHttpService();

        qnaPresenter=new QnaPresenterImpl(getContext(), ((MyApplication)activity.getApplication()).getRetrofit(), this, httpService);
        qnaPresenter.loadCategoryList("UNFAIR_TRADE");
    }

    /**
     * In edit mode, first blanks every entry in the post's stored image list whose resource URI
     * equals the deleted attachment, so a later resend without new files leaves it out. Then
     * removes the row from the adapter and refreshes the list.
     */
    @Override
    public void onDelete(Integer i) {
        if(mode ==AppEnumType.Mode.eEdit) {
            if(boardContent.getContents().getImages() ==null) return;
            for (int k = 0; k < boardContent.getContents().getImages().size(); k++) {
                if(boardContent.getContents().getImages().get(k) ==null) continue;
                String attachmentUri = attachmentAdapter.getAttachment(i);
                String resourceUri = boardContent.getContents().getImages().get(k).getResourceUri();
                if (resourceUri.equals(attachmentUri)) {
                    // The entry is set to null instead of removed, so the list keeps its size;
                    // findImage skips null entries.
                    boardContent.getContents().getImages().set(k, null);
                }
            }
        }

        attachmentAdapter.removeAttachment(i);
        attachmentAdapter.notifyItemInserted(attachmentAdapter.getItemCount());
        attachmentAdapter.notifyItemRangeChanged(0, attachmentAdapter.getItemCount() + 1);
        attachmentAdapter.notifyDataSetChanged();

        // Setting the adapter again makes the RecyclerView rebind every row.
        rvAttachment.setAdapter(attachmentAdapter);
    }

    @Override
    public void showCreatedQnaId(String qnaId) {

        callback.showRegistered(qnaId);
    }

    @Override
    public void showUpdatedQnaId(String qnaId) {

        callback.showEdited(qnaId);
    }

    /** The uploaded images: a new report takes them, an edit fills its free slots with them. */
    @Override
    public void showMedia(com.zalravo.innisfree_school.common.network.response.MediaResponse response) {
        if (mode == AppEnumType.Mode.eWrite) {
            sendQna(response.getData());
            return;
        }
        // Walks the three slots and the uploaded array together; the loop stops when either runs
        // out. Example: slots [A, null, null] and uploads [X, Y] become [A, X, Y]. With [A, B,
        // null] and [X, Y], only X is placed.
        for (int i = 0, index = 0; i < existingImages.length && index < response.getData().length; i++) {
            if (existingImages[i] == null) existingImages[i] = response.getData()[index++];
        }
        updateQna(existingImages);
    }

    /**
     * The counters show the length against 50 characters for the subject and 1000 for the body.
     * Labels use the medium font and entered text the regular one.
     */
    private void setupTextFields() {
        tiSubject.setCounterEnabled(true);
        tiSubject.setCounterMaxLength(50);
        tiSubject.setErrorEnabled(true);

        tiContent.setCounterEnabled(true);
        tiContent.setCounterMaxLength(1000);
        tiContent.setErrorEnabled(true);

        Typeface typefaceBold =ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
        tiSubject.setTypeface(typefaceBold);
        tiContent.setTypeface(typefaceBold);
        tiEmail.setTypeface(typefaceBold);

        Typeface typefaceReg =ResourcesCompat.getFont(getContext(), R.font.roboto);
        editSubject.setTypeface(typefaceReg);
        editContent.setTypeface(typefaceReg);
        editEmail.setTypeface(typefaceReg);
    }

    private void setupAttachmentList() {
        LinearLayoutManager layoutManager =new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvAttachment.setHasFixedSize(true);
        rvAttachment.setLayoutManager(layoutManager);

        attachmentAdapter = new AttachmentViewAdapter(getContext());
        attachmentAdapter.setListener(this);
        rvAttachment.setAdapter(attachmentAdapter);
    }

    /**
     * Keeps the list for getCategory and shows each category's text. The listener is attached
     * before the adapter is set.
     */
    private void setupCategorySpinner(Category[] list) {
        this.categories =list;

        spinnerCategoty.setOnItemSelectedListener(new CategorySpinnerListener());

        ArrayList<String> arrayList = new ArrayList<>();
        for(Category category : list) { arrayList.add(category.getText()); }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, arrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategoty.setAdapter(adapter);

        // Preselects the post's category only if setBoardContent has already run; if categories
        // arrive first, no preselection happens. The loop does not stop at a match, so the last
        // equal text wins.
        if(boardContent !=null && !boardContent.getCategory().getText().isEmpty()) {
            String categoryText = boardContent.getCategory().getText();
            int k = 0;
            for (Category category : list) {
                if(category.getText().equals(categoryText)) {
                    spinnerCategoty.setSelection(k);
                }
                k++;
            }
        }
    }

    /**
     * Copies the post's subject, body and image URIs into the form. It does not set
     * attachmentsAdded, so an edit with no newly added files resends these images as they are.
     */
    public void setBoardContent(BoardContent content) {
        this.boardContent =content;

        editSubject.setText(content.getContents().getSubject());
        editContent.setText(content.getContents().getBody());

        List<Image> images =content.getContents().getImages();
        if(images ==null)
            return;

        for(Image image :images) {
            attachmentAdapter.addAttachment(image.getResourceUri());
        }
    }

    /**
     * Wired to the button by SecretView_ViewBinding. Validation failure stops here before any
     * dialog opens.
     */
    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        if(!validateInput())
            return;

        if(mode ==AppEnumType.Mode.eWrite) {
            confirmWrite();
        } else if(mode ==AppEnumType.Mode.eEdit) {
            confirmEdit();
        }
    }

    private boolean hasAttachments() {
        return attachmentAdapter.getAttachmentCount() ==0 ? false : true;
    }

    /**
     * Runs after the edit is confirmed. With no new files it sends the stored images directly.
     * Otherwise it splits the attachments into already uploaded and local ones, and the update is
     * sent later from showMedia.
     */
    private void submitEdit() {

        if(!attachmentsAdded) {
            if(boardContent.getContents().getImages() ==null) {
                updateQna(null);
                return;
            }

            // Copies the list into an array, including null entries left by onDelete.
            Image[] images =new Image[boardContent.getContents().getImages().size()];
            for(int i =0;i< boardContent.getContents().getImages().size();i++) {
                images[i] = boardContent.getContents().getImages().get(i);
            }

            updateQna(images);
        } else {

            int newImagesCount =0;
            String[] newImages =new String[3];
            int existImageCount =0;
            // A fresh three-slot array, so images from an earlier attempt do not carry over into
            // this merge.
            existingImages =new Image[3];

            for(int k =0;k<attachmentAdapter.getAttachmentCount();k++) {
                String resourceUri =attachmentAdapter.getAttachment(k);
                if(resourceUri ==null) continue;

                // remote URIs are already uploaded images, local ones still need uploading
                if(resourceUri.indexOf("https://") >=0 || resourceUri.indexOf("http://") >=0) {
                    Image image =findImage(resourceUri);
                    // findImage returns null when no stored entry matches, which leaves a free
                    // slot for showMedia to fill.
                    existingImages[existImageCount++] =image;
                } else {
                    // Local entries are packed from index 0. Example: [url, local1, local2] gives
                    // existingImages [img, null, null] and newImages [local1, local2, null].
                    newImages[newImagesCount++] = resourceUri;
                }
            }

            // The presenter's reply goes to showMedia, which calls updateQna with the merged
            // slots.
            uploadAttachmentUris(newImages);
        }

    }

    /**
     * Builds an update request with notify type "NONE", the mapped category value, the current
     * subject and body, and the given images, then sends it for the stored post's id. No flag is
     * set here.
     */
    private void updateQna(Image[] images) {
        RequestQna requestQna =new RequestQna();
        requestQna.notifyType =new QnaType();
        requestQna.notifyType.value= "NONE";
        requestQna.category =new QnaType();
        requestQna.category.value =getCategory();
        requestQna.contents =new QnaContent();
        requestQna.contents.subject =editSubject.getText().toString();
        requestQna.contents.body =editContent.getText().toString();
        requestQna.contents.images =images;

        qnaPresenter.updateQna("UNFAIR_TRADE", boardContent.getId(), requestQna);
    }

    /**
     * Same request shape as updateQna, plus the flag code "answer_waiting", sent as a new post to
     * the "UNFAIR_TRADE" board.
     */
    private void sendQna(Image[] images) {
        RequestQna requestQna =new RequestQna();
        requestQna.notifyType =new QnaType();
        requestQna.notifyType.value ="NONE";
        requestQna.category =new QnaType();
        requestQna.category.value =getCategory();
        requestQna.contents =new QnaContent();
        requestQna.contents.subject =editSubject.getText().toString();
        requestQna.contents.body =editContent.getText().toString();
        requestQna.contents.images =images;
        requestQna.flag =new QnaFlag();
        requestQna.flag.code = "answer_waiting";

        qnaPresenter.createQna("UNFAIR_TRADE", requestQna);
    }

    /**
     * Used when writing. Every attachment is treated as a file path, the media type comes from
     * QnaView.mediaTypeOf, and the three parts are passed in fixed positions; unused positions
     * stay null.
     */
    private void uploadAttachmentFiles() {
        int count =attachmentAdapter.getAttachmentCount();
        MultipartBody.Part[] parts =new MultipartBody.Part[3];
        for(int k=0;k<count;k++) {
            String attachment =attachmentAdapter.getAttachment(k);

            File targetFile =new File(attachment);
            RequestBody requestBody =RequestBody.create(QnaView.mediaTypeOf(attachment), targetFile);
            parts[k] =MultipartBody.Part.createFormData("file", attachment, requestBody);
        }

        qnaPresenter.uploadMedia(parts[0], parts[1], parts[2]);
    }

    /**
     * Used when editing. Each entry is parsed as a URI and its path opened as a file. Null entries
     * are skipped, so each part keeps the index of its URI, e.g. [u1, u2, null] uploads parts[0]
     * and parts[1] with parts[2] null.
     */
    private void uploadAttachmentUris(String[] resourceUris) {
        MultipartBody.Part[] parts =new MultipartBody.Part[3];
        for(int i =0;i<resourceUris.length;i++) {
            if(resourceUris[i] ==null)
                continue;

            File targetFile =new File(Uri.parse(resourceUris[i]).getPath());
            RequestBody requestBody =RequestBody.create(QnaView.mediaTypeOf(targetFile.getPath()), targetFile);

            parts[i] =MultipartBody.Part.createFormData("file", resourceUris[i], requestBody);
        }

        qnaPresenter.uploadMedia(parts[0], parts[1], parts[2]);
    }

    // API Response
    @Override
    public void hideProgress() {
        // Progress, error and message events from the presenter go straight to the host.
        callback.hideProgress();
    }

    @Override
    public void showErrorDialog(CommonResponse response) {
        callback.showErrorDialog(response);
    }

    @Override
    public void showMessage(String msg) {
        callback.showMessage(msg);
    }

    @Override
    public void showProgress() {
        callback.showProgress();
    }

    /**
     * Called by the host after the camera or gallery returns a file. Setting attachmentsAdded
     * makes a later edit take the upload path.
     */
    public void addAttachment(String filepath) {
        attachmentAdapter.addAttachment(filepath);
        attachmentAdapter.notifyItemInserted(attachmentAdapter.getItemCount());
        attachmentAdapter.notifyItemRangeChanged(0, attachmentAdapter.getItemCount()+1);
        attachmentAdapter.notifyDataSetChanged();

        rvAttachment.setAdapter(attachmentAdapter);

        attachmentsAdded =true;
    }

    @Override
    public void onAdd(Integer i) {
        // The listener is this view, so the choice arrives in onOtherButtonClick.
        ActionSheet.createBuilder(getContext(), fragmentManager)
                .setCancelButtonTitle("\ucde8\uc18c")
                .setOtherButtonTitles(activity.getString(R.string.camera), activity.getString(R.string.gallery))
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    // Attachment
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancer) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Indexes follow the button titles above: 0 is camera and 1 is gallery. Any other index
        // does nothing.
        switch (index) {
            case 0: {
                callback.openCamera();
            } break;
            case 1: {
                callback.openGallery();
            } break;
            default: {
            }
        }
    }

    // Category Spinner
    @Override
    public void showCategories(Category[] categories) {
        // The presenter's reply to loadCategoryList in initPresenter.
        setupCategorySpinner(categories);
    }

    /**
     * Styles the shown spinner item and records the chosen category text.
     */
    public class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
        /**
         * Captured once, when setupCategorySpinner creates the listener before it sets the
         * adapter. A later selection whose text equals this value does not update
         * selectedCategory.
         */
        String initialCategory =String.valueOf(spinnerCategoty.getSelectedItem());

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#59000000"));
            ((TextView) adapterView.getChildAt(0)).setTextSize(16);

            // Child 0 is the view showing the current selection. It is restyled on every
            // selection: grey text, size 16, regular font.
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto);
            ((TextView) adapterView.getChildAt(0)).setTypeface(typeface);

            if(!initialCategory.equals (String.valueOf(spinnerCategoty.getSelectedItem()))) {
                // Stores the display text, not the value; getCategory translates it when a request
                // is built.
                selectedCategory = adapterView.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }

    }

    // Input Validation
    public boolean validateInput() {
        // Only an empty subject blocks sending, with a toast. The send button is already disabled
        // while the subject or body is empty.
        String subject =editSubject.getText().toString();
        String content =editContent.getText().toString();
        String email =editEmail.getText().toString();

        if (subject.isEmpty()) {
            Toast.makeText(getContext(), activity.getString(R.string.error_msg1), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void clearInput() {
        editSubject.setText("");
        editContent.setText("");
        editEmail.setText("");

        // A new empty adapter replaces the old one instead of clearing it, and the listener must
        // be attached again.
        attachmentAdapter = new AttachmentViewAdapter(getContext());
        attachmentAdapter.setListener(this);
        rvAttachment.setAdapter(attachmentAdapter);
    }

    /**
     * Disabled with one tint while the subject or body is empty, and enabled with another once
     * both have text.
     */
    private void updateSendButton() {
        if ((editSubject.getText().toString()).isEmpty() || (editContent.getText().toString().isEmpty())) {
            btnSend.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
            btnSend.setEnabled(false);
        } else {
            btnSend.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
            btnSend.setEnabled(true);
        }
    }

    /**
     * On yes, with attachments, uploads them and sends from showMedia; without attachments, sends
     * at once with no images.
     */
    private void confirmWrite() {

        PublicDialog.Builder builder = new PublicDialog.Builder(getContext())
                .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog d) {

                        if(hasAttachments()) {
                            uploadAttachmentFiles();
                        } else {
                            sendQna(null);
                        }

                        d.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog d) {
                        d.dismiss();
                    }
                })
                .setTitle(activity.getString(R.string.dialog_msg7_3));
        builder.show();

    }

    /**
     * On yes, runs submitEdit; on no, just closes the dialog.
     */
    private void confirmEdit() {

        PublicDialog.Builder builder =new PublicDialog.Builder(getContext())
                .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog d) {
                        submitEdit();
                        d.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog d) {
                        d.dismiss();
                    }
                })
                .setTitle(activity.getString(R.string.dialog_msg7_4));
        builder.show();

    }

    /**
     * Finds the category whose text equals selectedCategory and returns its value. Returns null
     * when none matches, for example when no selection was recorded.
     */
    private String getCategory() {
        for(Category category : categories) {
            if(category.getText().equals(selectedCategory))
                return category.getValue();
        }

        return null;
    }

    /**
     * Searches the stored images for an exact resource URI match, skipping entries blanked by
     * onDelete. Returns null when there is no list or no match.
     */
    private Image findImage(String resourceUri) {
        if(boardContent.getContents().getImages() ==null)
            return null;

        for(int i=0;i<boardContent.getContents().getImages().size();i++) {
            if(boardContent.getContents().getImages().get(i) ==null) continue;

            if(boardContent.getContents().getImages().get(i).getResourceUri().equals(resourceUri)) {
                return boardContent.getContents().getImages().get(i);
            }
        }

        return null;
    }
}
