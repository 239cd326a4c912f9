/*
 * Links QnaHistoryFragment's annotated fields to views found by id in the inflated layout and
 * routes clicks on the three filter buttons to onViewClicked. The constructor fails if any
 * required view is missing or has the wrong type. The button views are kept in this object so
 * unbind can detach their listeners. Unbind clears the target reference first, so a second call
 * throws.
 */
package com.zalravo.innisfree_school.qna.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.google.android.material.button.MaterialButton;

public class QnaHistoryFragment_ViewBinding implements Unbinder {
  private QnaHistoryFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View btnAllView;
  private View btnWaitingView;
  private View btnCompletionView;

  public QnaHistoryFragment_ViewBinding(final QnaHistoryFragment target, View source) {
    this.target = target;

    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", MaterialButton.class);
    btnAllView = view;
    // The debouncing listener drops a click that follows another too quickly, avoiding a double
    // reload from one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waiting, "field 'btnWaiting' and method 'onViewClicked'");
    target.btnWaiting = Utils.castView(view, R.id.btn_waiting, "field 'btnWaiting'", MaterialButton.class);
    btnWaitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_completaion, "field 'btnCompletaion' and method 'onViewClicked'");
    target.btnCompletaion = Utils.castView(view, R.id.btn_completaion, "field 'btnCompletaion'", MaterialButton.class);
    btnCompletionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QnaHistoryFragment target = this.target;
    // The null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.btnAll = null;
    target.btnWaiting = null;
    target.btnCompletaion = null;
    target.swipeLayout = null;

    btnAllView.setOnClickListener(null);
    btnAllView = null;

    btnWaitingView.setOnClickListener(null);
    btnWaitingView = null;

    btnCompletionView.setOnClickListener(null);
    btnCompletionView = null;
  }
}
