/*
 * Shows the course information screen: name, category path, summary and teacher, the points for
 * completing or not completing the course, the completion requirements and a list of date periods.
 * The course arrives as a JSON string extra named "data". It is parsed once with Gson in onCreate
 * and kept in contentDetail, which every setup method then reads. onCreate calls bindCourseInfo,
 * setupPointInfo, setupCompletionPolicy and setupPeriodDetails in that order. Each fills either
 * bound text views or a RecyclerView with its own adapter. A custom action bar supplies the title
 * text and a close button that finishes the activity.
 */
package com.zalravo.innisfree_school.learn.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.model.CompletionPolicy;
import com.zalravo.innisfree_school.common.network.model.ContentDetail;
import com.zalravo.innisfree_school.common.network.model.PointPolicy;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.learn.adapter.CompletionPolicyAdapter;
import com.zalravo.innisfree_school.learn.adapter.PeriodDetailsAdapter;
import com.zalravo.innisfree_school.learn.model.CompletionPolicyModel;
import com.zalravo.innisfree_school.learn.model.PeriodModel;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 학습 > 학습정보 페이지 Activity
 *
 */
public class IntroductionActivity extends ToolbarActivity {

    TextView titleView;
    ImageButton closeButton;

    /**
     * Parsed from the "data" extra in onCreate; every setup method dereferences it, so it must be
     * set before any of them runs.
     */
    ContentDetail contentDetail;
    /**
     * Created in setupPeriodDetails and setupCompletionPolicy, one per RecyclerView.
     */
    PeriodDetailsAdapter periodAdapter;
    CompletionPolicyAdapter completionAdapter;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_earn_point)
    TextView tvEarnPoint;
    /**
     * Made visible unconditionally in setupPointInfo.
     */
    @BindView(R.id.rl_lose_point)
    RelativeLayout rlLosePoint;
    /**
     * The two rows that show the point result for completing and for not completing the course.
     */
    @BindView(R.id.view_completion)
    RelativeLayout viewCompletion;
    @BindView(R.id.view_incompletion)
    RelativeLayout viewIncompletion;
    @BindView(R.id.cv_point)
    MaterialCardView cvPoint;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void setActionBarCustomView() {
        // Inflated without a parent; the MATCH_PARENT params passed to setCustomView make it fill
        // the action bar.
        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, params);

        // Looked up on the activity, which finds the button because setCustomView has just
        // attached the inflated view.
        closeButton = (ImageButton) findViewById(R.id.btn_left_action);
        closeButton.setBackgroundResource(R.drawable.close_icon_black);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only finishes this activity; no result is set.
                finish();
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("학습정보");
    }

    @Override
    protected void init() {
        // Only delegates to the superclass.
        super.init();
    }

    /**
     * View layout 을 설정합니다.
     */
    @Override
    protected void setContentView() {
        // Sets the layout whose ids the @BindView fields and the findViewById calls in this class
        // refer to.
        setContentView(R.layout.activity_introduction);
    }

    /**
     * View 의 서브 프래그먼트를 설정합니다.
     */
    @Override
    protected void setContentFragmentBody() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must put the course as JSON under "data". If the extra is missing, Gson
        // returns null for a null string and bindCourseInfo throws a NullPointerException on its
        // first getter.
        String data = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        contentDetail = gson.fromJson(data, ContentDetail.class);

        // The setup methods use the @BindView fields, so they run only after super.onCreate has
        // returned.
        bindCourseInfo();

        setupPointInfo();
        setupCompletionPolicy();
        setupPeriodDetails();
    }

    private void bindCourseInfo() {
        String name = contentDetail.getName();
        // Builds a two-level path such as "Parent > Child"; the category and its child must both
        // be non-null.
        String category = contentDetail.getHcategory().getName() + " > " + contentDetail.getHcategory().getChild().getName();
        String intro = "";
        // Only the first course's first learn-info summary is shown. getCourses() must have at
        // least one element, while a null or empty learn-info array leaves the summary empty.
        if(contentDetail.getCourses()[0].getLearnInfo() != null && contentDetail.getCourses()[0].getLearnInfo().length > 0) {
            intro = contentDetail.getCourses()[0].getLearnInfo()[0].getSummary();
        }
        String teacher = "";
        // A missing teacher shows an empty name instead of failing.
        if(contentDetail.getTeacher() != null) {
            teacher = contentDetail.getTeacher().getName();
        }

        tvCourseName.setText(name);
        tvCategory.setText(category);
        tvContent.setText(intro);
        tvName.setText(teacher);
    }

    private void setupPointInfo() {
        // The point policy must be present. earnPoint and losePoint are unboxed in the comparisons
        // below, so neither may be null.
        PointPolicy pp = contentDetail.getPointPolicy();

        Integer earnPoint = pp.getEarnPoint();
        Integer losePoint = pp.getLosePoint();


        // Groups digits with commas, so an earn point of 12345 is shown as "12,345P".
        DecimalFormat df = new DecimalFormat("#,###,###");
        String tempPoint = df.format(earnPoint) + "P";

        SpannableString ss = new SpannableString(tempPoint);
        // Colours only the "P" suffix. The span runs from the first "P" to the end, and the
        // formatted number itself contains no "P".
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#cc81a58b")), tempPoint.indexOf("P"), tempPoint.length(), 0);
        tvEarnPoint.setText(ss);

        // The lose-point area is always shown, whatever the point values.
        rlLosePoint.setVisibility(View.VISIBLE);
        // Both rows reuse the same child ids (tv_text, tv_point, iv_medal), so each lookup is
        // scoped to its own container. An activity-wide findViewById would return only the first
        // match.
        TextView completion = (TextView)viewCompletion.findViewById(R.id.tv_text);
        TextView incompletion = (TextView)viewIncompletion.findViewById(R.id.tv_text);
        ImageView incompletionImg = (ImageView)viewIncompletion.findViewById(R.id.iv_medal);
        // The non-completion row gets the gray medal; the completion row's image is left unchanged
        // here.
        incompletionImg.setImageDrawable(getResources().getDrawable(R.drawable.medal_icon_gray));

        completion.setText("수료시");
        incompletion.setText("미수료시");
        TextView ec = (TextView)viewCompletion.findViewById(R.id.tv_point);
        TextView ef = (TextView)viewIncompletion.findViewById(R.id.tv_point);

        // Each value carries an explicit sign. 50 gives "+50P", -30 gives "-30P" through Math.abs,
        // and 0 gives "0P".
        ec.setText(earnPoint > 0 ? "+" + earnPoint + "P" : (earnPoint < 0 ? "-" + Math.abs(earnPoint) : "" + earnPoint) + "P");
        ef.setText(losePoint > 0 ? "+" + losePoint + "P" : (losePoint < 0 ? "-" + Math.abs(losePoint) : "" + losePoint) + "P");

        if(earnPoint == 0) {
            losePoint.intValue();
        }
    }

    private void setupCompletionPolicy() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_completion_policy);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // Holds zero, one or two rows. A requirement whose value is 0 or less is not listed, so a
        // course with neither requirement gives an empty list.
        ArrayList<CompletionPolicyModel> periods = new ArrayList<>();
        CompletionPolicyModel completionPolicyModel = null;

        CompletionPolicy cp =  contentDetail.getCompletionPolicy();

        // Example: a minRate of 80 gives a row valued "80%".
        if(cp.getMinRate() > 0) {
            completionPolicyModel = new CompletionPolicyModel();
            completionPolicyModel.image = R.drawable.percent_icon;
            completionPolicyModel.text = getString(R.string.progress_rate);
            completionPolicyModel.value = cp.getMinRate() + "%";
            periods.add(completionPolicyModel);
        }

        if(cp.getExamScore() > 0) {
            completionPolicyModel = new CompletionPolicyModel();
            completionPolicyModel.image = R.drawable.test_icon;
            completionPolicyModel.text = getString(R.string.test_score);
            // Example: an examScore of 70 gives the average label, a space, then "70 점".
            completionPolicyModel.value = getString(R.string.average) + " " + cp.getExamScore() + " 점";
            periods.add(completionPolicyModel);
        }

        // use this setting to improve performance if you know that changes in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        completionAdapter = new CompletionPolicyAdapter(this);
        completionAdapter.setPolicies(periods);
        mRecyclerView.setAdapter(completionAdapter);
    }

    private void setupPeriodDetails() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_period_details);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // Five rows are always added: registration, cancellation, learning, review and point
        // earning. The test and test-result rows are added only when points can be earned or lost.
        // Each value is the start and end timestamps formatted as "yy.MM.dd ~ yy.MM.dd".
        ArrayList<PeriodModel> periods = new ArrayList<>();
        PeriodModel periodModel = null;

        periodModel = new PeriodModel();
        periodModel.text = getString(R.string.regist);
        // Every period read from the period policy, including midterm and scoreConfirm, must be
        // non-null, because each is dereferenced even when its row is not added.
        long start = contentDetail.getPeriodPolicy().register.getStart();
        long end = contentDetail.getPeriodPolicy().register.getEnd();
        periodModel.value = AppUtils.formatTimestamp(this, start, "yy.MM.dd") + " ~ " + AppUtils.formatTimestamp(this, end,  "yy.MM.dd");
        periods.add(periodModel);

        periodModel = new PeriodModel();
        periodModel.text = getString(R.string.cancellation);
        start = contentDetail.getPeriodPolicy().registerCancel.getStart();
        end = contentDetail.getPeriodPolicy().registerCancel.getEnd();
        periodModel.value = AppUtils.formatTimestamp(this, start, "yy.MM.dd") + " ~ " + AppUtils.formatTimestamp(this, end,  "yy.MM.dd");
        periods.add(periodModel);

        periodModel = new PeriodModel();
        periodModel.text = getString(R.string.learning);
        start = contentDetail.getPeriodPolicy().learning.getStart();
        end = contentDetail.getPeriodPolicy().learning.getEnd();
        periodModel.value = AppUtils.formatTimestamp(this, start, "yy.MM.dd") + " ~ " + AppUtils.formatTimestamp(this, end,  "yy.MM.dd");
        periods.add(periodModel);

        periodModel = new PeriodModel();
        periodModel.text = getString(R.string.re_learning);
        start = contentDetail.getPeriodPolicy().review.getStart();
        end = contentDetail.getPeriodPolicy().review.getEnd();
        periodModel.value = AppUtils.formatTimestamp(this, start, "yy.MM.dd") + " ~ " + AppUtils.formatTimestamp(this, end,  "yy.MM.dd");
        periods.add(periodModel);

        periodModel = new PeriodModel();
        periodModel.text = getString(R.string.point_earning);
        start = contentDetail.getPeriodPolicy().reward.getStart();
        end = contentDetail.getPeriodPolicy().reward.getEnd();
        periodModel.value = AppUtils.formatTimestamp(this, start, "yy.MM.dd") + " ~ " + AppUtils.formatTimestamp(this, end,  "yy.MM.dd");
        periods.add(periodModel);

        periodModel = new PeriodModel();
        periodModel.text = getString(R.string.test);
        start = contentDetail.getPeriodPolicy().midterm.getStart();
        end = contentDetail.getPeriodPolicy().midterm.getEnd();
        periodModel.value = AppUtils.formatTimestamp(this, start, "yy.MM.dd") + " ~ " + AppUtils.formatTimestamp(this, end,  "yy.MM.dd");

        // Both test rows are built unconditionally and appended together below, test period first.
        PeriodModel examScoreViewPeriodModel = new PeriodModel();
        examScoreViewPeriodModel.text = getString(R.string.test_result);
        start = contentDetail.getPeriodPolicy().scoreConfirm.getStart();
        end = contentDetail.getPeriodPolicy().scoreConfirm.getEnd();
        examScoreViewPeriodModel.value = AppUtils.formatTimestamp(this, start, "yy.MM.dd") + " ~ " + AppUtils.formatTimestamp(this, end,  "yy.MM.dd");

        // 시험 기간
        if (contentDetail.getPointPolicy().getEarnPoint() > 0 || contentDetail.getPointPolicy().getLosePoint() > 0) {
            // Example: earn 0 and lose 10 still adds both rows, giving seven rows in total. Earn 0
            // and lose 0 leaves the list at five rows.
            periods.add(periodModel);

            // 시험 결과 보기
            periods.add(examScoreViewPeriodModel);
        }

        // use this setting to improve performance if you know that changes in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        periodAdapter = new PeriodDetailsAdapter(this);
        periodAdapter.setPeriods(periods);
        mRecyclerView.setAdapter(periodAdapter);
    }

    /**
     * ToolbarActivity 의 상위액션바(Super Action Bar) 설정 함수
     */
    @Override
    protected void setUpToolbar() {

        // Only delegates to the superclass and adds no toolbar setup of its own.
        super.setUpToolbar();

    }

    /**
     * ToolbarActivity 의 하위액션바(Sub Action Bar) 설정 함수
     */
    @Override
    protected void initializeActionBar() {

        // Likewise adds nothing beyond the superclass's action bar setup.
        super.initializeActionBar();

    }

}
