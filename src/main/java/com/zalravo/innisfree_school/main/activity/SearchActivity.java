/*
 * Hosts a search screen: a LearnAppBar at the top forwards its events to this activity, which
 * passes keyword searches and filter requests on to a LearnContainerFragment shown in the layout's
 * container. onCreate must run first, because it creates the fragment that onResume and the
 * listener callbacks call into. Each resume refreshes the fragment's history and resets it to the
 * ALL learn type with a light grey main colour. Close from the app bar ends the activity, while
 * back, focus, leave and messages do nothing.
 */
package com.zalravo.innisfree_school.main.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.zalravo.innisfree_school.common.ui.view.LearnAppBar;
import com.zalravo.innisfree_school.learn.view.LearnContainerFragment;

public class SearchActivity extends BaseActivity implements LearnAppBar.ISearchAppbarListener {
    /**
     * Assigned in onCreate; onResume and the search and filter callbacks all call into it.
     */
    LearnContainerFragment learnFragment;

    @BindView(R.id.view_search_app_bar) LearnAppBar viewLearnAppBar;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // A new fragment replaces the container's content on every onCreate, including re-creation
        // after a configuration change.
        learnFragment = new LearnContainerFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.learn_fragment_container, learnFragment);
        // commit() only schedules the transaction, so the fragment is attached after this method
        // returns, not immediately.
        transaction.commit();

        viewLearnAppBar.setiSearchKeyword(this);
        
    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onSearchKeyword(String keyword) {
        learnFragment.onSearchKeyword(keyword);
    }

    @Override
    public void onFocus() {
    }

    @Override
    public void onShowFilter() {
        learnFragment.onShowFilter();
    }

    @Override
    public void onLeave() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        learnFragment.refreshHistory();

        learnFragment.setLearnType(AppEnumType.LearnType.ALL);
        // "#f5f5f5" parses to the opaque ARGB int 0xFFF5F5F5.
        learnFragment.setViewMainColor(Color.parseColor("#f5f5f5"));
    }

}
