/*
 * A list screen of offline learning content that loads pages of items through a like presenter and
 * shows them in a vertically scrolling list with pull-to-refresh. Each load goes through
 * presenter.loadOfflineList with the next page number, the child filter's category ids and sort
 * type, the category and the search keyword. Results come back through showContentList and like
 * changes through onLikeSuccess/onUnlikeSuccess. The fields currentPage and isLoading are shared
 * by the scroll listener, refresh, search and result callbacks so that each page is requested
 * once. Searching, filter changes, refresh and back all clear the list and restart from page 1.
 */
package com.zalravo.innisfree_school.offline.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.ContentData;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.common.ui.view.LearnAppBar;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.contract.LikeContract;
import com.zalravo.innisfree_school.contract.LikeView;
import com.zalravo.innisfree_school.learn.adapter.KeywordHistoryAdapter;
import com.zalravo.innisfree_school.learn.model.LikesResponse;
import com.zalravo.innisfree_school.learn.view.FilterFragment;
import com.zalravo.innisfree_school.learn.view.LearnContainerFragment;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.offline.activity.OfflineDetailActivity;
import com.zalravo.innisfree_school.offline.adapter.LearnOfflineItemAdapter;
import com.zalravo.innisfree_school.online.view.SearchHistoryView;
import com.zalravo.innisfree_school.presenter.LikePresenter;

import java.util.ArrayList;

