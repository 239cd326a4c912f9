/*
 * Assigns the LearnContainerFragment fields marked @BindView from the inflated container layout
 * and clears them again. The constructor requires each of the five ids to be present with the
 * declared view type, so a layout missing one fails at bind time rather than later. unbind nulls
 * those same fields and throws if called a second time.
 */
package com.zalravo.innisfree_school.learn.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.online.view.SearchHistoryView;

public class LearnContainerFragment_ViewBinding implements Unbinder {
  private LearnContainerFragment target;

  public LearnContainerFragment_ViewBinding(LearnContainerFragment target, View source) {
    this.target = target;

    target.rvLeranOnline = Utils.findRequiredViewAsType(source, R.id.rv_leran_online, "field 'rvLeranOnline'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvSearchCount = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'tvSearchCount'", TextView.class);
    target.viewHistoty = Utils.findRequiredViewAsType(source, R.id.view_histoty, "field 'viewHistoty'", SearchHistoryView.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LearnContainerFragment target = this.target;
    // Clearing the target before nulling the fields makes any repeated unbind fail instead of
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeranOnline = null;
    target.swipeLayout = null;
    target.tvSearchCount = null;
    target.viewHistoty = null;
    target.viewMain = null;
  }
}
