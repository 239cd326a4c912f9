/*
 * Displays the privacy policy from the activity_privacy_policy layout beneath a custom action bar
 * that has a back button which finishes the activity and the privacy_policy string, upper-cased,
 * as its title. Of the ToolbarActivity hooks, setContentView and setActionBarCustomView do the
 * work, setContentFragmentBody is empty and the remaining overrides just call the parent.
 */
package com.zalravo.innisfree_school.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;

public class PrivacyPolicyActivity extends ToolbarActivity {
    ImageButton backButton;
    TextView titleView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_privacy_policy);

    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void setActionBarCustomView() {
        View customNavigationView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(customNavigationView, layoutParams);
        backButton = (ImageButton) findViewById(R.id.btn_left_action);
        // Set visible explicitly so the button shows regardless of its visibility in the inflated
        // action-bar layout.
        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.back_black);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        // toUpperCase() uses the default locale, so the title's casing depends on the device
        // setting.
        titleView.setText(getString(R.string.privacy_policy).toUpperCase());
    }

    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the views ButterKnife searches for are already in the
        // activity's hierarchy.
        ButterKnife.bind(this);

    }


}
