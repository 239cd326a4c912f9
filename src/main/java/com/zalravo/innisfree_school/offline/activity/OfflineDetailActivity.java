/*
 * Shows one offline class and lets the learner enter it, cancel enrolment, scan a QR code for
 * attendance, or like it. onCreate reads the class index from the intent and asks OfflinePresenter
 * to load the detail. The presenter answers through the OfflineView methods, and showStudyDetail
 * stores the result in content and rebuilds the bottom buttons and panels from the first action
 * and the first attendance. The enter, like-count and attendance callbacks each reload the detail,
 * and so does a return from the cancel screen, so the screen is redrawn from server data instead
 * of being patched in place. Leaving through back or the toolbar hands content back to the caller
 * as JSON.
 */
package com.zalravo.innisfree_school.offline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.attendance.activity.model.AttendanceInfo;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.ContentDetail;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.contract.OfflinePresenterContract;
import com.zalravo.innisfree_school.contract.OfflineView;
import com.zalravo.innisfree_school.presenter.OfflinePresenter;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.offline.adapter.CourseInfoAdapter;
import com.zalravo.innisfree_school.offline.model.CourseInfoItem;
import com.zalravo.innisfree_school.offline.model.OfflineAttendanceRequest;
import com.zalravo.innisfree_school.offline.model.OfflineAttendanceResponse;
import com.zalravo.innisfree_school.offline.model.OfflineEnterResponse;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

public class OfflineDetailActivity extends ToolbarActivity implements OfflineView {

    /**
     * Looked up in setActionBarCustomView, not bound through the generated binding class.
     */
    ImageButton btnLeftAction, btnRightAction;
    TextView tvTitle;
    @BindView(R.id.bottom)
    RelativeLayout viewBottom;
    @BindView(R.id.btn_qrcode)
    MaterialButton btnQrcode;
    @BindView(R.id.btn_enter)
    MaterialButton btnEnter;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;

    @BindView(R.id.view_course_info)
    MaterialCardView viewCourseInfo;
    @BindView(R.id.btn_enter_cancel)
    MaterialButton btnEnterCancel;

    /**
     * attendanceIdx is the id of the first attendance in the last loaded detail and is sent with
     * the scanned code; it stays null if no attendance was loaded. classIdx comes from the "idx"
     * extra.
     */
    Integer attendanceIdx, classIdx;
    /**
     * Last detail received from the presenter; null until the first load finishes.
     */
    ContentDetail content;

    CourseInfoAdapter courseInfoAdapter;
    OfflinePresenterContract presenter;
    private SchoolApiService apiService;

    /**
     * One handler for the three bottom buttons, dispatched by view id; the binding class wraps
     * each button in a debouncing listener.
     */
    @OnClick({R.id.btn_qrcode, R.id.btn_enter, R.id.btn_enter_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_qrcode:
                // Request code 1383 is matched in onActivityResult, which reads the scanned "code"
                // extra and posts attendance.
                startActivityForResult(new Intent(this, QRCodeActivity.class), 1383);
                break;

            case R.id.btn_enter_cancel:
                startCourseCancel();
                break;

            case R.id.btn_enter:
                // The presenter answers through showEnter, which reloads the detail.
                presenter.enter(classIdx);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and that value is still sent to the presenter.
        classIdx = getIntent().getIntExtra("idx", 0);
        // Loading starts here. content stays null until showStudyDetail runs, so the cancel and
        // back handlers that read it depend on a finished load.
        initPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_offline_detail);
    }

    @Override
    protected void init() {
        super.init();

    }

    /**
     * Fills the course-info card with four fixed rows: venue, registration period, first session
     * start, and learner count against the limit. Each call builds a new adapter, so a reload
     * replaces the rows instead of appending to them. Needs a loaded content whose enroll policy
     * has register dates and whose attendances array is non-null.
     */
    private void showCourseInfo() {
        viewCourseInfo.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.rv_course_info);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        courseInfoAdapter = new CourseInfoAdapter(this);
        recyclerView.setAdapter(courseInfoAdapter);

        CourseInfoItem item1 = new CourseInfoItem();
        item1.icon = R.drawable.place;
        item1.text = getString(R.string.venue);
        item1.value = content.getTeachingPlace();
        courseInfoAdapter.addItem(item1);

        CourseInfoItem item2 = new CourseInfoItem();
        item2.icon = R.drawable.classjoin;
        item2.text = getString(R.string.registration_period);
        Long startRegister = content.getEnrollPolicy().getRegister().getStart();
        Long endRegister = content.getEnrollPolicy().getRegister().getEnd();
        String register = String.format("%s ~ %s",
                AppUtils.formatTimestamp(OfflineDetailActivity.this, startRegister, "yyyy.MM.dd"),
                AppUtils.formatTimestamp(OfflineDetailActivity.this, endRegister, "yyyy.MM.dd"));
        item2.value = register;
        courseInfoAdapter.addItem(item2);

