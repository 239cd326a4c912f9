/*
 * Shows a two-tab screen. init looks up the ViewPager and TabLayout in the content layout, gives
 * the pager a NavigatorBankPagerAdapter, and links the tabs to the pager. setActionBarCustomView
 * swaps the action bar for a custom view that has a close button and a fixed title.
 */
package com.zalravo.innisfree_school.navigatorbank.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.navigatorbank.adapter.NavigatorBankPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * 네비게이터뱅크 Main Activity 입니다.
 */

public class NavigatorBankActivity extends ToolbarActivity {
    private NavigatorBankPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    /**
     * Filled in by setActionBarCustomView from the custom action bar view, not by a layout
     * binding.
     */
    ImageButton btnLeftAction;
    TextView tvTitle;

    @Override
    protected void setContentFragmentBody() {
    }

    @Override
    protected void setContentView() {
        // This layout must contain the viewPager and main_tabLayout ids, or the lookups in init
        // return null.
        setContentView(R.layout.activity_navigatorbank);

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void init() {
        super.init();

        /** pager **/
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new NavigatorBankPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tab = findViewById(R.id.main_tabLayout);
        // setupWithViewPager creates one tab per adapter page, labels it with getPageTitle, and
        // keeps tab selection and swiping in step.
        tab.setupWithViewPager(viewPager);
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setActionBarCustomView() {

        // Dynamic Actionbar, compatible library
        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParams);

        // These lookups work once the custom view is attached to the action bar in this window.
        btnLeftAction = findViewById(R.id.btn_left_action);
        btnLeftAction.setBackgroundResource(R.drawable.close_icon_black);
        btnLeftAction.setVisibility(View.VISIBLE);
        btnLeftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("네비게이터뱅크");

    }
}
