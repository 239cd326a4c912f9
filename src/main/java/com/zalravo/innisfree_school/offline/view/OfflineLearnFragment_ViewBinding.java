/*
 * Connects the fragment's annotated view fields to the views in its inflated layout. The
 * constructor looks each one up by id and type, and unbind nulls them again. A second unbind
 * throws.
 */
package com.zalravo.innisfree_school.offline.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class OfflineLearnFragment_ViewBinding implements Unbinder {
  private OfflineLearnFragment target;

  public OfflineLearnFragment_ViewBinding(OfflineLearnFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different type.
    target.rvLeranOffline = Utils.findRequiredViewAsType(source, R.id.rv_leran_offline, "field 'rvLeranOffline'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvSearchCount = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'tvSearchCount'", TextView.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OfflineLearnFragment target = this.target;
    // target is cleared first, so a repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeranOffline = null;
    target.swipeLayout = null;
    target.tvSearchCount = null;
    target.viewMain = null;
  }
}
