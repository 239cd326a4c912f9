/*
 * Connects WriteNoticeView's bound fields to views found in the source hierarchy and hooks the
 * send button to onViewClicked. Each lookup is required and cast to the field's type, so a missing
 * or mismatched view fails inside the constructor with the quoted field description. unbind
 * reverses this exactly once.
 */
package com.zalravo.innisfree_school.notice.view;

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

public class WriteNoticeView_ViewBinding implements Unbinder {
  private WriteNoticeView target;

  /**
   * Kept so unbind can clear the click listener after the target's button field is nulled.
   */
  private View viewBtnSend;

  public WriteNoticeView_ViewBinding(final WriteNoticeView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", MaterialButton.class);
    viewBtnSend = view;
    // The debouncing listener keeps rapid repeated taps from calling onViewClicked more than once
    // in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    WriteNoticeView target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind only once.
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

    // Clearing the listener stops the button from calling into a view whose fields are now null.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
