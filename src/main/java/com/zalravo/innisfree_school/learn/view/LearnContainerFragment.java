/*
 * Shows a paged, pull-to-refresh list of learning content loaded through a presenter, with keyword
 * search, filters, sorting and like/clip actions. The filter state lives in a child FilterFragment
 * placed in view_filter, and every load passes its getters together with searchKeyword and
 * learnType. Refresh, search, sort and filter changes clear the list and request page 1. The
 * scroll listener asks for later pages, and the presenter answers through the ContentView
 * callbacks, chiefly showContentData, which appends rows and clears the loading flag. setLearnType
 * must be called before any load, since each request uses learnType.toString().
 */
package com.zalravo.innisfree_school.learn.view;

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
import com.zalravo.innisfree_school.common.network.model.Content;
import com.zalravo.innisfree_school.common.network.model.ContentData;
import com.zalravo.innisfree_school.common.network.model.ContentDetail;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.common.ui.view.LearnAppBar;
import com.zalravo.innisfree_school.learn.activity.LearnDetailActivity;
import com.zalravo.innisfree_school.learn.adapter.KeywordHistoryAdapter;
import com.zalravo.innisfree_school.learn.adapter.LearnOnlineItemAdapter;
import com.zalravo.innisfree_school.learn.contract.ContentView;
import com.zalravo.innisfree_school.learn.contract.LessonActionCallback;
import com.zalravo.innisfree_school.learn.model.ClippingResponse;
import com.zalravo.innisfree_school.learn.model.LikesResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.online.view.SearchHistoryView;
import com.zalravo.innisfree_school.learn.presenter.LearnPresenterImpl;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;

