/*
 * Keeps the current learn-list filter state (category ids, sort type, clipping flag and keyword)
 * and shows the selected filters as chips. A parent reads this state through the getters and must
 * call setFilterListener before any filter can change. onShowFilter opens FilterActivity with
 * request code 291. An OK result's "filters" list goes through setupChips, then applyFilters, then
 * onFilterChanged, so the parent reloads with the new state. Removing a chip rebuilds the state
 * from the chips that remain, and tapping the count text resets every field to its default.
 */
package com.zalravo.innisfree_school.learn.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.filter.activity.FilterActivity;
import com.zalravo.innisfree_school.filter.model.FilterItem;
import com.zalravo.innisfree_school.learn.adapter.FilterChipAdapter;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.BaseActivity;

import java.util.ArrayList;

public class FilterFragment extends BaseFragment {
    private View view;
    Unbinder unbinder;
    @BindView(R.id.rv_chips)
    RecyclerView rvChips;
    @BindView(R.id.tv_filter_count)
    TextView tvFilterCount;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.view_filter)
    FrameLayout viewFilter;
    @BindView(R.id.view_main)
    LinearLayout viewMain;
    FilterChipAdapter chipsAdapter;
    /**
     * Null means no category restriction; applyFilters also turns an empty id string back into
     * null.
     */
    private String categoryIds = null;
    /**
     * Default server sort value, which applyFilters and the reset both restore.
     */
    private String sortType = "RECENT_DEGREE";
    private Boolean clipping = false;
    FilterChangeListener filterListener;
    private String keyword = null;

    /**
     * The label is the count followed by the filters_clear string, for example 3 gives "3 " plus
     * that text. Each call registers a new click listener, replacing the previous one.
     */
    public void updateFilterCount(int count)
    {
        String filterTitle = String.format("%d %s", count,getString(R.string.filters_clear));
        tvFilterCount.setText(filterTitle);
        // Every filter returns to its default here. The state is reset before onFilterChanged so
        // that the parent's refresh reads the defaults.
        tvFilterCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                categoryIds = null;
                sortType = "RECENT_DEGREE";
                clipping = false;
                keyword = null;
                chipsAdapter.clearItems();
                filterListener.onFilterChanged();
                llFilter.setVisibility(View.GONE);
            }
        });

    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 291, the one onShowFilter uses, is handled, and only when the result
        // equals BaseActivity.Ok. Chips are built before the state is recomputed, and the listener
        // is notified last so the parent reads the new values.
        switch (requestCode)
        {
            case 291 :
                if (resultCode == BaseActivity.Ok)
                {
                    ArrayList<FilterItem> filterItems = data.getParcelableArrayListExtra("filters");
                    setupChips(filterItems);
                    applyFilters(filterItems);
                    filterListener.onFilterChanged();
                }
                break;
        }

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

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_filter, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void onShowFilter() {
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        startActivityForResult(intent, 291);
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public String getSortType() {
        return sortType;
    }

    /**
     * Each call builds a new horizontal chips layout manager and a new adapter, so the previous
     * chips are replaced rather than added to. The filter bar is made visible and the count is set
     * from the given list.
     */
    public void setupChips(ArrayList<FilterItem> selectedFilter)
    {
        ChipsLayoutManager cm = ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setChildGravity(Gravity.LEFT)
                .build();
        rvChips.setLayoutManager(cm);
        // The chip callback reads the chipsAdapter field, which holds the adapter current at click
        // time. It updates the count, hides the bar when no chip is left, and rebuilds the state
        // from the remaining selection before telling the listener.
        chipsAdapter = new FilterChipAdapter(getContext(), new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer id)
            {
                int totalFilter = chipsAdapter.getItemCount();
                updateFilterCount(totalFilter);
                if (totalFilter == 0)
                    { llFilter.setVisibility(View.GONE);}

                ArrayList<FilterItem> selectedFilter = chipsAdapter.getSelectedFilters();

                applyFilters(selectedFilter);

                filterListener.onFilterChanged();
            }
        });
        chipsAdapter.setItems(selectedFilter);
        rvChips.setAdapter(chipsAdapter);
        rvChips.setVisibility(View.VISIBLE);
        llFilter.setVisibility(View.VISIBLE);
        updateFilterCount(selectedFilter.size());


    }

    public boolean getClipping() { return clipping;}

    public void setFilterListener(FilterChangeListener listener) { filterListener = listener;}

    /**
     * Example: "filter" with value CLIPPING, then "category" id 5, then "product_category" id 9
     * gives categoryIds "5,9,", clipping true and keyword "". The trailing comma is kept. sortType
     * is not cleared at the start, so it keeps its earlier value when a "filter" item is present.
     * Value ALL nulls it, which the final check turns into "RECENT_DEGREE". Any other "filter"
     * value becomes the keyword, and the last one wins.
     */
    public void applyFilters(ArrayList<FilterItem> selectedFilter) {
        categoryIds = "";
        clipping = false;
        keyword = "";
        boolean isFilterType = false;
        for (FilterItem filterItem : selectedFilter)
        {
            if (filterItem.getType().equals("filter"))
            {
                if (filterItem.getValue().equals("ALL"))
                {
                    sortType = null;
                }
                else if (filterItem.getValue().equals("CLIPPING"))
                {
                    clipping = true;
                }
                else
                {
                    keyword = filterItem.getValue();
                }
                isFilterType = true;
            }

            if (filterItem.getType().equals("product_category"))
                categoryIds += filterItem.getId() + ",";
            if (filterItem.getType().equals("category"))
            {
                categoryIds += filterItem.getId() + ",";
            }
        }
        if (categoryIds.isEmpty())
            categoryIds = null;
        // Without any "filter" item the sort always falls back to "RECENT_DEGREE", whatever was
        // set before.
        if (sortType == null || sortType.isEmpty() || isFilterType == false)
            sortType = "RECENT_DEGREE";

    }

    public interface FilterChangeListener { void onFilterChanged();}

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
