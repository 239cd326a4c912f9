/*
 * Shows a static information screen about beauty points and swaps the action bar for a custom view
 * with a left close button and a title. The layout and custom-view hooks are overrides that the
 * ToolbarActivity base class invokes, and the views are looked up by id inside
 * setActionBarCustomView.
 */
package com.zalravo.innisfree_school.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;

/**
 * 포인트란?
 */
public class BeautyPointInfoActivity extends ToolbarActivity {

    TextView titleView;

    ImageButton closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_beauty_point_info);
    }

    /**
     * Left empty because this screen has no fragment body; all of its content comes from the
     * layout set in setContentView.
     */
    @Override
    protected void setContentFragmentBody() {
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    /**
     * Configures Close button and Toolbar title
     */
    @Override
    protected void setActionBarCustomView() {
        // Inflated with a null parent, so the root's layout attributes are not applied; the
        // MATCH_PARENT params on the next line supply its size inside the action bar instead.
        View customView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(customView, params);
        //close button setup
        closeButton = (ImageButton) findViewById(R.id.btn_left_action);
        closeButton.setBackgroundResource(R.drawable.close_icon_black);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity returns the user to whichever screen opened this info
                // page.
                finish();
            }
        });
        //title view setup
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.beauty_point_title));
    }
}
