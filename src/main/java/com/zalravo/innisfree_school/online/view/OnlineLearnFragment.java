/*
 * Shows the current-learning list in a child LearnContainerFragment and turns taps on three header
 * labels into list dialogs whose picks become filter or sort calls on that child. onCreateView
 * commits the child, wires the SortingView and the three labels, sets the default sort and then
 * asks the presenter for categories. The presenter answers through showCategories, which fills
 * filters and filterNames. Picking a category fills childFilterNames and selectedFilterIndex,
 * which the subcategory dialog reads later. Every applyFilter call sends the stored sortType with
 * the category id, so the latest sort choice goes with each filter request.
 */
package com.zalravo.innisfree_school.online.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Filter;
import com.zalravo.innisfree_school.filter.contract.OfflineAreaPresenter;
import com.zalravo.innisfree_school.filter.contract.OfflineAreaView;
import com.zalravo.innisfree_school.filter.presenter.OfflineAreaPresenterImpl;
import com.zalravo.innisfree_school.learn.view.LearnContainerFragment;
import com.zalravo.innisfree_school.learn.view.SortingView;
import com.zalravo.innisfree_school.network.SchoolApiService;

/**
 * Current-learning screen. It hosts a LearnContainerFragment in CURRENT mode and offers three list
 * dialogs: category, subcategory and sort order. The category list comes from the presenter.
 */
public class OnlineLearnFragment extends BaseFragment implements OfflineAreaView {
    /**
     * Set from getContext in onCreateView and used to build every dialog; it is null before that.
     */
    Context context;
    /**
     * Child list fragment created in onCreateView; every filter, sort and content request from
     * this screen goes to it.
     */
    LearnContainerFragment learnFragment;
    /**
     * Sort key sent with every applyFilter call: RECENT_DEGREE, POPULARITY or LEARNER. It starts
     * as RECENT_DEGREE and is changed by both the SortingView and the cate03View dialog.
     */
    String sortType;
    /**
     * Labels that open the category, subcategory and sort dialogs and show the current pick.
     */
    TextView cate01View;
    TextView cate02View;
    TextView cate03View;
    /**
     * This is a position in filterNames, where 0 is the leading entry with no category. Any other
     * value n maps to filters[n - 1].
     */
    int selectedFilterIndex = 0;
    /**
     * Names shown in the category dialog, one longer than filters with the leading entry at 0;
     * null until showCategories runs.
     */
    String[] filterNames = null;
    /**
     * Names for the subcategory dialog, built from the chosen category's children with the leading
     * entry at 0; null while no real category is chosen.
     */
    String[] childFilterNames = null;
    /**
     * Categories from the presenter, kept so dialog positions can be turned back into ids.
     */
    Filter[] filters = null;
    Unbinder unbinder;
    private View rootView;
    private SortingView sortingView;

    /**
     * Takes the API service and Retrofit from the application object, so the fragment must be
     * attached to an activity. The presenter gets this fragment as its view, and loadCategories
     * reports back through showCategories.
     */
    private void initPresenter() {
        httpService = ((MyApplication)getActivity().getApplication()).getHttpService();
        presenter = new OfflineAreaPresenterImpl(getContext(), ((MyApplication)getActivity().getApplication()).getRetrofit(), this, httpService);
        presenter.loadCategories();
    }

    public OnlineLearnFragment() { }

    /**
     * Creates the fragment with arg1 stored in its arguments under the key QnaFragment.
     */
    public static OnlineLearnFragment newInstance(String arg1) {
        OnlineLearnFragment fragment = new OnlineLearnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("QnaFragment", arg1);
        fragment.setArguments(bundle); return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_learn, null);
        unbinder = ButterKnife.bind(OnlineLearnFragment.this, rootView);
        context = getContext();
        learnFragment = new LearnContainerFragment();

