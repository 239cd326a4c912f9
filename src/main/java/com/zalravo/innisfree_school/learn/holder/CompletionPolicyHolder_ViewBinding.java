/*
 * Fills and later clears the three view fields of a CompletionPolicyHolder. The constructor looks
 * each id up in the source view and casts it; unbind drops the holder, nulls the fields and may
 * run only once.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class CompletionPolicyHolder_ViewBinding implements Unbinder {
  private CompletionPolicyHolder target;

  public CompletionPolicyHolder_ViewBinding(CompletionPolicyHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not the
    // expected type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletionPolicyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvText = null;
    target.tvValue = null;
  }
}
