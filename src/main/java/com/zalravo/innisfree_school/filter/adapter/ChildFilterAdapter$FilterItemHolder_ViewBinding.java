/*
 * Binds ChildFilterAdapter's row holder by finding its one MaterialButton under id btn_item.
 * unbind nulls that field and the target, so calling it twice throws IllegalStateException.
 */
package com.zalravo.innisfree_school.filter.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.google.android.material.button.MaterialButton;

public class ChildFilterAdapter$FilterItemHolder_ViewBinding implements Unbinder {
  private ChildFilterAdapter.FilterItemHolder target;

  public ChildFilterAdapter$FilterItemHolder_ViewBinding(ChildFilterAdapter.FilterItemHolder target, View source) {
    this.target = target;

    // Throws if btn_item is missing from the row or is not a MaterialButton.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_item, "field 'btn'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    ChildFilterAdapter.FilterItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
  }
}