        // The CURRENT type is set before the commit, so it is already on the child before any of
        // the child's lifecycle callbacks run.
        learnFragment.setLearnType(AppEnumType.LearnType.CURRENT);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.learn_fragment_container, learnFragment);
        // commit only schedules the transaction, so the child is not yet attached when this call
        // returns.
        transaction.commit();
        sortingView = (SortingView)rootView.findViewById(R.id.view_sorting);


        cate01View = (TextView)rootView.findViewById(R.id.tvCate01);
        cate02View = (TextView)rootView.findViewById(R.id.tvCate02);
        cate03View = (TextView)rootView.findViewById(R.id.tvCate03);

        // Sort changes from SortingView go straight to learnFragment and are also stored in sortType.
        sortingView.setSortListener(new SortingView.SortListener() {
            @Override
            public void onSortChanged(SortingView.SortType sortType) {
                // The parameter hides the field, so the field is written through
                // OnlineLearnFragment.this. A type outside these three leaves the stored key
                // unchanged but is still passed to the child.
                if (sortType == SortingView.SortType.eRecent) {
                    OnlineLearnFragment.this.sortType = "RECENT_DEGREE";
                } else if (sortType == SortingView.SortType.eLike) {
                    OnlineLearnFragment.this.sortType = "POPULARITY";
                } else if (sortType == SortingView.SortType.eLearnner) {
                    OnlineLearnFragment.this.sortType = "LEARNER";
                }
                learnFragment.onSortChanged(sortType);
            }
        });

        // Because the transaction above runs later, the first content request is posted 100 ms
        // after the view is built instead of being made right away.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                learnFragment.requestContents();
            }
        }, 100);

        cate01View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Until showCategories has delivered the categories, taps are ignored.
                if(filterNames == null){
                    return;
                }
                // A new dialog and adapter are built on every tap, so the list always shows the
                // current filterNames.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
                builder.setView(dialogView);

                ListView listView1 = (ListView) dialogView.findViewById(R.id.listView1);
                ArrayAdapter Adapter = new
                        ArrayAdapter(context, android.R.layout.simple_list_item_1, filterNames);
                listView1.setAdapter(Adapter);

                // show returns the dialog, and the item listener keeps it so it can dismiss the
                // dialog after a pick.
                final AlertDialog dialog = builder.show();
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        cate01View.setText(filterNames[position]);

                        // Choosing the leading entry drops the subcategory list, so cate02View taps
                        // do nothing, and applies the filter with a null category.
                        if(position == 0) {
                            cate02View.setText("전체");
                            childFilterNames = null;
                            applyFilter(null);
                            selectedFilterIndex = 0;
                        } else {
                            // Example: a category with 3 children gives 4 names, with child i at
                            // index i + 1.
                            childFilterNames = new String[filters[position - 1].getChildren().length + 1];
                            childFilterNames[0] = "전체";
                            for(int i = 0; i < filters[position - 1].getChildren().length; i++){
                                childFilterNames[i + 1] = filters[position - 1].getChildren()[i].getName();
                            }
                            cate02View.setText(childFilterNames[0]);
                            selectedFilterIndex = position;
                            // The numeric id becomes a string by concatenation. Choosing a
                            // category filters by the whole category at once, which matches the
                            // leading subcategory entry shown in cate02View.
                            String categoryId = filters[position - 1].getId() + "";
                            applyFilter(categoryId);
                        }

                        dialog.dismiss();
                    }
                });
            }
        });

        cate02View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The subcategory dialog opens only after a real category has been picked in
                // cate01View.
                if(childFilterNames == null){
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
                builder.setView(dialogView);

                ListView listView1 = dialogView.findViewById(R.id.listView1);
                ArrayAdapter Adapter = new
                        ArrayAdapter(context, android.R.layout.simple_list_item_1, childFilterNames);
                listView1.setAdapter(Adapter);

                final AlertDialog dialog = builder.show();
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The dialog closes first. selectedFilterIndex is not changed here, so a
                        // later subcategory pick still reads the same parent.
                        dialog.dismiss();
                        String categoryId = "";

                        // The leading entry filters by the parent category itself. For example,
                        // selectedFilterIndex 2 and position 1 pick filters[1].getChildren()[0].
                        if(position == 0) {
                            cate02View.setText(childFilterNames[0]);
                            categoryId = filters[selectedFilterIndex - 1].getId() + "";
                        } else {
                            cate02View.setText(childFilterNames[position]);
                            categoryId = filters[selectedFilterIndex - 1].getChildren()[position - 1].getId() + "";
                        }

                        // Either branch sends the chosen id with the current sortType.
                        applyFilter(categoryId);
                    }
                });
            }
        });



        cate03View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = null;
                View dialogView = null;
                ListView listView1 = null;
                ArrayAdapter Adapter = null;
                // Positions 0, 1 and 2 of these labels match the eRecent, eLike and eLearnner
                // branches below.
                final String[] sortNames = {"최신순", "좋아요순", "학습자순"};
                builder = new AlertDialog.Builder(context);
                dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
                builder.setView(dialogView);
                Adapter = new
                        ArrayAdapter(context, android.R.layout.simple_list_item_1, sortNames);
                listView1 = (ListView) dialogView.findViewById(R.id.listView1);
                listView1.setAdapter(Adapter);

                final AlertDialog dialog = builder.show();
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        cate03View.setText(sortNames[position]);

                        // This path tells the child and stores the key, but it leaves the
                        // SortingView as it was.
                        if(position == 0) {

                            learnFragment.onSortChanged(SortingView.SortType.eRecent);
                            sortType = "RECENT_DEGREE";

                        } else if (position == 1) {

                            learnFragment.onSortChanged(SortingView.SortType.eLike);
                            sortType = "POPULARITY";

                        } else {

                            // Any position past 1 lands here, which with three labels can only be
                            // position 2.
                            learnFragment.onSortChanged(SortingView.SortType.eLearnner);
                            sortType = "LEARNER";

                        }
                    }
                });

            }
        });
        // The default is assigned after the listeners are wired, so the first filter request
        // already carries a sort key even if no sort was chosen.
        sortType = "RECENT_DEGREE";
        // The category list arrives later through showCategories.
        initPresenter();
        return rootView;
    }
    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Every category pick goes through here, so the child always receives the latest sortType
     * together with the id.
     */
    private void applyFilter(String categoryId) {
        // A null category means no category filter.
        learnFragment.applyFilter(categoryId, sortType);
    }


    /**
     * Progress, error and message callbacks from the presenter make no visible change on this
     * screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress()  {

    }

    @Override
    public void showErrorDialog(CommonResponse errorResponse) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Both are created in initPresenter.
     */
    private OfflineAreaPresenter presenter;
    private SchoolApiService httpService;


    @Override
    public void showCategories(Filter[] categories) {
        // The array is kept as given so positions stay aligned with filterNames. It must be
        // non-null, because its length is read below.
        filters = categories;
        // The array is one longer than the categories. For example, 4 categories give 5 names,
        // with the leading entry first.
        filterNames = new String[categories.length + 1];
        filterNames[0] = "전체";
        for(int i = 0; i < categories.length; i++){
            filterNames[i + 1] = categories[i].getName();
        }
    }

    /**
     * Passes the call straight to the child, so onCreateView must have run first for learnFragment
     * to exist.
     */
    public void onShowFilter(){
        learnFragment.onShowFilter();
    }
}
