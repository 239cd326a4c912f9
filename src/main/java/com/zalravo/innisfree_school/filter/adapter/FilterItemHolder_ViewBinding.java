/*
 * Binds FilterItemHolder's five views (title, arrow, nested list, separator and the child
 * container) by resource id. Each lookup throws if the id is missing from the row or has the wrong
 * type. unbind nulls the five fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.zalravo.innisfree_school.filter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class FilterItemHolder_ViewBinding implements Unbinder {
  private FilterItemHolder target;

  public FilterItemHolder_ViewBinding(FilterItemHolder target, View source) {
    this.target = target;

    // These run inside ButterKnife.bind in the holder's constructor, so the fields are set before
    // that constructor uses rlChild and ivArrow.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rvChildFilter = Utils.findRequiredViewAsType(source, R.id.rv_child_filter, "field 'rvChildFilter'", RecyclerView.class);
    target.seperator = Utils.findRequiredViewAsType(source, R.id.seperator, "field 'seperator'", ImageView.class);
    target.rlChild = Utils.findRequiredViewAsType(source, R.id.rl_child, "field 'rlChild'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FilterItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any later unbind fails at the check above.
    this.target = null;

    target.tvName = null;
    target.ivArrow = null;
    target.rvChildFilter = null;
    target.seperator = null;
    target.rlChild = null;
  }
}
