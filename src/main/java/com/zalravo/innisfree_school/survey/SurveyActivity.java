/*
 * Shows a paged, pull-to-refresh list of surveys with a single response-status filter. onCreate
 * binds views, builds the list and its adapter, then creates a SurveyPresenter as the loader and
 * requests the first page; the presenter answers through showSurveys, which appends rows.
 * Scrolling near the end, pulling to refresh, picking a filter in the action sheet, removing a
 * chip, resetting the filter or returning from a survey web view each end in loadPage with the
 * shared page counter and responseFilter. endReached stops scroll-triggered requests while one is
 * pending or after an empty page, and every reset restarts paging from 1.
 */
package com.zalravo.innisfree_school.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Survey;
import com.zalravo.innisfree_school.filter.model.FilterItem;
import com.zalravo.innisfree_school.learn.adapter.FilterChipAdapter;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.survey.adapter.SurveyAdapter;
import com.zalravo.innisfree_school.survey.contract.SurveyLoader;
import com.zalravo.innisfree_school.survey.contract.SurveyView;
import com.zalravo.innisfree_school.survey.presenter.SurveyPresenter;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import java.util.ArrayList;

public class SurveyActivity extends ToolbarActivity implements SurveyView, SwipeRefreshLayout.OnRefreshListener, ActionSheet.ActionSheetListener {
    ImageButton btnLeftAction;
    ImageButton btnRightAction;
    TextView tvTitle;
    FilterChipAdapter chipAdapter;
    private SurveyAdapter surveyAdapter;
    LayoutAnimationController layoutAnimation;
    private SurveyLoader loader;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Written on each scroll but not read in this class, unlike firstVisiblePosition, which feeds
     * the load check.
     */
    protected int lastVisiblePosition;
    @BindView(R.id.rv_chips)
    RecyclerView rvChips;
    @BindView(R.id.rv_survey)
    RecyclerView rvSurvey;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_filter_count)
    TextView tvFilterCount;
    @BindView(R.id.tv_search_count)
    TextView tvSearchCount;
    private int layoutAnimationRes = R.anim.layout_animation_fall_down;
    /**
     * Next page number to request; each loadPage call passes it and then post-increments it, and
     * resetList puts it back to 1.
     */
    private int page = 1;
    /**
     * True while a scroll-triggered request is pending, after a reset, or after an empty page; it
     * blocks onScrolled from requesting more, and showSurveys clears it when a non-empty page
     * arrives.
     */
    protected boolean endReached = false;
    /**
     * Extra rows of slack added to the first visible position in the scroll check, so the next
     * page is requested slightly before the last row appears.
     */
    protected int prefetchThreshold = 1;
    protected int firstVisiblePosition;
    /**
     * Set when filter chips are shown, which makes showSurveys display the result count; cleared
     * when the filter is reset or the last chip is removed.
     */
    private boolean filtering = false;
    /**
     * null requests every survey; TRUE or FALSE come from the action sheet's second and third
     * buttons and go with every loadPage call.
     */
    private Boolean responseFilter = null;

    @Override
    protected void init() {
        super.init();
    }

    /**
     * Clears the rows and restarts paging at page 1 before a reload; endReached is set so that
     * scrolling the emptied list cannot fire its own request before the reload's response arrives.
     */
    protected void resetList() {
        this.page = 1;
        this.endReached = true;
        this.surveyAdapter.clearSurveys();
        this.surveyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the request code used when a survey is opened from the list triggers a reload; the
        // result code is ignored.
        if (requestCode != 64) {
            return;
        }
        onRefresh();
    }

    private void initLoader() {
        SchoolApiService httpService = ((MyApplication) getApplication()).getHttpService();
        SurveyPresenter surveyPresenter = new SurveyPresenter(this, ((MyApplication) getApplication()).getRetrofit(), this, httpService);
        this.loader = surveyPresenter;
        // responseFilter is still null here, so this asks for page 1 unfiltered and leaves page at
        // 2.
        surveyPresenter.loadPage(this.page++, this.responseFilter);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        ArrayList<FilterItem> arrayList = new ArrayList<>();
        // Maps the sheet's three buttons, in the order they were added, to one chip and a filter
        // value; any other index leaves responseFilter unchanged and shows an empty chip list.
        if (index == 0) {
            arrayList.add(new FilterItem("", getString(R.string.all), "", 0));
            this.responseFilter = null;
        } else if (index == 1) {
            arrayList.add(new FilterItem("", getString(R.string.response), "", 0));
            this.responseFilter = Boolean.TRUE;
        } else if (index == 2) {
            arrayList.add(new FilterItem("", getString(R.string.nonresponse), "", 0));
            this.responseFilter = Boolean.FALSE;
        }
        showFilterChips(arrayList);
    }

    private void updateFilterCount(int count) {
        // The count is written into the same label that clears the filter when clicked.
        this.tvFilterCount.setText(String.format("%d 필터 초기화", Integer.valueOf(count)));
    }

    @Override
    protected void setActionBarCustomView() {
        View customView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        this.actionBar.setCustomView(customView, layoutParams);
        // The buttons and title live in the custom view just set, so they can only be found after
        // setCustomView.
        this.btnLeftAction = (ImageButton) findViewById(R.id.btn_left_action);
        this.btnLeftAction.setBackgroundResource(R.drawable.close_icon_black);
        this.btnLeftAction.setVisibility(View.VISIBLE);
        this.btnLeftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SurveyActivity.this.finish();
            }
        });
        this.btnRightAction = (ImageButton) findViewById(R.id.btn_right_action);
        this.btnRightAction.setVisibility(View.VISIBLE);
        this.btnRightAction.setBackgroundResource(R.drawable.fillter_black);
        this.btnRightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a cancellable sheet with the three filter options; this activity is the
                // listener, so a choice arrives in onOtherButtonClick.
                ActionSheet.createBuilder(SurveyActivity.this, SurveyActivity.this.getSupportFragmentManager()).setCancelButtonTitle("\ucde8\uc18c").setOtherButtonTitles(SurveyActivity.this.getString(R.string.all), SurveyActivity.this.getString(R.string.response), SurveyActivity.this.getString(R.string.nonresponse)).setCancelableOnTouchOutside(true).setListener(SurveyActivity.this).show();
            }
        });
        this.tvTitle = (TextView) findViewById(R.id.tv_title);
        this.tvTitle.setText(getString(R.string.survey_title).toUpperCase());
    }

    @Override
    protected void setContentFragmentBody() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_survey);
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding must come before setupSurveyList, which uses rvSurvey, and the adapter must
        // exist before initLoader asks for the first page, because showSurveys appends to it.
        ButterKnife.bind(this);
        setupSurveyList();
        initLoader();
        this.swipeLayout.setOnRefreshListener(this);
        this.tvFilterCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dropping the filter from the label clears both filter flags and hides the panel,
                // then reloads page 1 unfiltered.
                SurveyActivity.this.responseFilter = null;
                SurveyActivity.this.filtering = false;
                SurveyActivity.this.llFilter.setVisibility(View.GONE);
                SurveyActivity.this.onRefresh();
            }
        });
    }

    @Override
    public void showSurveys(Survey[] surveys, int totalCount) {
        // The result count is hidden first and shown again only while filtering, using the total
        // passed in rather than the number of rows in this page.
        this.tvSearchCount.setVisibility(View.GONE);
        if (this.filtering) {
            this.tvSearchCount.setText(String.format("%s %s (%d)", getString(R.string.search), getString(R.string.results), Integer.valueOf(totalCount)));
            this.tvSearchCount.setVisibility(View.VISIBLE);
        }
        // An empty page marks the end, so onScrolled stops asking for more until a refresh resets
        // paging.
        if (surveys.length == 0) {
            this.endReached = true;
            this.swipeLayout.setRefreshing(false);
            return;
        }
        // Remembers where the new rows start before they are appended and announced one at a time.
        int itemCount = this.surveyAdapter.getItemCount();
        for (Survey survey : surveys) {
            this.surveyAdapter.addSurvey(survey);
            this.surveyAdapter.notifyItemInserted(this.surveyAdapter.getItemCount() - 1);
        }
        // A non-empty page re-enables scroll-triggered loading.
        this.endReached = false;
        this.swipeLayout.setRefreshing(false);
        this.surveyAdapter.notifyItemRangeChanged(itemCount, this.surveyAdapter.getItemCount());
        this.rvSurvey.setLayoutAnimation(this.layoutAnimation);
    }

    @Override
    public void showErrorDialog(CommonResponse commonResponse) {
    }

    @Override
    public void showMessage(String str) {
    }

    @Override
    public void onRefresh() {
        // page++ runs after resetList, so a refresh always requests page 1 and leaves page at 2.
        resetList();
        this.loader.loadPage(this.page++, this.responseFilter);
    }

    private void setupSurveyList() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(getApplicationContext(), this.layoutAnimationRes);
        this.rvSurvey.setHasFixedSize(true);
        this.rvSurvey.setLayoutManager(linearLayoutManager);
        this.surveyAdapter = new SurveyAdapter(this);
        this.rvSurvey.setAdapter(this.surveyAdapter);
        // A row click opens the survey in WebViewActivity with the clicked value as EXAMINEE_ID;
        // returning from it reaches onActivityResult, which reloads the list.
        this.surveyAdapter.setListener(new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer num) {
                Intent intent = new Intent(SurveyActivity.this, WebViewActivity.class);
                intent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.SURVEY_VIEW);
                intent.putExtra("WEBVIEW_URL", "https://app.example/m/survey.html#/view/");
                intent.putExtra("WEBVIEW_TITLE", R.string.survey);
                intent.putExtra("EXAMINEE_ID", num);
                SurveyActivity.this.startActivityForResult(intent, 64);
            }
        });
        this.rvSurvey.canScrollVertically(-1);
        this.rvSurvey.canScrollVertically(1);
        this.rvSurvey.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int childCount;
            int itemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.childCount = recyclerView.getChildCount();
                this.itemCount = linearLayoutManager.getItemCount();
                SurveyActivity.this.firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                SurveyActivity.this.lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                // Example for the check below: with 20 items, 8 attached children and a threshold
                // of 1, a first visible position of 10 gives 12 > 11 and returns, while 11 gives
                // 12 > 12, which is false, so the next page is requested.
                SurveyActivity surveyActivity = SurveyActivity.this;
                // Load the next page once the list is scrolled near its end
                if (surveyActivity.endReached || this.itemCount - this.childCount > surveyActivity.firstVisiblePosition + surveyActivity.prefetchThreshold) {
                    return;
                }
                SurveyActivity.this.loader.loadPage(SurveyActivity.this.page++, SurveyActivity.this.responseFilter);
                // Set right after requesting so that later scroll events send no further requests
                // until showSurveys clears it.
                SurveyActivity.this.endReached = true;
            }
        });
    }

    private void showFilterChips(ArrayList<FilterItem> arrayList) {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this).setOrientation(ChipsLayoutManager.HORIZONTAL).setChildGravity(Gravity.LEFT).build();
        this.rvChips.setLayoutManager(chipsLayoutManager);
        // Showing chips turns filtering on, so the next showSurveys prints the result count.
        this.filtering = true;
        this.chipAdapter = new FilterChipAdapter(this, new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer num) {
                // Reads the chip adapter's current item count; at zero the filter is dropped and
                // the panel hidden, and in every case the chips are refreshed and the list reloads
                // from page 1.
                int itemCount = SurveyActivity.this.chipAdapter.getItemCount();
                SurveyActivity.this.updateFilterCount(itemCount);
                if (itemCount == 0) {
                    SurveyActivity.this.responseFilter = null;
                    SurveyActivity.this.filtering = false;
                    SurveyActivity.this.llFilter.setVisibility(View.GONE);
                }
                SurveyActivity.this.chipAdapter.refresh();
                SurveyActivity.this.onRefresh();
            }
        });
        this.chipAdapter.setItems(arrayList);
        this.rvChips.setAdapter(this.chipAdapter);
        this.rvChips.setVisibility(View.VISIBLE);
        this.llFilter.setVisibility(View.VISIBLE);
        updateFilterCount(arrayList.size());
        // A new filter choice always reloads from page 1 with the updated responseFilter.
        onRefresh();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
