/*
 * Monthly ranking screen: it implements the ranking view contract, so init builds a RankPresenter
 * from the application's Retrofit instance and API service and calls loadRanking, and the results
 * come back through showRankList and showMembership. showRankList fills the RecyclerView with an
 * adapter in full-list mode, while showMembership writes the member's ordinal rank, monthly points
 * and total points into three text views. The action bar uses a custom view whose left button
 * closes the screen and whose right button opens RankingPolicyActivity.
 */
package com.zalravo.innisfree_school.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.ranking.adapter.MainMonthlyRankingAdapter;
import com.zalravo.innisfree_school.ranking.contract.MonthlyRankingPresenter;
import com.zalravo.innisfree_school.ranking.contract.MonthlyRankingView;
import com.zalravo.innisfree_school.ranking.model.RankListData;
import com.zalravo.innisfree_school.ranking.presenter.RankPresenter;
import com.zalravo.innisfree_school.common.util.AppUtils;

public class MonthlyRankingActivity extends ToolbarActivity implements MonthlyRankingView {


    /**
     * Filled by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.rv_monthly_ranking) RecyclerView rvMonthlyRanking;
    private MonthlyRankingPresenter presenter;
    private MainMonthlyRankingAdapter adapter;
    /**
     * These three action-bar views are looked up in setActionBarCustomView from the custom
     * action-bar layout rather than bound through ButterKnife.
     */
    ImageButton policyButton;
    ImageButton backButton;
    TextView titleView;


    @Override
    public void showRankList(RankListData rankListData) {

        // The layout manager and adapter are rebuilt on every call, so a second result replaces
        // the previous list rather than adding to it.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Fixed size tells RecyclerView that adapter content changes never resize the list view
        // itself, so it can skip relayout of its parent.
        rvMonthlyRanking.setHasFixedSize(true);
        rvMonthlyRanking.setLayoutManager(layoutManager);

        // -1 selects the full list. Row clicks reach an empty callback, so tapping a row does
        // nothing.
        adapter = new MainMonthlyRankingAdapter(this, new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer position) {

            }
        }, -1);
        // The list must be set before setAdapter, because the adapter's getItemCount reads it as
        // soon as RecyclerView asks for a count.
        adapter.setRankList(rankListData);
        rvMonthlyRanking.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding resolves rvMonthlyRanking from the current content view and throws if it is
        // absent, so it needs the layout already in place after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_monthly_ranking);

    }

    @Override
    protected void setActionBarCustomView() {
        // Inflated without a parent, so its size comes only from the MATCH_PARENT params handed to
        // setCustomView below.
        View container = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(container, params);
        // The activity-level findViewById reaches these buttons only once the custom view is
        // attached to the action bar, so this lookup must stay after setCustomView.
        backButton = (ImageButton)findViewById(R.id.btn_left_action);

        backButton.setBackgroundResource(R.drawable.back_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        policyButton = (ImageButton)findViewById(R.id.btn_right_action);

        policyButton.setBackgroundResource(R.drawable.exclamation_mark_black_icon);
        policyButton.setVisibility(View.VISIBLE);
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy screen opens on top of this one, and its close button finishes it to
                // return here.
                Intent i = new Intent(MonthlyRankingActivity.this, RankingPolicyActivity.class);
                startActivity(i);
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.monthly_ranking));

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    /**
     * Error, message and progress callbacks from the view contract are accepted but change nothing
     * on screen.
     */
    @Override
    public void showErrorDialog(CommonResponse commonResponse) {

    }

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

        // Both the API service and the Retrofit instance come from the application object, so the
        // presenter shares the application's network setup.
        SchoolApiService httpService = ((MyApplication)getApplication()).getHttpService();
        presenter = new RankPresenter(this, ((MyApplication)getApplication()).getRetrofit(), this, httpService);
        // Loading starts at once. The list and membership appear only when showRankList and
        // showMembership are called.
        presenter.loadRanking();

    }

    @Override
    public void showMembership(Membership membership) {
        String yourRank = AppUtils.toOrdinal(membership.getRanking().getRank());
        // %d prints points without grouping, unlike the adapter's rows. For example, a label
        // reading Monthly with 1200 points gives Monthly 1200P.
        String monthlyPoint = String.format("%s %dP",getString(R.string.monthly), membership.getRanking().getPoint());
        String totalPoint = String.format("%s %dP",getString(R.string.total), membership.getPoint());

        // These views are looked up on each call rather than bound, so they must exist in the
        // layout that setContentView installs.
        TextView ranking = (TextView) findViewById(R.id.tv_your_rank);
        TextView tvMonthlyPoint = (TextView) findViewById(R.id.tv_monthly_point);
        TextView tvTotalPoint = (TextView) findViewById(R.id.tv_total_point);

        ranking.setText(yourRank);
        tvMonthlyPoint.setText(monthlyPoint);
        tvTotalPoint.setText(totalPoint);
    }
}
