/*
 * Shows a read-only introduction for an offline class from a ContentDetail passed as JSON in the
 * "data" intent extra, the same form OfflineDetailActivity returns. onCreate decodes it and fills
 * four sections in turn: header text, course-info rows, period rows and completion-policy rows. It
 * makes no network calls. All four steps share one try block, so an exception in one step skips
 * the steps after it and leaves those sections empty.
 */
package com.zalravo.innisfree_school.offline.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.model.CompletionPolicy;
import com.zalravo.innisfree_school.common.network.model.ContentDetail;
import com.zalravo.innisfree_school.learn.adapter.CompletionPolicyAdapter;
import com.zalravo.innisfree_school.learn.adapter.PeriodDetailsAdapter;
import com.zalravo.innisfree_school.learn.model.CompletionPolicyModel;
import com.zalravo.innisfree_school.learn.model.PeriodModel;
import com.zalravo.innisfree_school.offline.adapter.CourseInfoAdapter;
import com.zalravo.innisfree_school.offline.model.CourseInfoItem;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class OfflineIntroductionActivity extends ToolbarActivity {
    ImageButton btnLeftAction;
    TextView tvTitle;
    PeriodDetailsAdapter periodAdapter;
    CompletionPolicyAdapter completionAdapter;
    CourseInfoAdapter courseInfoAdapter;
    /**
     * Decoded once in onCreate and then read by every show method.
     */
    ContentDetail content;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        // A missing extra makes fromJson return null. showCourseDetails catches its own failure,
        // and showCourseInfo then throws into the catch below.
        content = gson.fromJson(data, ContentDetail.class);
        try {
            showCourseDetails();
            showCourseInfo();
            showPeriodDetails();
            showCompletionPolicy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_offline_introduction);
    }

    @Override
    protected void init() {
        super.init();

    }

    /**
     * Adds a row only for a rate above zero, so a completion rate of 80 and a survey rate of 0
     * give one row with the value "80%".
     */
    private void showCompletionPolicy() {
        RecyclerView recyclerView = findViewById(R.id.rv_completion_policy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        ArrayList<CompletionPolicyModel> completionPolicies = new ArrayList<>();

        CompletionPolicy policy = content.getCompletionPolicy();
        // getCompletionPolicy must be non-null here, or the outer catch in onCreate takes over.
        if (policy.getCompletionRate() > 0) {
            CompletionPolicyModel item = new CompletionPolicyModel();
            item.image = R.drawable.percent_icon;
            item.text = getString(R.string.completion_rate);
            item.value = policy.getCompletionRate() + "%";
            completionPolicies.add(item);
        }

        if (policy.getSurveyOpenRate() > 0) {
            CompletionPolicyModel item = new CompletionPolicyModel();
            item.image = R.drawable.test_icon;
            item.text = getString(R.string.survey_open_rate);
            item.value = policy.getSurveyOpenRate() + "%";
            completionPolicies.add(item);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        completionAdapter = new CompletionPolicyAdapter(this);
        completionAdapter.setPolicies(completionPolicies);
        recyclerView.setAdapter(completionAdapter);
    }

    /**
     * Builds the same four rows as the course card in OfflineDetailActivity: venue, registration
     * period, first session start, and learner count against the limit.
     */
    private void showCourseInfo() {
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
                AppUtils.formatTimestamp(OfflineIntroductionActivity.this, startRegister, "yyyy.MM.dd"),
                AppUtils.formatTimestamp(OfflineIntroductionActivity.this, endRegister, "yyyy.MM.dd"));
        item2.value = register;
        courseInfoAdapter.addItem(item2);

        CourseInfoItem item3 = new CourseInfoItem();
        item3.icon = R.drawable.sutyday;
        item3.text = getString(R.string.sutyday);
        StringBuilder startDate = new StringBuilder();
        // The value is empty when there are no attendances; a null array throws instead.
        if (content.getAttendances().length > 0) {
            startDate.append(AppUtils.formatTimestamp(this, content.getAttendances()[0].getStartTime(), "yyyy.MM.dd HH:mm"));
        }
        item3.value = startDate.toString();
        courseInfoAdapter.addItem(item3);

        CourseInfoItem item4 = new CourseInfoItem();
        item4.icon = R.drawable.sutymenber;
        item4.text = getString(R.string.sutymenber);
        String limitedPersonnel = String.format("%d %s (%s %d%s)", content.getLearnerCount(), getString(R.string.people), getString(R.string.maximum), content.getEnrollPolicy().getLimitedPersonnel(),  getString(R.string.people));
        item4.value = limitedPersonnel;
        courseInfoAdapter.addItem(item4);


    }

    /**
     * Sets the name, the schedule text and the category path, appending a child category as
     * "Parent > Child". The local variable named content shadows the field, so the field is
     * reached through this.content. Errors are caught here, so they do not stop the later
     * sections.
     */
    private void showCourseDetails() {
        try {
            String courseName = content.getName();
            String content = this.content.getSchedule();
            tvCourseName.setText(courseName);
            tvContent.setText(content);
            tvCategory.setText(this.content.getHcategory().getName());
            if(this.content.getHcategory().getChild() != null){
                tvCategory.append(" > "+this.content.getHcategory().getChild().getName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds four period rows: post, register, register cancel and learning. Each row joins a
     * start and an end timestamp, formatted yy.MM.dd, with " ~ ". All four ranges on the enroll
     * policy must be present, or this throws and the completion-policy section is skipped.
     */
    private void showPeriodDetails() {
        RecyclerView recyclerView = findViewById(R.id.rv_period_details);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        ArrayList<PeriodModel> periods = new ArrayList<>();

        PeriodModel periodModel1 = new PeriodModel();
        periodModel1.text = "게시기간";
        Long startPost = content.getEnrollPolicy().getPost().getStart();
        Long endPost = content.getEnrollPolicy().getPost().getEnd();
        String post = String.format("%s ~ %s", AppUtils.formatTimestamp(OfflineIntroductionActivity.this, startPost, "yy.MM.dd"), AppUtils.formatTimestamp(OfflineIntroductionActivity.this, endPost, "yy.MM.dd"));
        periodModel1.value = post;
        periods.add(periodModel1);

        PeriodModel periodModel2 = new PeriodModel();
        periodModel2.text = getString(R.string.regist);
        Long startRegister = content.getEnrollPolicy().getRegister().getStart();
        Long endRegister = content.getEnrollPolicy().getRegister().getEnd();
        String register = String.format("%s ~ %s", AppUtils.formatTimestamp(OfflineIntroductionActivity.this, startRegister, "yy.MM.dd"), AppUtils.formatTimestamp(OfflineIntroductionActivity.this, endRegister, "yy.MM.dd"));
        periodModel2.value = register;
        periods.add(periodModel2);

        PeriodModel periodModel3 = new PeriodModel();
        periodModel3.text = getString(R.string.cancellation);
        Long startRegisterCancel = content.getEnrollPolicy().getRegisterCancel().getStart();
        Long endRegisterCancel = content.getEnrollPolicy().getRegisterCancel().getEnd();
        String registerCancel = String.format("%s ~ %s", AppUtils.formatTimestamp(OfflineIntroductionActivity.this, startRegisterCancel, "yy.MM.dd"), AppUtils.formatTimestamp(OfflineIntroductionActivity.this, endRegisterCancel, "yy.MM.dd"));
        periodModel3.value = registerCancel;
        periods.add(periodModel3);

        PeriodModel periodModel4 = new PeriodModel();
        periodModel4.text = getString(R.string.learning);
        Long startLeaning = content.getEnrollPolicy().getLearning().getStart();
        Long endLeaning = content.getEnrollPolicy().getLearning().getEnd();
        String learning = String.format("%s ~ %s", AppUtils.formatTimestamp(OfflineIntroductionActivity.this, startLeaning, "yy.MM.dd"), AppUtils.formatTimestamp(OfflineIntroductionActivity.this, endLeaning, "yy.MM.dd"));
        periodModel4.value = learning;
        periods.add(periodModel4);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        periodAdapter = new PeriodDetailsAdapter(this);
        periodAdapter.setPeriods(periods);
        recyclerView.setAdapter(periodAdapter);
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void setActionBarCustomView() {
        View customView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(customView, layoutParams);

        btnLeftAction = findViewById(R.id.btn_left_action);
        // The close icon only finishes; unlike the detail screen, it sets no result.
        btnLeftAction.setBackgroundResource(R.drawable.close_icon_black);
        btnLeftAction.setVisibility(View.VISIBLE);
        btnLeftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.introduction));
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

}