        CourseInfoItem item3 = new CourseInfoItem();
        item3.icon = R.drawable.sutyday;
        item3.text = getString(R.string.sutyday);

        StringBuilder startDate = new StringBuilder();
        // Only the first attendance's start time is shown; with no attendances the row value is an
        // empty string.
        if (content.getAttendances().length > 0) {
            startDate.append(AppUtils.formatTimestamp(this, content.getAttendances()[0].getStartTime(), "yyyy.MM.dd HH:mm"));
        }
        item3.value = startDate.toString();
        courseInfoAdapter.addItem(item3);

        CourseInfoItem item4 = new CourseInfoItem();
        item4.icon = R.drawable.sutymenber;
        item4.text = getString(R.string.sutymenber);
        // With 12 learners and a limit of 30 this reads "12 <people> (<maximum> 30<people>)"; the
        // second unit has no space before it.
        String limitedPersonnel = String.format("%d %s (%s %d%s)", content.getLearnerCount(), getString(R.string.people), getString(R.string.maximum), content.getEnrollPolicy().getLimitedPersonnel(),  getString(R.string.people));
        item4.value = limitedPersonnel;
        courseInfoAdapter.addItem(item4);


    }

    /**
     * Builds the presenter from the application's shared Retrofit and API service, then starts the
     * first load whose answer arrives in showStudyDetail.
     */
    private void initPresenter() {
        apiService = ((MyApplication) getApplication()).getHttpService();
        presenter = new OfflinePresenter(this, ((MyApplication) getApplication()).getRetrofit(), this, apiService);
        presenter.loadOfflineStudyDetail(classIdx);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * liked must be non-null because the Boolean is unboxed; true picks the filled icon and false
     * the outline icon.
     */
    private void updateLikeButton(Boolean liked) {
        if (liked) {
            btnRightAction.setBackgroundResource(R.drawable.like_fill);
        } else {
            btnRightAction.setBackgroundResource(R.drawable.like_black);
        }
    }

    /**
     * Ignores the count and reloads the whole detail, so the like icon is refreshed through
     * showStudyDetail.
     */
    @Override
    public void showLikesCount(int likesCount) {
        presenter.loadOfflineStudyDetail(classIdx);
    }

    @Override
    public void showMessage(String value) {

    }

    @Override
    public void showErrorDialog(CommonResponse obj) {
        // Shows the server's error message in a dialog whose only action closes it.
        showConfirmDialog(obj.getMeta().getErrMsg(), new PublicDialog.OnDialogPositiveListener() {
            @Override
            public void onClickPositive(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showAttendanceResult(OfflineAttendanceResponse response) {
        presenter.loadOfflineStudyDetail(classIdx);
    }

    /**
     * Sets visibility in a fixed order: it first hides the bottom bar and the course card and
     * shows attendance, then applies the first action, then lets the first attendance's status
     * override. Later steps win, so the attendance switch decides the final state of the bottom
     * bar and buttons.
     */
    @Override
    public void showStudyDetail(ContentDetail detail) {
        content = detail;
        updateLikeButton(detail.getLikes());
        int countActionOffline = detail.getActions().length;
        viewBottom.setVisibility(View.GONE);
        viewCourseInfo.setVisibility(View.GONE);
        findViewById(R.id.view_attendance).setVisibility(View.VISIBLE);

        if (countActionOffline == 0) {
            btnEnter.setVisibility(View.GONE);
            btnQrcode.setVisibility(View.GONE);
            btnEnterCancel.setVisibility(View.GONE);
        }

        // Only actions[0] decides. ENTER shows the enter button and the course card and hides
        // attendance, and ENTER_CANCEL shows only the cancel button. Any other value leaves the
        // bottom bar visible with the button states from the previous load.
        if (detail.getActions() != null && detail.getActions().length > 0) {
            viewBottom.setVisibility(View.VISIBLE);
            Category onlineCourseID = detail.getActions()[0];
            if (onlineCourseID.getValue().equals("ENTER")) {
                btnEnter.setVisibility(View.VISIBLE);
                btnQrcode.setVisibility(View.GONE);
                btnEnterCancel.setVisibility(View.GONE);

                showCourseInfo();
                findViewById(R.id.view_attendance).setVisibility(View.GONE);
            } else if (onlineCourseID.getValue().equals("ENTER_CANCEL")) {
                btnEnterCancel.setVisibility(View.VISIBLE);
                btnEnter.setVisibility(View.GONE);
                btnQrcode.setVisibility(View.GONE);
            }
        }


        // The first attendance supplies attendanceIdx for QR attendance. If its category is
        // OFFLINE_LEARNING, its subcategory value drives the switch below; any other category
        // gives an empty string, which falls to default.
        AttendanceInfo[] attendances = detail.getAttendances();
        if (attendances != null && attendances.length > 0) {
            AttendanceInfo attendance = attendances[0];
            attendanceIdx = attendance.getId();

            String paintAttendanceValue =
                    ((attendance.getCategory() != null && attendance.getCategory().getValue().equals("OFFLINE_LEARNING"))
                            ? attendance.getSubCategory().getValue()
                            : "");


            // findViewById(R.id.bottom) is the same view as viewBottom. ATI_UN_PRESENT shows
            // attendance, the bottom bar and both the QR and cancel buttons, and hides enter.
            // ATI_ABSENCE, ATI_QUIT and ATI_PRESENT show attendance and hide the bottom bar.
            // ATI_ENTER hides attendance and shows enter.
            switch (paintAttendanceValue) {
                case "ATI_ABSENCE":
                    findViewById(R.id.view_attendance).setVisibility(View.VISIBLE);
                    findViewById(R.id.bottom).setVisibility(View.GONE);
                    break;
                case "ATI_QUIT":
                    findViewById(R.id.view_attendance).setVisibility(View.VISIBLE);
                    findViewById(R.id.bottom).setVisibility(View.GONE);
                    break;
                case "ATI_UN_PRESENT":
                    findViewById(R.id.view_attendance).setVisibility(View.VISIBLE);
                    findViewById(R.id.bottom).setVisibility(View.VISIBLE);
                    btnQrcode.setVisibility(View.VISIBLE);
                    btnEnter.setVisibility(View.GONE);
                    btnEnterCancel.setVisibility(View.VISIBLE);
                    break;
                case "ATI_PRESENT":
                    findViewById(R.id.view_attendance).setVisibility(View.VISIBLE);
                    findViewById(R.id.bottom).setVisibility(View.GONE);
                    break;
                case "ATI_ENTER":
                    findViewById(R.id.view_attendance).setVisibility(View.GONE);
                    findViewById(R.id.bottom).setVisibility(View.VISIBLE);
                    btnEnter.setVisibility(View.VISIBLE);
                    btnQrcode.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void setActionBarCustomView() {
        // Inflates the shared left-button and title bar layout at the action bar's full size; the
        // views inside it are then found by id.
        View customView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(customView, layoutParams);

        btnLeftAction = findViewById(R.id.btn_left_action);
        btnLeftAction.setBackgroundResource(R.drawable.back_black);
        btnLeftAction.setVisibility(View.VISIBLE);
        btnLeftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow returns the loaded detail to the caller, the same way the system
                // back key does.
                finishWithResult();
            }
        });

        btnRightAction = findViewById(R.id.btn_right_action);
        btnRightAction.setBackgroundResource(R.drawable.like_black);
        btnRightAction.setVisibility(View.VISIBLE);
        btnRightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles based on the loaded like state; clicks before the load are ignored.
                if (content == null) {
                    return;
                }
                if (!content.getLikes()) {
                    presenter.like(classIdx);
                } else {
                    presenter.unlike(classIdx);
                }
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.offline_class));

    }

    /**
     * Handles three request codes. For 1383, the QR scan, it acts only on BaseActivity.Ok: it
     * builds an attendance request from the scanned code and attendanceIdx, and the presenter
     * replies through showAttendanceResult. For 146, which startCourseCancel uses, and for 64, it
     * reloads the detail whatever the result code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1383) {
            if (resultCode == BaseActivity.Ok) {
                String code = data.getStringExtra("code");
                OfflineAttendanceRequest requestModel = new OfflineAttendanceRequest();
                requestModel.code = code;
                requestModel.idx = attendanceIdx;
                presenter.updateAttendance(classIdx, requestModel); // attend offline class
            }
        }
        else if(requestCode == 146 || requestCode == 64){
            presenter.loadOfflineStudyDetail(classIdx);
        }
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    public void onBackPressed() {
        // The result is set and finish is called here, before super.onBackPressed runs its own
        // back handling.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void showEnter(OfflineEnterResponse response) {
        presenter.loadOfflineStudyDetail(classIdx);
    }

    /**
     * Serialises content with Gson into the "data" extra; if nothing has loaded yet, content is
     * null and Gson writes the text "null".
     */
    public void finishWithResult(){
        String json = new Gson().toJson(content);
        Intent result = new Intent();
        result.putExtra("data", json);
        setResult(BaseActivity.Ok, result);
        finish();
    }

    /**
     * Opens the cancel screen with the class id, name and register date, so it needs a loaded
     * content. The return comes back under request code 146, which reloads the detail.
     */
    public void startCourseCancel(){
        Intent intent = new Intent(this, CourseCancelActivity.class);
        intent.putExtra("id",classIdx);
        intent.putExtra("name",content.getName());
        intent.putExtra("registerDate",content.getRegisterDate());
        startActivityForResult(intent,146);
    }
}
