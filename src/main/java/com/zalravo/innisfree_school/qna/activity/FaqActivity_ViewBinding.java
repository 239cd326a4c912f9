/*
 * Connects a FaqActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and gives the six buttons click listeners; unbind undoes
 * that work. The five category buttons all forward to the activity's onViewClicked with the
 * clicked view, so the activity tells them apart by that view. The Q&A button instead calls
 * onQnaClicked with no argument. The binding keeps its own references to the clicked views so
 * their listeners can still be cleared after the activity's fields are nulled.
 */
package com.zalravo.innisfree_school.qna.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.view.SearchAppBar;
import com.google.android.material.button.MaterialButton;

public class FaqActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private FaqActivity target;

  private View viewBtnAll;

  private View viewBtnMember;

  private View viewBtnPolicy;

  private View viewBtnLearnig;

  private View viewBtnError;

  private View viewBtnQna;

  public FaqActivity_ViewBinding(final FaqActivity target, View source) {
    this.target = target;

    // Reused for each button. findRequiredView throws IllegalStateException naming the field when
    // the id is absent from the layout, and castView throws when the found view is not a
    // MaterialButton.
    View view;
    target.viewSearchAppBar = Utils.findRequiredViewAsType(source, R.id.view_search_app_bar, "field 'viewSearchAppBar'", SearchAppBar.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", MaterialButton.class);
    viewBtnAll = view;
    // DebouncingOnClickListener ignores repeat clicks made before the main thread re-enables it,
    // so a quick double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so the shared handler can work out which category was
        // chosen.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_member, "field 'btnMember' and method 'onViewClicked'");
    target.btnMember = Utils.castView(view, R.id.btn_member, "field 'btnMember'", MaterialButton.class);
    viewBtnMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_policy, "field 'btnPolicy' and method 'onViewClicked'");
    target.btnPolicy = Utils.castView(view, R.id.btn_policy, "field 'btnPolicy'", MaterialButton.class);
    viewBtnPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_learnig, "field 'btnLearnig' and method 'onViewClicked'");
    target.btnLearnig = Utils.castView(view, R.id.btn_learnig, "field 'btnLearnig'", MaterialButton.class);
    viewBtnLearnig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_error, "field 'btnError' and method 'onViewClicked'");
    target.btnError = Utils.castView(view, R.id.btn_error, "field 'btnError'", MaterialButton.class);
    viewBtnError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike the category buttons, this one calls onQnaClicked, which takes no view.
    view = Utils.findRequiredView(source, R.id.btn_qna, "field 'btnQna' and method 'onQnaClicked'");
    target.btnQna = Utils.castView(view, R.id.btn_qna, "field 'btnQna'", MaterialButton.class);
    viewBtnQna = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onQnaClicked();
      }
    });
    // The list has no listener, so no binding-side reference is kept for it.
    target.rvFaq = Utils.findRequiredViewAsType(source, R.id.rv_faq, "field 'rvFaq'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FaqActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below and the view references
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the destroyed layout be collected.
    target.viewSearchAppBar = null;
    target.btnAll = null;
    target.btnMember = null;
    target.btnPolicy = null;
    target.btnLearnig = null;
    target.btnError = null;
    target.btnQna = null;
    target.rvFaq = null;

    // Listeners are removed through the binding's own references because the target's fields were
    // nulled above. Removing them also drops each listener's hold on the activity.
    viewBtnAll.setOnClickListener(null);
    viewBtnAll = null;
    viewBtnMember.setOnClickListener(null);
    viewBtnMember = null;
    viewBtnPolicy.setOnClickListener(null);
    viewBtnPolicy = null;
    viewBtnLearnig.setOnClickListener(null);
    viewBtnLearnig = null;
    viewBtnError.setOnClickListener(null);
    viewBtnError = null;
    viewBtnQna.setOnClickListener(null);
    viewBtnQna = null;
  }
}
