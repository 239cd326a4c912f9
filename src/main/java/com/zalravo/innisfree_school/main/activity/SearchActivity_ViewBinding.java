/*
 * Binds the search activity's app bar: the constructor looks up the required view in the source
 * tree and stores it on the activity, and unbind clears it again.
 */
package com.zalravo.innisfree_school.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.view.LearnAppBar;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not a LearnAppBar.
        target.viewLearnAppBar = Utils.findRequiredViewAsType(source, R.id.view_search_app_bar, "field 'viewLearnAppBar'", LearnAppBar.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLearnAppBar = null;
    }
}
