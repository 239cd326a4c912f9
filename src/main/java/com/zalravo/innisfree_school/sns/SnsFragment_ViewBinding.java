/*
 * ButterKnife binding for SnsFragment that assigns its toolbar and imgProfile fields from the
 * inflated view, and nulls them on unbind. Unbinding a second time throws IllegalStateException.
 */
package com.zalravo.innisfree_school.sns;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class SnsFragment_ViewBinding implements Unbinder {
  private SnsFragment target;

  public SnsFragment_ViewBinding(SnsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
  }

  @Override
  public void unbind() {
    SnsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgProfile = null;
  }
}
