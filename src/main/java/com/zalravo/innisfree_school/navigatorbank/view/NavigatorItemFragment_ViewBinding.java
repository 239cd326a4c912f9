/*
 * Assigns the fragment's RecyclerView and root LinearLayout from the inflated layout by id,
 * failing if either is missing or has the wrong type. unbind clears both fields again, and a
 * second unbind throws IllegalStateException.
 */
package com.zalravo.innisfree_school.navigatorbank.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class NavigatorItemFragment_ViewBinding implements Unbinder {
  private NavigatorItemFragment target;

  public NavigatorItemFragment_ViewBinding(NavigatorItemFragment target, View source) {
    this.target = target;

    target.rvNavigatorBank = Utils.findRequiredViewAsType(source, R.id.rv_navigator_bank, "field 'rvNavigatorBank'", RecyclerView.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is read and nulled first, so a repeat call finds null and throws.
    NavigatorItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNavigatorBank = null;
    target.viewMain = null;
  }
}
