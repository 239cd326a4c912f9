/*
 * Fills a PointViewHolder's four text fields from a row view and nulls them on unbind. Unlike the
 * activity binding it has no parent binding to call.
 */
package com.zalravo.innisfree_school.point.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class PointViewAdapter$PointViewHolder_ViewBinding implements Unbinder {
  private PointViewAdapter.PointViewHolder target;

  public PointViewAdapter$PointViewHolder_ViewBinding(PointViewAdapter.PointViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw if an id is absent from the row layout or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PointViewAdapter.PointViewHolder target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPoint = null;
    target.tvDate = null;
    target.tvStatus = null;
  }
}
