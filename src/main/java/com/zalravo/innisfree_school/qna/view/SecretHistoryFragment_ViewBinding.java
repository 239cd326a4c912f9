/*
 * Binds SecretHistoryFragment's views from the inflated layout. The constructor looks up each
 * annotated view, throwing if a required one is missing or of the wrong type, and assigns it to
 * the fragment's field. Each of the three filter buttons also gets a DebouncingOnClickListener
 * that forwards to onViewClicked. The button views are kept in their own fields so that unbind can
 * detach those listeners. unbind may run once; a second call throws IllegalStateException because
 * target is already null.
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

public class SecretHistoryFragment_ViewBinding implements Unbinder {
  private SecretHistoryFragment target;

  private View btnAllView;

  private View btnWaitingView;

  private View btnCompletaionView;

  public SecretHistoryFragment_ViewBinding(final SecretHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", MaterialButton.class);
    btnAllView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one tap triggers one filter change and reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waiting, "field 'btnWaiting' and method 'onViewClicked'");
    target.btnWaiting = Utils.castView(view, R.id.btn_waiting, "field 'btnWaiting'", MaterialButton.class);
    btnWaitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_completaion, "field 'btnCompletaion' and method 'onViewClicked'");
    target.btnCompletaion = Utils.castView(view, R.id.btn_completaion, "field 'btnCompletaion'", MaterialButton.class);
    btnCompletaionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SecretHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind fail at the null check.
    this.target = null;

    target.rvHistory = null;
    target.btnAll = null;
    target.btnWaiting = null;
    target.btnCompletaion = null;
    target.swipeLayout = null;

    // Listeners are removed from the button views before the references are dropped, so the
    // buttons no longer call into the fragment.
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnWaitingView.setOnClickListener(null);
    btnWaitingView = null;
    btnCompletaionView.setOnClickListener(null);
    btnCompletaionView = null;
  }
}