public class LearnContainerFragment extends BaseFragment implements
        ContentView, SwipeRefreshLayout.OnRefreshListener,
        AdapterListener.IOnClickAdapter,
        AdapterListener.ILearnClickAdapter,
        LearnAppBar.ISearchAppbarListener, KeywordHistoryAdapter.KeywordSelectListener {

    private View view;
    Unbinder unbinder;
    @BindView(R.id.rv_leran_online)
    RecyclerView rvLeranOnline;
    @BindView(R.id.tv_search_count)
    TextView tvSearchCount;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Created in initPresenter with this fragment as its view, so results come back through the
     * show* callbacks.
     */
    private LessonActionCallback presenter;
    /**
     * Next page to request: each load passes page++, so after resetPaging the request uses 1 and
     * leaves 2.
     */
    protected int page = 1;
    /**
     * True while a request is pending, or after an empty page arrived. The scroll listener only
     * loads when it is false.
     */
    protected boolean loading = false;

    LinearLayoutManager layoutManager;
    LearnOnlineItemAdapter contentAdapter;
    protected int firstVisiblePosition;
    protected int lastVisiblePosition;
    /**
     * Extra rows of look-ahead used by the scroll trigger before the end of the list.
     */
    protected int prefetchCount = 1;
    FilterFragment filterFragment;
    @BindView(R.id.view_main)
    LinearLayout viewMain;
    /**
     * Empty means no text search. onBack empties it again.
     */
    private String searchKeyword = "";
    @BindView(R.id.view_histoty)
    SearchHistoryView viewHistoty;
    private AppEnumType.LearnType learnType = null;


    /**
     * Uses the application's shared HTTP service and Retrofit instance.
     */
    private void initPresenter() {
        SchoolApiService service = ((MyApplication)getActivity().getApplication()).getHttpService();
        presenter = new LearnPresenterImpl(getContext(), ((MyApplication)getActivity().getApplication()).getRetrofit(), this, service);

    }



    private void setupRecyclerView() {

        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext().getApplicationContext(), R.anim.layout_animation_fall_down);
        rvLeranOnline.setLayoutAnimation(controller);
        rvLeranOnline.setHasFixedSize(true);
        rvLeranOnline.setLayoutManager(layoutManager);

        // A tapped row opens LearnDetailActivity with the id as "idx"; request code 1110 is
        // handled in onActivityResult.
        contentAdapter = new LearnOnlineItemAdapter(getContext(),new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer id) {
                Intent intent = new Intent(getActivity(), LearnDetailActivity.class);
                intent.putExtra("idx",id);

                startActivityForResult(intent, 1110);
            }
        }, this, learnType);
        rvLeranOnline.setAdapter(contentAdapter);
        rvLeranOnline.addOnScrollListener(new RecyclerView.OnScrollListener(){
            int visibleCount;
            int totalCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleCount = recyclerView.getChildCount();
                totalCount = layoutManager.getItemCount();

                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                DebugLog.logDebugTagged("total", "" + totalCount);
                DebugLog.logDebugTagged("visible", "" + visibleCount);
                DebugLog.logDebugTagged("first", "" + firstVisiblePosition);
                DebugLog.logDebugTagged("last", "" + lastVisiblePosition);

                // load the next page when the end of the list comes near
                if (!loading && ((totalCount - visibleCount) <= firstVisiblePosition + prefetchCount) ) {
                    presenter.loadCourses(page++, learnType.toString(), filterFragment.getClipping(), filterFragment.getCategoryIds(), filterFragment.getSortType(),filterFragment.getKeyword(),searchKeyword);
                    loading = true;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

    }



    /**
     * Reloading the animation, notifying the adapter and then scheduling the animation makes all
     * visible rows animate in again.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }


    /**
     * The server sort value is stored in the FilterFragment, so later page loads keep this sort;
     * the list then reloads from page 1.
     */
    public void onSortChanged(SortingView.SortType sortType) {
        switch(sortType)
        {
            case eRecent:
                filterFragment.setSortType("RECENT_DEGREE");
                break;
            case eLike:
                filterFragment.setSortType("POPULARITY");
                break;
            case eLearnner:
                filterFragment.setSortType("LEARNER");
                break;
        }
        onRefresh();


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        DebugLog.logVerbose("LearnContainerFragment", "onAttach");
    }

    @Override
    public void onBack() { searchKeyword = "";onRefresh();}

    @Override
    public void onClose() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.logVerbose("LearnContainerFragment", "onCreate");
        super.onCreate(savedInstanceState);
        LoadMode loadMode = LoadMode.eOnline;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound first because setupRecyclerView and the refresh listener use them. The
        // filter listener is attached before the child transaction is committed, so every filter
        // change triggers onRefresh.
        view = inflater.inflate(R.layout.fragment_learn_container, null);
        unbinder = ButterKnife.bind(this, view);
        filterFragment = new FilterFragment();
        filterFragment.setFilterListener(new FilterFragment.FilterChangeListener() {
            @Override
            public void onFilterChanged() {
                onRefresh();
            }
        });
        FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.view_filter, filterFragment);

        fragmentManager.commit();
        swipeLayout.setOnRefreshListener(this);
        viewHistoty.setISelectedkeyword(this);
        setupRecyclerView();
        initPresenter();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onFocus() { viewHistoty.show() ;}

    @Override
    public void onLeave() {

    }

    @Override
    public void onRefresh() { resetPaging();
        // resetPaging runs first, so this request is for page 1 and leaves page at 2.
        presenter.loadCourses(page++,
                learnType.toString(),
                filterFragment.getClipping(),
                filterFragment.getCategoryIds(),
                filterFragment.getSortType(),
                filterFragment.getKeyword(),searchKeyword);
    }

    @Override
    public void onSearchKeyword(String keyword)
    {
        viewHistoty.scheduleHide();
        searchKeyword = keyword;
        ArrayList<String> searchKeywords = Preference.INSTANCE.getSearchKeyword(getContext());
        if (searchKeywords == null)
            searchKeywords = new ArrayList<>();

        if (!AppUtils.containsString(searchKeywords, keyword))
        {
            searchKeywords.add(searchKeyword);
            Preference.INSTANCE.setSearchKeyword(getContext(), searchKeywords);
        }
        searchKeyword = keyword;
        resetPaging();
        presenter.loadCourses(page++,
                learnType.toString(),
                filterFragment.getClipping(),
                filterFragment.getCategoryIds(),
                filterFragment.getSortType(),
                filterFragment.getKeyword(),searchKeyword);
        viewHistoty.refreshKeywords();
    }

    @Override
    public void onShowFilter() { filterFragment.onShowFilter();}

    /**
     * loading is set true so scroll events during the reload cannot start a second request. The
     * adapter is emptied so the next page replaces rather than appends.
     */
    protected void resetPaging()
    {
        page = 1;
        loading = true;
        contentAdapter.clearContents();
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContentData(ContentData data) {
        viewHistoty.scheduleHide();
        if (data.getContent().size() == 0)
        {
            // A null filter keyword is stored back as "" in the FilterFragment.
            if (filterFragment.getKeyword()== null)
                filterFragment.setKeyword("");
            if ((searchKeyword != null && searchKeyword.isEmpty() == false)
                    || (filterFragment.getKeyword() != null && filterFragment.getKeyword().isEmpty() == false)
                    || (filterFragment.getCategoryIds() != null && filterFragment.getCategoryIds().isEmpty() == false)) {
                // Reads as the search and results strings with the server's total, for example
                // "(12)" when totalElements is 12.
                String resultTitle = String.format("%s %s (%d)", getString(R.string.search), getString(R.string.results), data.totalElements);
                tvSearchCount.setText(resultTitle);
                tvSearchCount.setVisibility(View.VISIBLE);

            }
            loading = true;

            swipeLayout.setRefreshing(false);
            return;
        }
        tvSearchCount.setVisibility(View.GONE);
        if ((searchKeyword != null && searchKeyword.isEmpty() == false)
                || (filterFragment.getKeyword() != null && filterFragment.getKeyword().isEmpty() == false)
                || (filterFragment.getCategoryIds() != null && filterFragment.getCategoryIds().isEmpty() == false)) {
            String resultTitle = String.format("%s %s (%d)", getString(R.string.search), getString(R.string.results), data.totalElements);
            tvSearchCount.setText(resultTitle);
            tvSearchCount.setVisibility(View.VISIBLE);
        }
        loading = false;

        contentAdapter.addContents(data);
        contentAdapter.notifyDataSetChanged();
        swipeLayout.setRefreshing(false);
        runLayoutAnimation(rvLeranOnline);

    }

    @Override
    public void showContentDetail(ContentDetail contentDetail) {
        // Copies learning status, rate, view count and learner count from the detail onto the
        // adapter's row with the same id, then redraws.
        Content content = contentAdapter.getContentById(contentDetail.getId());
        content.setLearningStatus(contentDetail.getLearningStatus());
        content.setRate(contentDetail.getRate());
        content.setViewCount(contentDetail.getViewCount());
        content.setLearnerCount(contentDetail.getLearnerCount());
        contentAdapter.updateContentStatus(content);
        contentAdapter.notifyDataSetChanged();
    }


    @Override
    public void showClippingRemoved(ClippingResponse clippingResponse, Integer contentId) {
        int clippingCount = clippingResponse.getLikesCount();
        // Passes false here, while showClippingAdded passes true.
        contentAdapter.updateClipping(contentId,false, clippingCount);

    }

    @Override
    public void hideProgress() { hideCircleProgressDialog();}

    @Override
    public void showLikeRemoved(LikesResponse likesResponse, Integer contentId) {
        int likesCount = likesResponse.getLikesCount();
        // Passes false here, while showLikeAdded passes true.
        contentAdapter.updateLikes(contentId,false,likesCount);
    }

    @Override
    public void onKeywordSelected(String keyword) { onSearchKeyword(keyword);}

    @Override
    public void showClippingAdded(ClippingResponse clipping, Integer id) {
        int clippingCount = clipping.getLikesCount();
        contentAdapter.updateClipping(id,true, clippingCount);
    }

    @Override
    public void showLikeAdded(LikesResponse like, Integer id) {
        int likeCount = like.getLikesCount();
        contentAdapter.updateLikes(id,true, likeCount);
    }


    /*Learn Adapter Listener*/
    @Override
    public void onAdapterItemClicked(AppEnumType.LearnAction action, Integer contentId) {
        switch (action) {
            case eLike :
                presenter.like(contentId);
                break;
            case eLikeCancel :
                presenter.unlike(contentId);
                break;
            case eClipping :
                presenter.addClipping(contentId);
                break;
            case eClippingCancel :
                presenter.removeClipping(contentId);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the returned "id" (0 if absent) and reloads that row's detail. With an active
        // search it also requests the next page without resetting paging.
        if (requestCode == 1110)
        {
            Integer contentId = data.getIntExtra("id", 0);
            presenter.loadCourseDetail(contentId);
            if (!searchKeyword.isEmpty())
                requestContents();
        }
    }



    @Override
    public void onAdapterItemClicked(Integer id) { }

    @Override
    public void showErrorDialog(CommonResponse error) {
        swipeLayout.setRefreshing(false);
        String errMsg = error.getMeta().getErrMsg();
        showConfirmDialog(errMsg, new PublicDialog.OnDialogPositiveListener() {
            @Override
            public void onClickPositive(BaseDialog dialog) { dialog.dismiss();                }
        });

    }


    @Override
    public void showMessage(String message) {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showProgress()
    {
        showCircleProgressDialog();
    }


    public enum LoadMode{
        eOnline, eSearch
    }

    /**
     * Requests the next page with the current filters and does not clear the list, so results are
     * appended.
     */
    public void requestContents()
    {
        presenter.loadCourses(page++,
                learnType.toString(),
                filterFragment.getClipping(),
                filterFragment.getCategoryIds(),
                filterFragment.getSortType(),
                filterFragment.getKeyword(),searchKeyword);

    }

    public void setViewMainColor(int color) {
        viewMain.setBackgroundColor(color);
    }

    /**
     * Only category and sort are replaced; clipping and the filter keyword keep their current
     * values before the reload.
     */
    public void applyFilter(String categoryIds, String sortType) {
        filterFragment.setCategoryIds(categoryIds);
        filterFragment.setSortType(sortType);
        onRefresh();

    }

    /**
     * The adapter receives the value held when setupRecyclerView runs, and every load uses it as a
     * string.
     */
    public void setLearnType(AppEnumType.LearnType learnType) {
        this.learnType = learnType;

    }

    public void refreshHistory() {
        viewHistoty.show();
    }
}
