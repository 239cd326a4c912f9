/*
 * Finds the required view_menu view in the source view and stores it in the adapter's viewMenu
 * field. unbind clears that field and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.zalravo.innisfree_school.mypage.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class MyPageMenuAdapter_ViewBinding implements Unbinder {
  private MyPageMenuAdapter target;

  public MyPageMenuAdapter_ViewBinding(MyPageMenuAdapter target, View source) {
    this.target = target;

    target.viewMenu = Utils.findRequiredViewAsType(source, R.id.view_menu, "field 'viewMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPageMenuAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMenu = null;
  }
}
