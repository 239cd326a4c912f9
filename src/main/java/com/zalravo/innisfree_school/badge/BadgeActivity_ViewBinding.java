/*
 * Connects BadgeActivity's four @BindView fields to views under a root view, and clears them
 * again. The constructor first lets the ToolbarActivity binding handle its own fields, then looks
 * up each id under source. A view that is missing or of another type fails with an exception
 * naming the field.
 */
package com.zalravo.innisfree_school.badge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class BadgeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private BadgeActivity target;

  public BadgeActivity_ViewBinding(BadgeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvMyBadges = Utils.findRequiredViewAsType(source, R.id.rv_my_badges, "field 'rvMyBadges'", RecyclerView.class);
    target.tvBadgeName = Utils.findRequiredViewAsType(source, R.id.tv_badge_name, "field 'tvBadgeName'", TextView.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
    target.viewNewBadge = Utils.findRequiredViewAsType(source, R.id.view_new_badge, "field 'viewNewBadge'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BadgeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyBadges = null;
    target.tvBadgeName = null;
    target.ivBadge = null;
    target.viewNewBadge = null;

    // This class clears its own fields before the parent binding releases its fields.
    super.unbind();
  }
}
