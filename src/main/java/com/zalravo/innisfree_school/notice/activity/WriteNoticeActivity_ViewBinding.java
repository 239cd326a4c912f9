/*
 * ButterKnife binding for WriteNoticeActivity: the constructor binds the required view_write view
 * into viewWrite, failing if it is missing or not a WriteNoticeView. unbind clears that field,
 * then the parent bindings, and throws if called a second time.
 */
package com.zalravo.innisfree_school.notice.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.zalravo.innisfree_school.notice.view.WriteNoticeView;

public class WriteNoticeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private WriteNoticeActivity target;

  public WriteNoticeActivity_ViewBinding(WriteNoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewWrite = Utils.findRequiredViewAsType(source, R.id.view_write, "field 'viewWrite'", WriteNoticeView.class);
  }

  @Override
  public void unbind() {
    WriteNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewWrite = null;

    super.unbind();
  }
}
