/*
 * Binds a SearchAppBar's eight child views. The constructor finds each required view by id, casts
 * it to the field's type and stores it in the bar. The four buttons (search, back, close and
 * filter) get debouncing click listeners that call onViewClicked, and their views are kept here so
 * unbind can detach those listeners. unbind works only once: it clears the bar's fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.zalravo.innisfree_school.common.ui.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.control.ClearEditText;

public class SearchAppBar_ViewBinding implements Unbinder {
  private SearchAppBar target;

  private View viewBtnSearch;

  private View viewBtnBack;

  private View viewBtnClose;

  private View viewBtnFilter;

  @UiThread
  public SearchAppBar_ViewBinding(SearchAppBar target) {
    // The bar is both the target and the hierarchy searched, matching a view that binds itself.
    this(target, target);
  }

  @UiThread
  public SearchAppBar_ViewBinding(final SearchAppBar target, View source) {
    this.target = target;

    View view;
    // Any missing id makes the lookup fail with the quoted field description, so the inflated
    // layout must define all eight ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.btn_search, "field 'ivSearch'", ImageButton.class);
    viewBtnSearch = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so rapid
    // taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvNormalView = Utils.findRequiredViewAsType(source, R.id.rv_normal_view, "field 'rvNormalView'", RelativeLayout.class);
    target.rvSearchView = Utils.findRequiredViewAsType(source, R.id.rv_search_view, "field 'rvSearchView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    viewBtnClose = view;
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
    // The search field is bound without a click listener, because the bar sets that field's touch,
    // focus and editor listeners itself.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above instead of clearing
    // twice.
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.rvNormalView = null;
    target.rvSearchView = null;
    target.btnBack = null;
    target.btnClose = null;
    target.btnFilter = null;
    target.editSearch = null;

    // Detaching the listeners drops the anonymous listeners' references to the bar.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
  }
}
