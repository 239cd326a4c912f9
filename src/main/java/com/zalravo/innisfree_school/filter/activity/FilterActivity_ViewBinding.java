/*
 * Binds FilterActivity's views from the layout root. It looks up three RecyclerViews, a count
 * TextView and five MaterialButtons, stores them in the activity's fields, and gives those five
 * buttons plus a done button a click listener that calls the activity's onViewClicked with the
 * clicked view. The superclass binds the toolbar views first. unbind undoes this in reverse: it
 * clears the fields, detaches the six listeners, then lets the superclass clear its own bindings.
 */
package com.zalravo.innisfree_school.filter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.google.android.material.button.MaterialButton;

public class FilterActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FilterActivity target;

  /**
   * These keep each clickable view so unbind can remove its listener; viewDone has no matching
   * activity field, so this is the only reference to the done button.
   */
  private View viewAll;
  private View viewScrap;
  private View viewLearning;
  private View viewCompletion;
  private View viewIncompletion;
  private View viewDone;

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    // The base class binds its toolbar views before any of this class's lookups run.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.rvFilterProductCategory = Utils.findRequiredViewAsType(source, R.id.rv_filter_product_category, "field 'rvFilterProductCategory'", RecyclerView.class);
    target.rvFilterCategory = Utils.findRequiredViewAsType(source, R.id.rv_filter_category, "field 'rvFilterCategory'", RecyclerView.class);
    target.rvFilterCategory02 = Utils.findRequiredViewAsType(source, R.id.rv_filter_category02, "field 'rvFilterCategory02'", RecyclerView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    // Lookup and cast are split so the same View can go both to the activity field and to viewAll
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", MaterialButton.class);
    viewAll = view;
    // The debouncing listener ignores a click that follows the previous one too closely and
    // forwards the others to doClick.
    viewAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons share onViewClicked, so the activity has to tell them apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scrap, "field 'btnScrap' and method 'onViewClicked'");
    target.btnScrap = Utils.castView(view, R.id.btn_scrap, "field 'btnScrap'", MaterialButton.class);
    viewScrap = view;
    viewScrap.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_learning, "field 'btnLearning' and method 'onViewClicked'");
    target.btnLearning = Utils.castView(view, R.id.btn_learning, "field 'btnLearning'", MaterialButton.class);
    viewLearning = view;
    viewLearning.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_completaion, "field 'btnCompletaion' and method 'onViewClicked'");
    target.btnCompletaion = Utils.castView(view, R.id.btn_completaion, "field 'btnCompletaion'", MaterialButton.class);
    viewCompletion = view;
    viewCompletion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_incompletaion, "field 'btnIncompletaion' and method 'onViewClicked'");
    target.btnIncompletaion = Utils.castView(view, R.id.btn_incompletaion, "field 'btnIncompletaion'", MaterialButton.class);
    viewIncompletion = view;
    viewIncompletion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The done button is looked up only for its click handler and is not assigned to any activity
    // field.
    viewDone = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
    viewDone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // The first unbind nulls target, so a repeated call fails here before it touches anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFilterProductCategory = null;
    target.rvFilterCategory = null;
    target.rvFilterCategory02 = null;
    target.tvSelectCount = null;
    target.btnAll = null;
    target.btnScrap = null;
    target.btnLearning = null;
    target.btnCompletaion = null;
    target.btnIncompletaion = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through these
    // views.
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewScrap.setOnClickListener(null);
    viewScrap = null;
    viewLearning.setOnClickListener(null);
    viewLearning = null;
    viewCompletion.setOnClickListener(null);
    viewCompletion = null;
    viewIncompletion.setOnClickListener(null);
    viewIncompletion = null;
    viewDone.setOnClickListener(null);
    viewDone = null;

    // The superclass is unbound last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
