/*
 * Looks up the answer text and answer image list in the given source view and gives each a
 * ButterKnife debouncing click listener that forwards the clicked view to the adapter's
 * onViewClicked. unbind detaches both listeners and drops the references. A second unbind throws
 * because the target has already been cleared.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class QnaAnswerAdapter_ViewBinding implements Unbinder {
  private QnaAnswerAdapter target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View answerView;

  private View answerImagesView;

  public QnaAnswerAdapter_ViewBinding(final QnaAnswerAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_answer, "method 'onViewClicked'");
    answerView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_answer_images, "method 'onViewClicked'");
    answerImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QnaAnswerAdapter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the listeners stops clicks from reaching the adapter after unbind.
    answerView.setOnClickListener(null);
    answerView = null;
    answerImagesView.setOnClickListener(null);
    answerImagesView = null;
  }
}
