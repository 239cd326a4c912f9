/*
 * Displays one notice loaded by id and lets its writer edit or delete it. onCreate reads the id,
 * and loadNotice builds a NoticePresenterImpl with this activity as its view. The presenter
 * answers through showNoticeDetail, which fills the screen, or through showQnaDeleteResult.
 * boardContent is shared state: it is null until the first detail arrives, and finishWithResult,
 * openEditScreen and setupImages all read it. The more button is created hidden by
 * setActionBarCustomView, and showNoticeDetail reveals it only to the writer. Its action sheet
 * leads either to the edit screen, which triggers a reload when it returns BaseActivity.Ok, or to
 * a delete confirmation.
 */
package com.zalravo.innisfree_school.notice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.image_list.ImageListAdapter;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Auditor;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.notice.contract.BoardDetailView;
import com.zalravo.innisfree_school.notice.contract.NoticePresenter;
import com.zalravo.innisfree_school.notice.presenter.NoticePresenterImpl;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows one notice fetched by id. It returns 256 with "id" and "view_count" on leaving once the
 * notice has loaded, or 999
 * after the notice is deleted.
 */
public class NoticeDetailActivity extends ToolbarActivity implements
        AdapterListener.IOnClickAdapter,
        BoardDetailView {
    /**
     * Null until showNoticeDetail stores the fetched item. finishWithResult checks this to decide
     * whether to set a result, and openEditScreen serializes it.
     */
    BoardContent boardContent;
    /**
     * Starts at 0. It is only reported once the details have arrived.
     */
    Integer viewCount = 0;
    /**
     * Read from the "id" extra in onCreate, with 0 when the extra is absent. It is used for the
     * detail, reload and delete requests and is sent back in the result intent.
     */
    Integer noticeId;

    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.tv_name_n_duty)
    TextView tvNameNDuty;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Replaced on every setupImages call, so onAdapterItemClicked only works after a detail has
     * been shown.
     */
    private ImageListAdapter imageAdapter;
    /**
     * Created once in loadNotice during onCreate. deleteNotice and onActivityResult reuse this
     * instance.
     */
    private NoticePresenter presenter;

    /**
     * The outcome arrives later through showQnaDeleteResult, not as a return value.
     */
    private void deleteNotice() {
        presenter.deleteQna(noticeId);
    }

    /**
     * Requires boardContent to be set. A new adapter is built on each call, so a reload after an
     * edit replaces the old image list instead of appending to it.
     */
    private void setupImages() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvImages.setHasFixedSize(true);
        rvImages.setLayoutManager(layoutManager);

        imageAdapter = new ImageListAdapter(this, this);

        // Images are added one at a time, in the order the contents list gives them.
        for (Image image : boardContent.getContents().getImages()) {
            imageAdapter.setData(image);
        }
        rvImages.setAdapter(imageAdapter);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("id", noticeId);
        intent.putExtra("view_count", viewCount);
        // Once the notice has loaded, the caller gets the id and the latest view count with code
        // 256, so it can update its entry.
        if (boardContent != null) {
            setResult(BaseActivity.Ok, intent);
        }
        // Runs whether or not a result was set. Before the notice loads, no result is set, so the
        // caller gets Android's default cancelled result with no data.
        finish();
    }

    /**
     * Asks for confirmation with the dialog_msg10 title. "Yes" sends the delete and then
     * dismisses; "no" only dismisses.
     */
    private void showDeleteDialog() {
        new PublicDialog.Builder(this).
                setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                        deleteNotice();
                        dialog.dismiss();
                    }
                }).
                setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).
                setTitle(getString(R.string.dialog_msg10)).
                show();
    }

    private void openEditScreen() {
        Intent intent = new Intent(this, EditNoticeActivity.class);
        // Hands the whole current notice to the edit screen as a Gson JSON string under "data".
        // Request code 512 is the one onActivityResult checks.
        String jsonString = new Gson().toJson(boardContent);
        intent.putExtra("data", jsonString);
        startActivityForResult(intent, 512);
    }

    private void loadNotice() {
        SchoolApiService service = ((MyApplication) getApplication()).getHttpService();
        // The activity is passed as the presenter's view, which is how results come back into
        // showNoticeDetail and showQnaDeleteResult.
        presenter = new NoticePresenterImpl(this,
                ((MyApplication) getApplication()).getRetrofit(),
                this, service);
        presenter.requestNoticeDetail(noticeId);
    }

    @Override
    public void onAdapterItemClicked(Integer position) {
        // The position from the adapter becomes the viewer's start index. For example, tapping the
        // third image opens the viewer at index 2 of this same list.
        ArrayList images = imageAdapter.getImageList();

        com.stfalcon.frescoimageviewer.ImageViewer.Builder imageViewerBuilder = new com.stfalcon.frescoimageviewer.ImageViewer.Builder<>
                (NoticeDetailActivity.this, images);
        imageViewerBuilder.setStartPosition(position);
        imageViewerBuilder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the edit screen (openEditScreen) answers 256 once the notice is saved: show it as saved
        if (requestCode == 512 && resultCode == BaseActivity.Ok) presenter.requestNoticeDetail(noticeId);
    }

    @Override
    public void onBackPressed() {
        // The id and view count are handed back before the normal back handling runs.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The extra is an int, so a caller that omits it leads to requests for id 0.
        noticeId = intent.getIntExtra("id", 0);

        loadNotice();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_notice_detail);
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * These presenter callbacks are empty, so progress, errors and messages from the presenter are
     * not shown on this screen.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorDialog(CommonResponse commonResponse) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Runs after the first load and again after each reload triggered by an edit. It stores the
     * item, reveals the more button to the writer, and fills the text views and image list.
     */
    @Override
    public void showNoticeDetail(BoardContent boardItem) {
        boardContent = boardItem;

        String subject = boardItem.getContents().getSubject();
        String body = boardContent.getContents().getBody();
        Auditor auditor = boardContent.getAuditor();
        String writerId = auditor.getRegister().getUserId();
        String currentId = Preference.INSTANCE.getUserId(this);

        // Only when the stored user id matches the register's user id does the writer get the edit
        // and delete menu; everyone else keeps the hidden button.
        if (currentId.equals(writerId)) {
            moreButton.setVisibility(View.VISIBLE);
        }

        // Stays 0 when the auditor or register is missing, and is then formatted like any other
        // timestamp.
        long timestamp = 0;
        if (auditor != null && auditor.getRegister() != null) {
            timestamp = auditor.getRegister().getTime();
        }
        // Rendered with the pattern "yyyy.MM.dd", for example "2020.03.05".
        String timeStr = AppUtils.formatTimestamp(this, timestamp, "yyyy.MM.dd");

        setupImages();

        tvSubject.setText(subject);
        // The body is parsed as HTML, so tags become styling rather than showing as literal text.
        SpannableString htmlBody = new SpannableString(Html.fromHtml(body));
        tvContent.setText(htmlBody);

        tvTime.setText(timeStr);

        tvCount.setText(boardItem.getViewCount().toString());
        // Kept so that finishWithResult reports the count from the latest load.
        viewCount = boardItem.getViewCount();

        String name = boardItem.getAuditor().getRegister().getName();
        String duty = boardItem.getAuditor().getRegister().getResponsibilityName();

        // A null name hides the whole line. Otherwise name "N" and duty "D" are shown as "N | D".
        if (name == null) {
            tvNameNDuty.setVisibility(View.GONE);
        } else {
            String nameDuty = String.format("%s | %s", name, duty);
            tvNameNDuty.setText(nameDuty);
        }
    }

    /**
     * A false result leaves the screen open and shows nothing.
     */
    @Override
    public void showQnaDeleteResult(boolean result) {
        if (result) {
            // 999 carries no intent data; it tells the caller the notice no longer exists.
            setResult(999);
            finish();
        }
    }

    TextView titleView;
    ImageButton backButton;
    /**
     * Assigned in setActionBarCustomView; showNoticeDetail reads it to reveal the menu to the
     * writer.
     */
    ImageButton moreButton;

    /**
     * Builds the custom toolbar. Its back button also goes through finishWithResult, so leaving by
     * the toolbar reports the id and count just as the system back does.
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
        backButton.setBackgroundResource(R.drawable.back_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishWithResult();
            }
        });

        moreButton = (ImageButton) findViewById(R.id.btn_right_action);
        moreButton.setBackgroundResource(R.drawable.baseline_more_vert_black_18);
        // Starts hidden until showNoticeDetail confirms the current user wrote the notice.
        moreButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActionSheet.createBuilder(NoticeDetailActivity.this,
                        getSupportFragmentManager())
                        .setCancelButtonTitle("취소")
                        .setOtherButtonTitles(getString(R.string.edit), getString(R.string.delete))
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // The indexes follow the order given to setOtherButtonTitles: 0 is
                                // edit and 1 is delete.
                                if (index == 0) {
                                    openEditScreen();
                                } else if (index == 1) {
                                    showDeleteDialog();
                                }
                            }
                        }).show();
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.notice));
    }
}
