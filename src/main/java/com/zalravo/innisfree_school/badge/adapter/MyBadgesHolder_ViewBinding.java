/*
 * Performs the view lookup for MyBadgesHolder. The constructor finds iv_thumb, tv_date and tv_name
 * in the row view and assigns them to the holder, failing if an id is absent or has the wrong
 * type. unbind nulls them again.
 */
package com.zalravo.innisfree_school.badge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class MyBadgesHolder_ViewBinding implements Unbinder {
  private MyBadgesHolder target;

  public MyBadgesHolder_ViewBinding(MyBadgesHolder target, View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBadgesHolder target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvDate = null;
    target.tvName = null;
  }
}
