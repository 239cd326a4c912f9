/*
 * Assigns the holder's two image fields by finding iv_thumb and iv_current_item in the source view
 * and checking that both are ImageViews. On unbind it nulls both fields and its own holder
 * reference.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class SlideMapHolder_ViewBinding implements Unbinder {
  private SlideMapHolder target;

  public SlideMapHolder_ViewBinding(SlideMapHolder target, View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.ivCurrentItem = Utils.findRequiredViewAsType(source, R.id.iv_current_item, "field 'ivCurrentItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    SlideMapHolder target = this.target;
    // Because target is nulled right after this check, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.ivCurrentItem = null;
  }
}
