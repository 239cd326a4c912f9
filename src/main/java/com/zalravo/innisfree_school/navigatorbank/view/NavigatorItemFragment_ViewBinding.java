package com.zalravo.innisfree_school.navigatorbank.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.zalravo.innisfree_school.R;

/**
 * Binds NavigatorItemFragment's recycler view and root layout. unbind nulls both and may run only
 * once; a second call throws.
 */
public class NavigatorItemFragment_ViewBinding implements Unbinder {
  private NavigatorItemFragment target;

  public NavigatorItemFragment_ViewBinding(NavigatorItemFragment target, View source) {
    this.target = target;

    target.rvNavigatorBank = c_2.c(source, R.id.rv_navigator_bank, "field 'rvNavigatorBank'", RecyclerView.class);
    target.viewMain = c_2.c(source, R.id.view_main, "field 'viewMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NavigatorItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNavigatorBank = null;
    target.viewMain = null;
  }
}
