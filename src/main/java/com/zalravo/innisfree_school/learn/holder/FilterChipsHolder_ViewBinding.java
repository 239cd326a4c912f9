/*
 * Wires a FilterChipsHolder's three fields to views found by id in the source view, and unbinds
 * them once. After unbind the holder's fields are null, so an adapter must not touch them again.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class FilterChipsHolder_ViewBinding implements Unbinder {
  private FilterChipsHolder target;

  public FilterChipsHolder_ViewBinding(FilterChipsHolder target, View source) {
    this.target = target;

    target.teamMemberName = Utils.findRequiredViewAsType(source, R.id.team_member_name, "field 'teamMemberName'", TextView.class);
    target.btnFilterChips = Utils.findRequiredViewAsType(source, R.id.btn_filter_chips, "field 'btnFilterChips'", LinearLayout.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterChipsHolder target = this.target;
    // A second unbind finds target already null and throws, which is how a repeated release is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamMemberName = null;
    target.btnFilterChips = null;
    target.btnDel = null;
  }
}
