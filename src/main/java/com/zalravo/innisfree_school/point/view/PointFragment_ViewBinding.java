/*
 * Binds rvPoint from the inflated view by its id, failing if the view is absent or is not a
 * RecyclerView, and clears the field again on unbind.
 */
package com.zalravo.innisfree_school.point.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class PointFragment_ViewBinding implements Unbinder {
  private PointFragment fragment;

  public PointFragment_ViewBinding(PointFragment fragment, View source) {
    this.fragment = fragment;

    // Content View Binding
    fragment.rvPoint = Utils.findRequiredViewAsType(source, R.id.rv_point, "field 'rvPoint'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PointFragment fragment = this.fragment;
    // A second unbind finds the fragment reference already cleared and throws.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Content View Binding
    fragment.rvPoint = null;

  }
}
