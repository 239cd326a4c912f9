/*
 * Binds BadgeDescrActivity's image, date, name and description views under source after the
 * ToolbarActivity binding runs, and sets them to null again on unbind. A lookup fails with an
 * exception naming the field when its view is absent or of another type.
 */
package com.zalravo.innisfree_school.badge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class BadgeDescrActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private BadgeDescrActivity target;

  public BadgeDescrActivity_ViewBinding(BadgeDescrActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
  }

  @Override
  public void unbind() {
    BadgeDescrActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBadge = null;
    target.tvDate = null;
    target.tvName = null;
    target.tvDescr = null;

    // The parent binding releases its fields after this class has cleared its own.
    super.unbind();
  }
}
