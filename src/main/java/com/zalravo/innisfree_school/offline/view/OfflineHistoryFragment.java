/*
 * Shows the user's offline history as a paged, pull-to-refresh list that can be filtered and
 * searched by keyword. Each load goes through a LikePresenter, used as OfflineHistoryContract,
 * with the next page number, the filter child's category ids and sort type, the category and the
 * keyword. The presenter answers through showHistoryList, showErrorDialog or showMessage. The
 * fields page and endReached are shared by the scroll listener, refresh, search, filter changes
 * and reloadHistory. Refresh, search and filter changes all reset to page 1 first. onCreateView
 * must create filterFragment and the presenter before the first load, since every request reads
 * both.
 */
package com.zalravo.innisfree_school.offline.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.common.ui.view.LearnAppBar;
import com.zalravo.innisfree_school.learn.adapter.KeywordHistoryAdapter;
import com.zalravo.innisfree_school.learn.view.FilterFragment;
import com.zalravo.innisfree_school.learn.view.LearnContainerFragment;
import com.zalravo.innisfree_school.contract.OfflineHistoryContract;
import com.zalravo.innisfree_school.contract.OfflineHistoryView;
import com.zalravo.innisfree_school.presenter.LikePresenter;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.offline.adapter.OfflineHistoryAdapter;
import com.zalravo.innisfree_school.offline.model.OfflineHistoryData;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;

/**
 * Fragment Class
 */

