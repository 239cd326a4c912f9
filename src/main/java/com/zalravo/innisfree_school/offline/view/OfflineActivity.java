/*
 * Runs the offline class screen: it supplies the activity layout, fills the action bar with a
 * close button and a title, and places an OfflineFragment in the fragment container. The other
 * hooks it overrides only defer to ToolbarActivity.
 */
package com.zalravo.innisfree_school.offline.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;

/**
 * Activity Class
 */
public class OfflineActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_offline);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void setActionBarCustomView() {
        // The view is inflated without a parent, so the layout params below give it the full width
        // and height of the action bar.
        View customView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // actionBar is inherited from ToolbarActivity and must already be set when this hook runs,
        // or this line throws.
        actionBar.setCustomView(customView, layout);

        // The custom view was attached to the action bar just above, so its ids resolve through
        // the activity's findViewById.
        ImageButton closeButton = (ImageButton) findViewById(R.id.btn_left_action);
        closeButton.setBackgroundResource(R.drawable.close_icon_black);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only finishes this activity and returns to whatever screen started it.
                finish();
            }
        });

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.offline_class));
    }

    @Override
    protected void setContentFragmentBody() {
        LinearLayout fragmentContainer = (LinearLayout) findViewById(R.id.fragment);

        OfflineFragment offlineFragment = new OfflineFragment();
        View customView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);

        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.fragment, offlineFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, but the change may then be lost if the activity is recreated.
        fm.commitAllowingStateLoss();
    }
}
