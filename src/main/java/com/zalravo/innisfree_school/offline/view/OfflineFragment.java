/*
 * Builds the tabbed offline screen inside its own layout. onCreateView inflates the layout, has
 * ButterKnife fill the toolbar field, and calls init. init makes the toolbar the activity's
 * support action bar, then takes that action bar, then fills it with a title and filter and search
 * buttons, and finally links a ViewPager with an OfflinePagerAdapter to a TabLayout. Each step
 * relies on the previous one: the buttons need actionBar, and actionBar needs the toolbar
 * installed first. The filter button reads viewPager and pagerAdapter, which are assigned later in
 * init but before any click can happen.
 */
package com.zalravo.innisfree_school.offline.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.main.activity.SearchActivity;
import com.zalravo.innisfree_school.offline.adapter.OfflinePagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Fragment Class
 */

public class OfflineFragment extends Fragment {
    /**
     * Filled by ButterKnife in onCreateView before init runs; setupToolbar throws if it is still
     * null.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    ImageButton filterButton;
    ImageButton searchButton;
    TextView titleView;
    protected ActionBar actionBar;
    Unbinder unbinder;
    private View rootView;

    private ViewPager viewPager;
    private OfflinePagerAdapter pagerAdapter;

    /**
     * Asks the adapter to show the filter for the tab that is currently on screen, identified by
     * its pager index.
     */
    private void refreshCurrentPage() {
        int currentItem = viewPager.getCurrentItem();
        pagerAdapter.showFilter(currentItem);
    }

    private void openSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    protected void setupToolbar() {
        // Fails fast with a RuntimeException because every later step in init needs this toolbar
        // as the action bar.
        if (toolbar == null) {
            throw new RuntimeException(
                    this.toString() + ">>>>>>  must have Toolbar !!");
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Zero insets let the full-width custom view start at the toolbar's left edge.
        toolbar.setContentInsetsAbsolute(0, 0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    protected void setupActionBar() {
        ActionBar appcompatActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar = appcompatActionBar;
        if (actionBar != null) {
            // 16 is the value of ActionBar.DISPLAY_SHOW_CUSTOM, so only the custom view set in
            // setupActionButtons is shown, with no title, home or logo.
            actionBar.setDisplayOptions(16);
        }
    }

    /**
     * The order is required: actionBar comes from setupToolbar's support action bar,
     * setupActionButtons uses actionBar, and the pager is built last.
     */
    protected void init() {
        setupToolbar();
        setupActionBar();
        setupActionButtons();
        setupExtras();

        viewPager = rootView.findViewById(R.id.viewPager);

        pagerAdapter = new OfflinePagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.main_tabLayout);
        // The tabs are built from the adapter's pages and stay in sync with swipes in both
        // directions.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offline, null);
        // The binding must run before init so that toolbar is set when setupToolbar checks it.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void setupActionButtons() {
        View customView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(customView, layout);

        // These lookups search rootView, which holds the bound toolbar that the custom view was
        // just attached to.
        filterButton = rootView.findViewById(R.id.btn_right_action);
        filterButton.setBackgroundResource(R.drawable.fillter_black);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click runs only after init has finished, so viewPager and pagerAdapter are
                // set by then.
                refreshCurrentPage();
            }
        });

        searchButton = rootView.findViewById(R.id.btn_add_action);
        searchButton.setBackgroundResource(R.drawable.search_black);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch();
            }
        });

        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText(R.string.offline_learn);
    }

    /**
     * Empty hook for subclasses. It runs after the action bar buttons exist but before viewPager
     * and pagerAdapter are created.
     */
    protected void setupExtras() {

    }
}