public class OfflineHistoryFragment extends BaseFragment implements OfflineHistoryView, SwipeRefreshLayout.OnRefreshListener,
        AdapterListener.IOnClickAdapter, LearnAppBar.ISearchAppbarListener, KeywordHistoryAdapter.KeywordSelectListener {

    /**
     * Filled by ButterKnife in onCreateView, before initRecyclerView touches these views.
     */
    @BindView(R.id.rv_offline_history)
    RecyclerView rvOfflineHistory;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.view_main)
    LinearLayout viewMain;
    Unbinder unbinder;
    private View rootView;

    private OfflineHistoryContract presenter;
    LinearLayoutManager layoutManager;
    OfflineHistoryAdapter adapter;
    FilterFragment filterFragment;

    protected int firstVisiblePosition;
    protected int lastVisiblePosition;
    /**
     * The next page to request. Each request sends page++, so the first request after a reset asks
     * for 1 and leaves 2.
     */
    protected int page = 1;
    /**
     * Acts as a lock on scroll loading. It is set when a request goes out or an empty page
     * arrives, and cleared only when a non-empty page arrives.
     */
    protected boolean endReached = false;
    /**
     * How many items before the last screenful a scroll starts the next load.
     */
    protected int visibleThreshold = 1;

    private String keyword = "";
    /**
     * Passed unchanged in every request; nothing in this class assigns it.
     */
    private String category = null;

    @Override
    public void showProgress() {
        showCircleProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideCircleProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored; only the pull-to-refresh spinner is stopped.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showErrorDialog(CommonResponse commonDTO) {
        swipeLayout.setRefreshing(false);
        // Shows the server's error text from the response meta in a confirm dialog whose button
        // only dismisses it.
        showConfirmDialog(commonDTO.getMeta().getErrMsg(), new PublicDialog.OnDialogPositiveListener() {
            @Override
            public void onClickPositive(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    private void initPresenter() {
        SchoolApiService service = ((MyApplication)getActivity().getApplication()).getHttpService();
        // Uses the application's shared Retrofit and API service, so this must run after the
        // fragment is attached to an activity.
        presenter = new LikePresenter(getContext(), ((MyApplication)getActivity().getApplication()).getRetrofit(), this, service);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getContext().getApplicationContext(), R.anim.layout_animation_fall_down);
        rvOfflineHistory.setLayoutAnimation(animationController);
        rvOfflineHistory.setHasFixedSize(true);
        rvOfflineHistory.setLayoutManager(layoutManager);
        adapter = new OfflineHistoryAdapter(getContext());
        rvOfflineHistory.setAdapter(adapter);

        rvOfflineHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalCount, visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleCount = recyclerView.getChildCount();
                totalCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                DebugLog.logDebugTagged("total", totalCount + "");
                DebugLog.logDebugTagged("visible", visibleCount + "");
                DebugLog.logDebugTagged("first", firstVisiblePosition + "");
                DebugLog.logDebugTagged("last", lastVisiblePosition + "");

                // Loads when the first visible item is near the end of the list. For example, with
                // 20 items, 5 on screen and the first visible at 14, we get 20 - 5 = 15 <= 14 + 1,
                // so the next page is requested.
                if (!endReached && (totalCount - visibleCount) <= (firstVisiblePosition + visibleThreshold)) {
                    presenter.loadOfflineHistoryPage(page++, filterFragment.getCategoryIds(), filterFragment.getSortType(),  category, keyword);
                    // Set after sending so further scroll events do not send the same page again
                    // before showHistoryList answers.
                    endReached = true;
                }

            }
        });
    }

    public static OfflineHistoryFragment newInstance(String mode) {
        OfflineHistoryFragment fragment = new OfflineHistoryFragment();
        Bundle bundle = new Bundle();
        // The mode is stored under LearnContainerFragment's simple class name as the argument key.
        bundle.putString(LearnContainerFragment.class.getSimpleName(), mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        // Rebinding every item before scheduling makes the fall-down animation replay over the
        // whole list, not just the new rows.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onAdapterItemClicked(Integer data) {

    }

    @Override
    public void onRefresh() {
        // After resetPaging, page is 1, so this request asks for page 1 and leaves page at 2.
        resetPaging();
        presenter.loadOfflineHistoryPage(page++, filterFragment.getCategoryIds(), filterFragment.getSortType(),  category, keyword);
    }

    @Override
    public void showHistoryList(OfflineHistoryData commonDTO) {
        // An empty page means there is no more data. endReached stays true, so scrolling stops
        // loading until a refresh, search or filter change sends page 1 again.
        if (commonDTO.getContent().size() == 0) {
            endReached = true;
            swipeLayout.setRefreshing(false);
            return;
        }

        endReached = false;
        // The new rows are appended, so the list grows page by page until resetPaging clears it.
        adapter.addHistories(commonDTO.getContent());
        adapter.notifyDataSetChanged();

        swipeLayout.setRefreshing(false);
        runLayoutAnimation(rvOfflineHistory);
    }

    @Override
    public void onKeywordSelected(String keyword) {
        onSearchKeyword(keyword);
    }

    @Override
    public void onShowFilter() {
        filterFragment.onShowFilter();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onBack() {
        // Leaving search clears the keyword, then reloads the unfiltered list from page 1.
        keyword = "";
        onRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.logVerbose(LearnContainerFragment.class.getSimpleName(), "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.logVerbose(LearnContainerFragment.class.getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);

        LearnContainerFragment.LoadMode mode = LearnContainerFragment.LoadMode.eOnline;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offline_history, null);
        unbinder = ButterKnife.bind(this, rootView);

        // Created before initRecyclerView and reloadHistory, because every load reads its category
        // ids and sort type.
        filterFragment = new FilterFragment();
        filterFragment.setFilterListener(new FilterFragment.FilterChangeListener() {
            @Override
            public void onFilterChanged() {
                // Any filter change restarts the list from page 1 with the new filter.
                OfflineHistoryFragment.this.onRefresh();
            }
        });

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.view_filter, filterFragment);
        fragmentTransaction.commit();

        swipeLayout.setOnRefreshListener(this);

        initRecyclerView();
        // The presenter must exist before reloadHistory sends the first request.
        initPresenter();
        reloadHistory();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void resetPaging() {
        page = 1;
        // endReached is true so the scroll listener cannot send a second request while the cleared
        // list is empty; each caller sends the page-1 request itself.
        endReached = true;
        adapter.clear();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onSearchKeyword(String keyword) {
        this.keyword = keyword;

        Preference pref = Preference.INSTANCE;
        ArrayList<String> keywords = pref.getSearchKeyword(getContext());
        // A missing saved history is treated as an empty list.
        if (keywords == null) keywords = new ArrayList<>();
        // The keyword is added to the saved search history only when AppUtils.containsString does
        // not find it there.
        if (!AppUtils.containsString(keywords, keyword)) {
            keywords.add(this.keyword);
            pref.setSearchKeyword(getContext(), keywords);
        }

        this.keyword = keyword;
        // A new keyword discards the loaded pages and starts again from page 1.
        resetPaging();
        presenter.loadOfflineHistoryPage(page++, filterFragment.getCategoryIds(), filterFragment.getSortType(),  category, this.keyword);
    }

    @Override
    public void onFocus() {

    }

    @Override
    public void onLeave() {

    }

    public void reloadHistory() {
        // This does not reset paging: it requests whatever page comes next. It is called from
        // onCreateView, where page is still 1.
        presenter.loadOfflineHistoryPage(page++, filterFragment.getCategoryIds(), filterFragment.getSortType(),  category, keyword);

    }
}
