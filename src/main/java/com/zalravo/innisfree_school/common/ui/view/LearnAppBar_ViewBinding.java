/*
 * Binds a LearnAppBar's child views. The constructor looks up each required view by id, casts it,
 * stores it in the bar's fields, and routes both button clicks through debouncing listeners to
 * onViewClicked. unbind undoes this only once, clearing the fields and the click listeners; a
 * second call throws IllegalStateException.
 */
package com.zalravo.innisfree_school.common.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.control.ClearEditText;

public class LearnAppBar_ViewBinding implements Unbinder {
  private LearnAppBar target;

  private View viewBtnBack;

  private View viewBtnFilter;

  @UiThread
  public LearnAppBar_ViewBinding(LearnAppBar target) {
    // The bar itself is the view hierarchy that gets searched, as when the bar binds itself.
    this(target, target);
  }

  @UiThread
  public LearnAppBar_ViewBinding(final LearnAppBar target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the id is not found, so the inflated layout
    // must contain every bound id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // The view is kept so that unbind can detach its click listener.
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onViewClicked'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", ImageView.class);
    viewBtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnAppBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.btnBack = null;
    target.btnFilter = null;
    target.editSearch = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
  }
}
