/*
 * Fills an OnlineExamItemHolder's check box and two text fields from the source view, and clears
 * them again on unbind.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class OnlineExamItemHolder_ViewBinding implements Unbinder {
  private OnlineExamItemHolder target;

  public OnlineExamItemHolder_ViewBinding(OnlineExamItemHolder target, View source) {
    this.target = target;

    // cb_complete must be a CheckBox in the layout; a view of another class under that id fails
    // the cast and throws.
    target.cbComplete = Utils.findRequiredViewAsType(source, R.id.cb_complete, "field 'cbComplete'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineExamItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind throw.
    this.target = null;

    target.cbComplete = null;
    target.tvName = null;
    target.tvStatus = null;
  }
}
