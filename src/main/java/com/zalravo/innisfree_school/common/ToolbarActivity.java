/*
 * Base screen that requires a Toolbar and installs it as the support action bar with a custom view
 * area. Subclasses supply the layout, the action bar custom view and the body. onCreate runs these
 * steps in a fixed order: layout, view binding, toolbar setup, action bar options, custom view,
 * then body.
 */
package com.zalravo.innisfree_school.common;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public abstract class ToolbarActivity extends BaseActivity {
    private static final String TAG = "ToolbarActivity";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    protected ActionBar actionBar;


    protected abstract void setContentView();

    protected abstract void setContentFragmentBody();

    protected abstract void setActionBarCustomView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or R.id.toolbar cannot be found.
        setContentView();
        ButterKnife.bind(this);
        init();

    }

    protected void init() {
        // setUpToolbar must run before initializeActionBar, because getSupportActionBar only
        // returns the toolbar's bar after setSupportActionBar.
        setUpToolbar();
        initializeActionBar();
        setActionBarCustomView();
        setContentFragmentBody();
    }

    protected void initializeActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 16 is ActionBar.DISPLAY_SHOW_CUSTOM; setting only this flag shows the custom view
            // and clears the title, home and logo options.
            actionBar.setDisplayOptions(16);
        }
    }

    protected void setUpToolbar() {
        // Fails at once when the subclass layout has no bound toolbar.
        if (toolbar == null)
            throw new RuntimeException(this.toString() + ">>>>>>  must have Toolbar !!");

        setSupportActionBar(toolbar);
        // Zero insets let the custom view reach both edges of the toolbar.
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }
}
