/*
 * Shows the archive list in a child LearnContainerFragment and turns taps on three header labels
 * into list dialogs whose picks become filter or sort calls on that child. onCreateView commits
 * the child, wires the SortingView and the labels, sets the default sort and then asks the
 * presenter for categories, which come back through showCategories. A category pick fills
 * childFilterNames and selectedFilterIndex for the subcategory dialog to read later. This class
 * asks for content only in refreshContent, and every applyFilter call carries the stored sortType.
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
 * Reference-room screen. It hosts a LearnContainerFragment in ARCHIVE mode and offers the same
 * category, subcategory and sort dialogs. Content is requested only through refreshContent.
 */
public class ReferenceRoomFragment extends BaseFragment implements OfflineAreaView {
    /**
     * Captured from getContext in onCreateView and used for every dialog.
     */
    Context context;
    /**
     * Child list fragment in ARCHIVE mode; all filter, sort and content requests go through it.
     */
    LearnContainerFragment learnFragment;
    /**
     * Sort key sent by applyFilter. It holds RECENT_DEGREE until the SortingView or the cate03View
     * dialog changes it.
     */
    String sortType;
    /**
     * Header labels for category, subcategory and sort; each one opens its own dialog and shows
     * the pick.
     */
    TextView cate01View;
    TextView cate02View;
    TextView cate03View;
    /**
     * This is a position in filterNames, where 0 means no category. Any other value n refers to
     * filters[n - 1].
     */
    int selectedFilterIndex = 0;
    /**
     * Index 0 of both name arrays is a fixed leading entry, so names are offset by one from
     * filters and from each category's children.
     */
    String[] filterNames = null;
    /**
     * Null whenever no real category is picked, which makes cate02View taps do nothing.
     */
    String[] childFilterNames = null;
    /**
     * Category array from showCategories; positions in filterNames map back to it with an offset
     * of one.
     */
    Filter[] filters = null;
    Unbinder unbinder;
    private View rootView;
    private SortingView sortingView;
    /**
     * Taken from the application in initPresenter and handed to the presenter.
     */
    private SchoolApiService httpService;

    public ReferenceRoomFragment() {
    }

    /**
     * Stores arg1 in the arguments under the key QnaFragment before returning the new fragment.
     */
    public static ReferenceRoomFragment newInstance(String arg1) {
        ReferenceRoomFragment fragment = new ReferenceRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("QnaFragment", arg1);
        fragment.setArguments(bundle); return fragment;
    }

    /**
     * The fragment must be attached, since both services come from the activity's application
     * object. loadCategories answers through showCategories.
     */
    private void initPresenter() {
        httpService = ((MyApplication)getActivity().getApplication()).getHttpService();
        presenter = new OfflineAreaPresenterImpl(getContext(), ((MyApplication)getActivity().getApplication()).getRetrofit(), this, httpService);
        presenter.loadCategories();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Captured once here; all the dialog listeners below use this value.
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_reference_room, null);
        unbinder = ButterKnife.bind(ReferenceRoomFragment.this, rootView);
        learnFragment = new LearnContainerFragment();
        // The ARCHIVE type is set before the commit, so the child already has it when it starts.
        learnFragment.setLearnType(AppEnumType.LearnType.ARCHIVE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.learn_fragment_container, learnFragment);
        // The commit runs later. Unlike a load on build, nothing is requested here; refreshContent
        // does that.
        transaction.commit();

        sortingView = (SortingView)rootView.findViewById(R.id.view_sorting);
        // These changes are also stored in sortType, so the next applyFilter sends the same sort.
        sortingView.setSortListener(new SortingView.SortListener() {
            @Override
            public void onSortChanged(SortingView.SortType sortType) {
                // The parameter hides the field, so the field is written through
                // ReferenceRoomFragment.this. A type outside these three leaves the stored key
                // unchanged but still reaches the child.
                if (sortType == SortingView.SortType.eRecent) {
                    ReferenceRoomFragment.this.sortType = "RECENT_DEGREE";
                } else if (sortType == SortingView.SortType.eLike) {
                    ReferenceRoomFragment.this.sortType = "POPULARITY";
                } else if (sortType == SortingView.SortType.eLearnner) {
                    ReferenceRoomFragment.this.sortType = "LEARNER";
                }
                learnFragment.onSortChanged(sortType);
            }
        });

