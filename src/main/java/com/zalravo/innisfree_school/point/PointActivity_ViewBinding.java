/*
 * Connects PointActivity's four @BindView text fields to the views under a source view and clears
 * them on unbind; the superclass constructor first sets up the inherited ToolbarActivity bindings.
 */
package com.zalravo.innisfree_school.point;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class PointActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PointActivity target;

  public PointActivity_ViewBinding(PointActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvExrn = Utils.findRequiredViewAsType(source, R.id.tv_exrn, "field 'tvExrn'", TextView.class);
    target.tvExtinction = Utils.findRequiredViewAsType(source, R.id.tv_extinction, "field 'tvExtinction'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
  }

  @Override
  public void unbind() {
    PointActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoint = null;
    target.tvExrn = null;
    target.tvExtinction = null;
    target.tvPeriod = null;

    // Own fields are cleared before the inherited ones.
    super.unbind();
  }
}
