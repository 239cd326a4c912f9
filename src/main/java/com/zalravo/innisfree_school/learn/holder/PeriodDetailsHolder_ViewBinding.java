/*
 * Binds a PeriodDetailsHolder's two text views by required typed lookups, and unbind nulls both
 * after clearing target, throwing if called a second time.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class PeriodDetailsHolder_ViewBinding implements Unbinder {
  private PeriodDetailsHolder target;

  public PeriodDetailsHolder_ViewBinding(PeriodDetailsHolder target, View source) {
    this.target = target;

    // A missing tv_text stops the constructor before tv_value is looked up.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PeriodDetailsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvValue = null;
  }
}