        cate01View = (TextView)rootView.findViewById(R.id.tvCate01);
        cate02View = (TextView)rootView.findViewById(R.id.tvCate02);
        cate03View = (TextView)rootView.findViewById(R.id.tvCate03);

        cate01View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This stays null until showCategories runs, so taps before then do nothing.
                if(filterNames == null){
                    return;
                }
                // The dialog and adapter are rebuilt on each tap from the current filterNames.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
                builder.setView(dialogView);

                ListView listView1 = (ListView) dialogView.findViewById(R.id.listView1);
                ArrayAdapter Adapter = new
                        ArrayAdapter(context, android.R.layout.simple_list_item_1, filterNames);
                listView1.setAdapter(Adapter);

                // The returned dialog is captured so that a pick can dismiss it.
                final AlertDialog dialog = builder.show();
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        cate01View.setText(filterNames[position]);

                        // The leading entry clears both the category filter and the subcategory
                        // list; applyFilter gets null.
                        if(position == 0) {
                            cate02View.setText("전체");
                            childFilterNames = null;
                            applyFilter(null);
                            selectedFilterIndex = 0;
                        } else {
                            // Example: 2 children give 3 names, with child i at index i + 1.
                            childFilterNames = new String[filters[position - 1].getChildren().length + 1];
                            childFilterNames[0] = "전체";
                            for(int i = 0; i < filters[position - 1].getChildren().length; i++){
                                childFilterNames[i + 1] = filters[position - 1].getChildren()[i].getName();
                            }
                            cate02View.setText(childFilterNames[0]);
                            // Recorded so the subcategory dialog can find the parent again as
                            // filters[selectedFilterIndex - 1].
                            selectedFilterIndex = position;
                            // Picking a category filters by the whole category at once, which
                            // matches the leading subcategory entry now shown in cate02View.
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

                // This is non-null only after a real category was chosen, so selectedFilterIndex
                // is at least 1 below.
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
                        // The dialog closes before the label and filter are updated;
                        // selectedFilterIndex keeps its value.
                        dialog.dismiss();
                        String categoryId = "";

                        // Position 0 reapplies the parent category's id. Any other position p uses
                        // child p - 1, so p 1 reads getChildren()[0].
                        if(position == 0) {
                            cate02View.setText(childFilterNames[0]);
                            categoryId = filters[selectedFilterIndex - 1].getId() + "";
                        } else {
                            cate02View.setText(childFilterNames[position]);
                            categoryId = filters[selectedFilterIndex - 1].getChildren()[position - 1].getId() + "";
                        }

                        // The chosen id goes out with the current sortType.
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

                            // Reached by any position past 1, which with three labels can only be
                            // 2.
                            learnFragment.onSortChanged(SortingView.SortType.eLearnner);
                            sortType = "LEARNER";

                        }
                    }
                });

            }
        });
        // Default sort, assigned after the listeners so the first applyFilter already carries a
        // key.
        sortType = "RECENT_DEGREE";
        // The result comes back through showCategories.
        initPresenter();
        return rootView;
    }

    /**
     * All category picks go through here, pairing the id with the latest sortType.
     */
    private void applyFilter(String categoryId) {
        // A null category means no category filter.
        learnFragment.applyFilter(categoryId, sortType);
    }
    /**
     * Forwards to the child, so it only works after onCreateView has created learnFragment.
     */
    public void onShowFilter() {
        learnFragment.onShowFilter();
    }

    /**
     * The only place this class asks the child to load content. Like onShowFilter, it needs
     * onCreateView to have run.
     */
    public void refreshContent() {
        learnFragment.requestContents();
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
     * Progress, error and message callbacks from the presenter make no visible change here.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorDialog(CommonResponse errorResponse) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Created in initPresenter.
     */
    private OfflineAreaPresenter presenter;



    @Override
    public void showCategories(Filter[] categories) {
        // Kept as given so positions stay aligned with filterNames. It must be non-null, because
        // its length is read below.
        filters = categories;
        // The array is sized one past the category count, so 0 categories still leave the
        // single leading entry.
        filterNames = new String[categories.length + 1];
        filterNames[0] = "전체";
        for(int i = 0; i < categories.length; i++){
            filterNames[i + 1] = categories[i].getName();
        }
    }
}
