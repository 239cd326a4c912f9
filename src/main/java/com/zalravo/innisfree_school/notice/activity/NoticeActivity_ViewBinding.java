/*
 * Binds the two RecyclerViews, the SwipeRefreshLayout and the two header TextViews of
 * NoticeActivity by resource ID, after the parent class has made the toolbar bindings. Every
 * lookup is required, so a missing view fails at bind time. unbind nulls these fields, throws on a
 * second call, and then calls the parent's unbind.
 */
package com.zalravo.innisfree_school.notice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class NoticeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvImportant = Utils.findRequiredViewAsType(source, R.id.rv_important, "field 'rvImportant'", RecyclerView.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvImportant = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'tvImportant'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImportant = null;
    target.rvAll = null;
    target.swipeLayout = null;
    target.tvImportant = null;
    target.tvAll = null;

    // Parent bindings are released last, after this class's own fields have been cleared.
    super.unbind();
  }
}
