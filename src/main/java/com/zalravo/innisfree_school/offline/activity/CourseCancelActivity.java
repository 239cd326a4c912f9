/*
 * Screen that shows one course's name and registration date, both taken from the launching intent,
 * and asks the presenter to cancel the enrollment when its button is pressed. onCreate binds the
 * views, fills them, builds the presenter and wires the button. The presenter reports back through
 * the DeleteLikeView methods, and onEnrollmentCancelled closes the screen. setActionBarCustomView
 * supplies a back button that also finishes the activity, plus the screen title.
 */
package com.zalravo.innisfree_school.offline.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.contract.DeleteLikeContract;
import com.zalravo.innisfree_school.contract.DeleteLikeView;
import com.zalravo.innisfree_school.presenter.DeleteLikePresenter;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.google.android.material.button.MaterialButton;

public class CourseCancelActivity extends ToolbarActivity implements DeleteLikeView {
    @BindView(R.id.btn_course_cancle)
    MaterialButton btnCourseCancle;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_caution)
    TextView tvCaution;

    ImageButton backButton;
    TextView titleText;

    private Integer courseId;
    private String courseName;
    private Long registerDate;

    private SchoolApiService httpService;
    DeleteLikeContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which are null before this call, so the lines below that use
        // them must come after it.
        ButterKnife.bind(this);

        // Missing extras fall back to 0 for the id and the date and to null for the name. A 0 date
        // is still formatted as a date rather than left blank.
        courseId = getIntent().getIntExtra("id", 0);
        courseName = getIntent().getStringExtra("name");
        registerDate = getIntent().getLongExtra("registerDate", 0);

        tvName.setText(courseName);
        // Timestamps beyond the cutoff in formatTimestamp show the "unlimited" string instead of a
        // date.
        String date = AppUtils.formatTimestamp(this, registerDate, "yyyy.MM.dd");
        tvDate.setText(date);

        initPresenter();

        btnCourseCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the id read from the intent; on success the presenter calls
                // onEnrollmentCancelled, which closes the screen.
                presenter.cancelEnrollment(courseId);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setActionBarCustomView() {
        // Inflated without a parent, so layout params are supplied explicitly; FILL_PARENT makes
        // the custom view span the action bar.
        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
        actionBar.setCustomView(view, params);
        // findViewById can find the back button only because setCustomView has already attached
        // the inflated view above.
        backButton = (ImageButton) findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.back_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.course_cancellation));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course_cancel);
    }

    @Override
    protected void setContentFragmentBody() {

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
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorDialog(CommonResponse commonResponse) {

    }

    @Override
    public void showMessage(String errorMsg) {

    }

    @Override
    public void onEnrollmentCancelled() {
        finish();
    }

    private void initPresenter() {
        httpService = ((MyApplication) this.getApplication()).getHttpService();
        // The service and the Retrofit instance both come from the shared MyApplication object,
        // and the activity itself is passed in two argument positions.
        this.presenter = new DeleteLikePresenter(this, ((MyApplication) getApplication()).getRetrofit(), this, httpService);
    }
}
