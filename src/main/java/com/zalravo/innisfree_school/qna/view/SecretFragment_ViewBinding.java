/*
 * Binds SecretFragment's viewSecret to the view_secret view in the inflated layout, throwing if it
 * is missing or of another type, and clears it on unbind, which may run only once.
 */
package com.zalravo.innisfree_school.qna.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class SecretFragment_ViewBinding implements Unbinder {
  private SecretFragment target;

  public SecretFragment_ViewBinding(SecretFragment target, View source) {
    this.target = target;

    target.viewSecret = Utils.findRequiredViewAsType(source, R.id.view_secret, "field 'viewSecret'", SecretView.class);
  }

  @Override
  public void unbind() {
    SecretFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSecret = null;
  }
}
