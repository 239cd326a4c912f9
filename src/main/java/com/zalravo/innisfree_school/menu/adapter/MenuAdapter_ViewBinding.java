/*
 * Binds and releases the adapter's viewMenu field: the constructor looks up R.id.view_menu in the
 * given view as a LinearLayout, and unbind clears the field once, throwing IllegalStateException
 * on a second call.
 */
package com.zalravo.innisfree_school.menu.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class MenuAdapter_ViewBinding implements Unbinder {
  private MenuAdapter target;

  public MenuAdapter_ViewBinding(MenuAdapter target, View source) {
    this.target = target;

    target.viewMenu = Utils.findRequiredViewAsType(source, R.id.view_menu, "field 'viewMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMenu = null;
  }
}
