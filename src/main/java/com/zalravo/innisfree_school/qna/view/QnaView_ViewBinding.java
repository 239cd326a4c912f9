/*
 * Binds QnaView's annotated fields to the views in a layout and routes send-button clicks to
 * onViewClicked, as ButterKnife's Unbinder expects. The constructor looks up each view by id and
 * fails if any is missing or has the wrong type. unbind clears the fields and the click listener,
 * and it may run only once.
 */
package com.zalravo.innisfree_school.qna.view;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class QnaView_ViewBinding implements Unbinder {
  private QnaView target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View sendButtonView;

  public QnaView_ViewBinding(QnaView target, View source) {
    this.target = target;

    View view;
    target.btnSend = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'"), R.id.btn_send, "field 'btnSend'", MaterialButton.class);
    sendButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.spinnerCategoty = Utils.findRequiredViewAsType(source, R.id.spinner_categoty, "field 'spinnerCategoty'", Spinner.class);
    target.editSubject = Utils.findRequiredViewAsType(source, R.id.edit_subject, "field 'editSubject'", TextInputEditText.class);
    target.tiSubject = Utils.findRequiredViewAsType(source, R.id.ti_subject, "field 'tiSubject'", TextInputLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", TextInputEditText.class);
    target.tiContent = Utils.findRequiredViewAsType(source, R.id.ti_content, "field 'tiContent'", TextInputLayout.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", TextInputEditText.class);
    target.tiEmail = Utils.findRequiredViewAsType(source, R.id.ti_email, "field 'tiEmail'", TextInputLayout.class);
    target.rvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'rvAttachment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QnaView target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.spinnerCategoty = null;
    target.editSubject = null;
    target.tiSubject = null;
    target.editContent = null;
    target.tiContent = null;
    target.editEmail = null;
    target.tiEmail = null;
    target.rvAttachment = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
