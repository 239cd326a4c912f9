/*
 * Connects SecretView's fields to the views in its inflated layout by resource id, failing if a
 * required view is missing or has the wrong type. It also routes send-button clicks to
 * onViewClicked through a debouncing listener. unbind clears every bound field and the click
 * listener; a second call throws.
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

public class SecretView_ViewBinding implements Unbinder {
  private SecretView target;

  private View btnSendView;

  public SecretView_ViewBinding(final SecretView target, View source) {
    this.target = target;

    View view;
    // The button view is kept in btnSendView so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", MaterialButton.class);
    btnSendView = view;
    // The debouncing listener drops rapid repeat taps, so one tap starts one send flow.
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
    SecretView target = this.target;
    // target is cleared on the first call, so a second unbind fails fast instead of clearing
    // again.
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

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
