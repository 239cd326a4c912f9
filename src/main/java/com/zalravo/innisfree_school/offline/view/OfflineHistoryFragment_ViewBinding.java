/*
 * Fills OfflineHistoryFragment's RecyclerView, SwipeRefreshLayout and main LinearLayout fields
 * from the inflated view, and clears them again on unbind. ButterKnife.bind finds this class by
 * name and hands it back as the fragment's Unbinder.
 */
package com.zalravo.innisfree_school.offline.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class OfflineHistoryFragment_ViewBinding implements Unbinder {
    private OfflineHistoryFragment target;

    public OfflineHistoryFragment_ViewBinding(OfflineHistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if its view id is missing from the layout or has another type. The
        // message names the field, so the failure points at the layout that lacks it.
        target.rvOfflineHistory = Utils.findRequiredViewAsType(source, R.id.rv_offline_history, "field 'rvOfflineHistory'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OfflineHistoryFragment target = this.target;
        // A second unbind throws, since the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the old view tree; any access to
        // them afterwards gets null.
        target.rvOfflineHistory = null;
        target.swipeLayout = null;
        target.viewMain = null;

    }
}
