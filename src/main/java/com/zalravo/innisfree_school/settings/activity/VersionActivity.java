/*
 * Shows the app's version screen by filling two bound text views and giving it a custom action
 * bar. The version name comes from AppUtils, and a fixed OS version literal is formatted into a
 * string resource. The action bar has a back button and an upper-cased title. The protected
 * overrides are hooks of ToolbarActivity, and the layout comes from setContentView below.
 */
package com.zalravo.innisfree_school.settings.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.util.AppUtils;

public class VersionActivity extends ToolbarActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.tv_support_os)
    TextView tvSupportOs;

    ImageButton backButton;

    TextView titleView;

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
        // Binding fills tvVersion and tvSupportOs, which are null until this call, so it has to
        // come before the setText calls below.
        ButterKnife.bind(this);

        String currentVer = AppUtils.getAppVersionName(this);
        tvVersion.setText(getString(R.string.current_version) + " " + currentVer);
        // The literal is put into the resource's format placeholder, so the resource must hold a
        // placeholder that takes a string.
        String supportOsVer = String.format(getString(R.string.current_version_msg2), "5.1.1");
        tvSupportOs.setText(supportOsVer);
    }

    @Override
    protected void setActionBarCustomView() {
        LayoutInflater mInflater = getLayoutInflater();

        // The view is inflated without a parent, so its root layout params are dropped, and the
        // MATCH_PARENT params given to setCustomView make it fill the bar.
        View mCustomView = mInflater.inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(mCustomView, params);
        // The lookups run after setCustomView because the back button and title live in the
        // inflated bar view, which must be attached before findViewById can reach it.
        backButton = findViewById(R.id.btn_left_action);
        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.back_black);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.version_infomation).toUpperCase());
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_version);
    }
}
