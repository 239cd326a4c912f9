/*
 * Shows the Q&A screen as a ViewPager of pages supplied by QnaPagerAdapter, with a TabLayout
 * mirroring the pages. A custom action bar holds a close button and a fixed title. init must have
 * run before selectFirstTab or refreshAdapter, since both use the pager or adapter it creates.
 */
package com.zalravo.innisfree_school.qna.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.qna.adapter.QnaPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class QnaActivity extends ToolbarActivity {
    private ViewPager viewPager;
    private QnaPagerAdapter pagerAdapter;

    TextView titleView;

    ImageButton closeButton;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_qna);
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void init() {
        super.init();
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new QnaPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout  = findViewById(R.id.main_tabLayout);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection and
        // page swiping in sync.
        tabLayout.setupWithViewPager(viewPager);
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

    /**
     * Switches to page 0, the leftmost tab; viewPager is only set once init has run.
     */
    public void selectFirstTab() {
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void setActionBarCustomView() {
        View customNav = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // Both dimensions are MATCH_PARENT so the inflated bar fills the action bar's space.
        actionBar.setCustomView(customNav, layout);

        // Looked up after setCustomView so the inflated bar layout is already in the window's
        // hierarchy.
        closeButton = findViewById(R.id.btn_left_action);
        closeButton.setBackgroundResource(R.drawable.close_icon_black);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing simply finishes the activity, returning to the screen beneath it.
                finish();
            }
        });

        titleView = findViewById(R.id.tv_title);
        titleView.setText("질문하기");

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }



    /**
     * Delegates to the adapter's refreshHistory. pagerAdapter is null until init runs, so an
     * earlier call throws NullPointerException.
     */
    public void refreshAdapter(){
        pagerAdapter.refreshHistory();
    }
}
