/*
 * Builds the online-learning main screen: a toolbar-backed action bar with a custom title bar
 * holding filter and search buttons, above a tabbed pager of online learning pages. onCreateView
 * inflates the layout, binds the toolbar and runs init. init sets up the toolbar, the action bar
 * and the buttons in that order, since each step uses what the step before it set. The filter
 * button applies the adapter's filter to the visible page, the search button opens SearchActivity,
 * and page changes set the adapter's shared filterType and refresh the second page the first time
 * it is shown.
 */
package com.zalravo.innisfree_school.main.view;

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
import com.zalravo.innisfree_school.home.adapter.OnlinePagerAdapter;
import com.zalravo.innisfree_school.main.activity.SearchActivity;
import com.google.android.material.tabs.TabLayout;

public class MainFragment extends Fragment {

    private View rootView;
    Unbinder unbinder;
    private ViewPager viewPager;
    private OnlinePagerAdapter pagerAdapter;
    ImageButton rightActionButton, addActionButton;
    TextView titleView;
    /**
     * Passes the greeting through the fragment arguments under the key "MainFragment", which are
     * kept when the fragment is re-created.
     */
    public static MainFragment newInstance(String greeting) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MainFragment", greeting);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected ActionBar actionBar;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Passes the index of the page now on screen to the adapter; needs init to have created
     * viewPager and pagerAdapter.
     */
    private void onFilterClick() {
        pagerAdapter.applyFilter(viewPager.getCurrentItem());
    }

    private void openSearch() {
        Intent actIntent = new Intent(getActivity(), SearchActivity.class);
        startActivity(actIntent);
    }

    /**
     * onInitViews runs after the action bar is ready but before the pager exists, so an override
     * cannot use viewPager or pagerAdapter.
     */
    protected void init() {
        setupToolbar();
        setupActionBar();
        setupActionButtons();


        onInitViews();

        viewPager = rootView.findViewById(R.id.viewPager);
        pagerAdapter = new OnlinePagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = rootView.findViewById(R.id.main_tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // the second page is refreshed only the first time it is shown
            boolean pageOneLoaded = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // filterType is static on the adapter, so it is shared by all its instances: page
                // 0 sets 0 and any other page sets 2, so selecting page 1 sets 2.
                OnlinePagerAdapter.filterType = (position == 0) ? 0 : 2;
                // onPageSelected does not fire for the page shown first, so page 0 keeps whatever
                // filterType was set before it.
                if (position == 1) {
                    if (!pageOneLoaded) {
                        pagerAdapter.refresh();
                    }
                    pageOneLoaded = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, null);
        // Binding must come before init, because setupToolbar reads the bound toolbar field.
        unbinder = ButterKnife.bind(this, rootView);

        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void setupActionBar() {

        // Reads the support action bar that setupToolbar has just backed with the toolbar; the
        // cast needs an AppCompatActivity as host.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }
    }

    /**
     * Uses the actionBar field from setupActionBar, so it must run after that method. The buttons
     * and the title are looked up in rootView, so the fragment layout must contain those ids; the
     * right button triggers filtering and the add button opens search.
     */
    protected void setupActionButtons() {

        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParam = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParam);

        rightActionButton = rootView.findViewById(R.id.btn_right_action);
        rightActionButton.setVisibility(View.VISIBLE);
        rightActionButton.setBackgroundResource(R.drawable.fillter_black);
        rightActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick();
            }
        });
        addActionButton = rootView.findViewById(R.id.btn_add_action);
        addActionButton.setVisibility(View.VISIBLE);
        addActionButton.setBackgroundResource(R.drawable.search_black);
        addActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });


        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(R.string.online_learn);
    }

    protected void onInitViews() {

    }

    /**
     * <p>Creating toolbar according to {@link Toolbar} and updating actionbar according to this toolbar</p>
     */
    protected void setupToolbar() {
        // Throws a RuntimeException naming this fragment when no toolbar has been bound.
        if (toolbar == null) {
            throw new RuntimeException(toString() + ">>>>>> " + " must have Toolbar !!");
        }
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Zero insets let the custom action bar view reach both edges of the toolbar.
        toolbar.setContentInsetsAbsolute(0, 0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

}
