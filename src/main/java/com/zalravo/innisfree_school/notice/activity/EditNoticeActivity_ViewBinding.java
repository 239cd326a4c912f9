/*
 * Adds the viewWrite binding for EditNoticeActivity on top of the toolbar bindings made by the
 * parent class. unbind clears this class's field first, throws if it was already called, and then
 * lets the parent release its own bindings.
 */
package com.zalravo.innisfree_school.notice.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.zalravo.innisfree_school.notice.view.WriteNoticeView;

public class EditNoticeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private EditNoticeActivity target;

  public EditNoticeActivity_ViewBinding(EditNoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewWrite = Utils.findRequiredViewAsType(source, R.id.view_write, "field 'viewWrite'", WriteNoticeView.class);
  }

  @Override
  public void unbind() {
    EditNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewWrite = null;

    super.unbind();
  }
}