public class OfflineLearnFragment extends BaseFragment implements
        LikeView, SwipeRefreshLayout.OnRefreshListener,
        AdapterListener.IOnClickAdapter, LearnAppBar.ISearchAppbarListener, KeywordHistoryAdapter.KeywordSelectListener{

    /**
     * These four fields are assigned by the generated binding class when ButterKnife.bind runs in
     * onCreateView, so they are null before that call.
     */
    @BindView(R.id.rv_leran_offline)
    RecyclerView rvLeranOffline;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_search_count)
    TextView tvSearchCount;
    @BindView(R.id.view_main)
    LinearLayout viewMain;

    private View rootView;
    SearchHistoryView viewHistory;

    Unbinder unbinder;
    LearnOfflineItemAdapter adapter;

    private LikeContract presenter;

    LinearLayoutManager layoutManager;

    FilterFragment filterFragment;

    /**
     * Page number for the next request. Callers pass currentPage++, so a request sends the current
     * value and leaves the field one higher, e.g. a load after a reset sends page 1 and leaves 2.
     */
    protected int currentPage = 1;
    /**
     * True while a page request is pending or after an empty page arrives; the scroll listener
     * requests nothing while it is set.
     */
    protected boolean isLoading = false;

    protected int firstVisiblePosition;
    protected int lastVisiblePosition;
    /**
     * Number of extra rows before the end at which the next page is requested.
     */
    protected int prefetchThreshold = 1;


    /**
     * Current search text; empty means no keyword search, and onBack resets it to this.
     */
    private String keyword = "";
    private String category = null;


    /**
     * Needs the hosting activity's application to be a MyApplication, and must run before any
     * loadOfflineList call, because presenter is null until then.
     */
    private void initPresenter() {
        SchoolApiService service = ((MyApplication) getActivity().getApplication()).getHttpService();
        presenter = new LikePresenter(
                getContext(),
                ((MyApplication) getActivity().getApplication()).getRetrofit(),
                this,
                service
        );
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getContext().getApplicationContext(), R.anim.layout_animation_fall_down);
        rvLeranOffline.setLayoutAnimation(animationController);

        rvLeranOffline.setHasFixedSize(true);
        rvLeranOffline.setLayoutManager(layoutManager);

        // The extra listener turns like and unlike taps on an item into presenter calls, and
        // onLikeSuccess/onUnlikeSuccess later update that item's count. Plain item taps go to this
        // fragment's onAdapterItemClicked.
        adapter = new LearnOfflineItemAdapter(getContext(), this, new AdapterListener.ILearnClickAdapter() {
            @Override
            public void onAdapterItemClicked(AppEnumType.LearnAction action, Integer idx) {
                switch (action) {
                    case eLike:
                        presenter.like(idx);
                        break;
                    case eLikeCancel:
                        presenter.unlike(idx);
                        break;
                }
            }
        });

        rvLeranOffline.setAdapter(adapter);

        rvLeranOffline.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            int visibleCount;
            int totalCount;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // visibleCount counts the child views currently laid out, which is roughly the
                // rows on screen.
                visibleCount = recyclerView.getChildCount();
                totalCount = layoutManager.getItemCount();

                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                DebugLog.logDebugTagged("total", "" + totalCount);
                DebugLog.logDebugTagged("visible", "" + visibleCount);
                DebugLog.logDebugTagged("first", "" + firstVisiblePosition);
                DebugLog.logDebugTagged("last", "" + lastVisiblePosition);

                // request the next page once the end of the list is near
                if (!isLoading && (totalCount - visibleCount <= firstVisiblePosition + prefetchThreshold)) {
                    presenter.loadOfflineList(currentPage++, filterFragment.getCategoryIds(), filterFragment.getSortType(), category, keyword);
                    // Set right after the request so later scroll events cannot send the same page
                    // again before showContentList clears it.
                    isLoading = true;
                }

            }
        });
    }

    public static OfflineLearnFragment newInstance(String category) {

        Bundle args = new Bundle();
        // The category is stored in the arguments under the key "LearnContainerFragment".
        args.putString("LearnContainerFragment", category);
        OfflineLearnFragment fragment = new OfflineLearnFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public OfflineLearnFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.logVerbose("LearnContainerFragment", "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.logVerbose("LearnContainerFragment", "onCreate");
        super.onCreate(savedInstanceState);
        LearnContainerFragment.LoadMode mode = LearnContainerFragment.LoadMode.eOnline;
    }

    private void animateRecyclerView(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        // The adapter is notified before the layout animation is scheduled, so the newly bound
        // rows replay the fall-down animation.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onRefresh() {
        // resetList sets the page back to 1 and sets isLoading, so the scroll listener stays idle
        // until this request's result arrives.
        resetList();
        presenter.loadOfflineList(currentPage++, filterFragment.getCategoryIds(), filterFragment.getSortType(), category, keyword);
    }

    @Override
    public void showContentList(ContentData contentData) {
        // An empty page leaves isLoading true, so scrolling requests no further pages until a
        // refresh, search or filter change resets the list.
        if (contentData.getContent().size() == 0) {
            isLoading = true;
            swipeLayout.setRefreshing(false);
            return;
        }

        tvSearchCount.setVisibility(View.GONE);
        // The result count is shown for any keyword search. Without a keyword it is shown only
        // when a category or filter category ids narrow the list, e.g. no keyword, null category
        // and empty filter ids keep it hidden.
        if (keyword == null || keyword.isEmpty()) {
            if ((category != null && !category.isEmpty())
                    || (filterFragment.getCategoryIds() != null && !filterFragment.getCategoryIds().isEmpty())) {
                // totalElements is the total number of matching items, not the size of this page.
                String msg = String.format("%s %s (%d)", getString(R.string.search), getString(R.string.results), contentData.totalElements);
                tvSearchCount.setText(msg);
                tvSearchCount.setVisibility(View.VISIBLE);
            }

        } else {
            String msg = String.format("%s %s (%d)", getString(R.string.search), getString(R.string.results), contentData.totalElements);
            tvSearchCount.setText(msg);
            tvSearchCount.setVisibility(View.VISIBLE);
        }

        isLoading = false;
        // Pages are appended to what the adapter already holds. Only resetList clears it.
        adapter.addContents(contentData);
        adapter.notifyDataSetChanged();
        swipeLayout.setRefreshing(false);
        animateRecyclerView(rvLeranOffline);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offline_learn, null);
        unbinder = ButterKnife.bind(this, rootView);

        // The filter child is created before setupRecyclerView and loadData, because every load
        // request reads its category ids and sort type. Each filter change triggers a full
        // refresh.
        filterFragment = new FilterFragment();
        filterFragment.setFilterListener(new FilterFragment.FilterChangeListener() {
            @Override
            public void onFilterChanged() {
                onRefresh();
            }
        });
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.view_filter, filterFragment);
        fragmentTransaction.commit();

        swipeLayout.setOnRefreshListener(this);
        ((LearnAppBar) rootView.findViewById(R.id.view_search_app_bar)).setiSearchKeyword(this);
        viewHistory = rootView.findViewById(R.id.view_histoty);
        viewHistory.setISelectedkeyword(this);
        // setupRecyclerView, initPresenter and loadData must stay in this order, because loadData
        // uses both the presenter and the adapter that receives the results.
        setupRecyclerView();
        initPresenter();
        loadData();
        return rootView;
    }

    @Override
    public void onFocus() {
        // Each time this screen gains focus, the search history is reloaded and shown.
        viewHistory.refreshKeywords();
        viewHistory.show();
    }

    @Override
    public void onLeave() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showErrorDialog(CommonResponse error) {
        // The refresh spinner is stopped before the server's error message is shown in a confirm
        // dialog. Pressing OK only dismisses the dialog.
        swipeLayout.setRefreshing(false);
        showConfirmDialog(error.getMeta().getErrMsg(), new PublicDialog.OnDialogPositiveListener() {
            @Override
            public void onClickPositive(BaseDialog dialog) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void showMessage(String msg) {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showProgress() {
        showCircleProgressDialog();
    }


    /**
     * Requests the page currentPage points to with the current filter, category and keyword, then
     * advances currentPage by one.
     */
    public void loadData() {
        presenter.loadOfflineList(currentPage++, filterFragment.getCategoryIds(), filterFragment.getSortType(), category, keyword);
    }

    @Override
    public void hideProgress() {
        hideCircleProgressDialog();
    }

    @Override
    public void onUnlikeSuccess(LikesResponse likesResponse, Integer idx) {
        int likes = likesResponse.getLikesCount();
        adapter.updateLikes(idx, false, likes);
    }

    @Override
    public void onAdapterItemClicked(Integer idx) {
        Intent intent = new Intent(getActivity(), OfflineDetailActivity.class);
        intent.putExtra("idx", idx);

        // Opens the detail screen for the tapped item, passing its idx under the key "idx".
        startActivityForResult(intent, 291);
    }

    @Override
    public void onLikeSuccess(LikesResponse likesResponse, Integer idx) {
        int likes = likesResponse.getLikesCount();
        adapter.updateLikes(idx, true, likes);
    }

    protected void resetList() {
        currentPage = 1;
        isLoading = true;

        // Clears the adapter's items and redraws so old rows are gone before the first page of the
        // new query arrives.
        adapter.clearContents();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchKeyword(String keyword) {
        viewHistory.scheduleHide();
        this.keyword = keyword;

        Preference preference = Preference.INSTANCE;
        // Saved keywords are kept in Preference. A missing list starts empty, and a keyword
        // already in the list is not added again.
        ArrayList<String> keywordList = preference.getSearchKeyword(getContext());
        if (keywordList == null)
            keywordList = new ArrayList<>();

        if (! AppUtils.containsString(keywordList, this.keyword)) {
            keywordList.add(this.keyword);
            preference.setSearchKeyword(getContext(), keywordList);
        }

        this.keyword = keyword;

        resetList();
        // The new search starts from page 1 with the current filter settings.
        presenter.loadOfflineList(currentPage++, filterFragment.getCategoryIds(), filterFragment.getSortType(), category, this.keyword);
    }

    @Override
    public void onBack() {
        // Leaving search mode clears the keyword and reloads the whole list from page 1.
        keyword = "";
        onRefresh();
    }

    @Override
    public void onShowFilter() {
        filterFragment.onShowFilter();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onKeywordSelected(String keyword) {
        // Tapping a history keyword runs the same path as typing it, so it is also checked against
        // the saved history.
        onSearchKeyword(keyword);
    }

}
