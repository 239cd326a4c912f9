/*
 * Binds the edit screen's text field, scroll view and image tray from the inflated view after the
 * base toolbar bindings, failing if any required view is missing.
 */
package com.zalravo.innisfree_school.comment;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class ReplyEditActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ReplyEditActivity target;

  public ReplyEditActivity_ViewBinding(ReplyEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.addedImageDisplayView = Utils.findRequiredViewAsType(source, R.id.ll_image_tray, "field 'addedImageDisplayView'", AddedImageDisplayView.class);
  }

  @Override
  public void unbind() {
    ReplyEditActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.scrollview = null;
    target.addedImageDisplayView = null;

    // Subclass fields are cleared before the base bindings are released.
    super.unbind();
  }
}
