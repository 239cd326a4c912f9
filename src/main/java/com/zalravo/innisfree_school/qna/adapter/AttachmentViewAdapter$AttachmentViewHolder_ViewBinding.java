/*
 * Connects an attachment row's path text, add icon and delete icon to their views in the row
 * layout, and sets all three to null on unbind. A second unbind throws because the target has
 * already been cleared.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class AttachmentViewAdapter$AttachmentViewHolder_ViewBinding implements Unbinder {
  private AttachmentViewAdapter.AttachmentViewHolder target;

  public AttachmentViewAdapter$AttachmentViewHolder_ViewBinding(
      AttachmentViewAdapter.AttachmentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has the wrong type.
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttachmentViewAdapter.AttachmentViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPath = null;
    target.ivAdd = null;
    target.ivDel = null;
  }
}
