/*
 * Tabbed screen whose pages come from SecretPagerAdapter, shown in a ViewPager. init attaches the
 * adapter and links a TabLayout so tabs and pages stay in step. setActionBarCustomView puts a
 * close button and a title in the action bar. Pressing close finishes the screen without setting a
 * result.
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
import com.zalravo.innisfree_school.qna.adapter.SecretPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class SecretBoardActivity extends ToolbarActivity {

    ImageButton closeButton;
    TextView titleView;
    private ViewPager viewPager;
    private SecretPagerAdapter adapter;


    @Override
    protected void init() {
        super.init();
        viewPager = findViewById(R.id.viewPager);
        // The pages are fragments held by the support fragment manager, so the adapter needs it
        // along with this context.
        adapter = new SecretPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.main_tabLayout);
        // setupWithViewPager builds one tab per adapter page from its page titles and keeps tab
        // selection and the current page in sync in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding runs after super.onCreate, so any bound views exist only after that
        // call.
        ButterKnife.bind(this);
    }

    @Override
    protected void setActionBarCustomView() {
        // Same custom action bar layout as the edit screen; its LayoutParams make it fill the
        // action bar.
        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, lp);

        closeButton = findViewById(R.id.btn_left_action);
        closeButton.setBackgroundResource(R.drawable.close_icon_black);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only finishes; the caller receives no result code.
                finish();
            }
        });
        titleView = findViewById(R.id.tv_title);
        // The title comes from a string resource.
        titleView.setText(getResources().getString(R.string.gm_secret));
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setContentView() {
        // This layout must contain viewPager and main_tabLayout, since init looks both up and uses
        // them right away.
        setContentView(R.layout.activity_secret);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

}
