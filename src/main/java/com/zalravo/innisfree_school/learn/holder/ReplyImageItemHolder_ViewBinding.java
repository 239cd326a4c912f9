/*
 * Finds the required iv_reply view in the source view, checks it is an ImageView and stores it on
 * the holder's ivReply field. On unbind it clears that field and its own holder reference.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class ReplyImageItemHolder_ViewBinding implements Unbinder {
  private ReplyImageItemHolder target;

  public ReplyImageItemHolder_ViewBinding(ReplyImageItemHolder target, View source) {
    this.target = target;

    target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReplyImageItemHolder target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReply = null;
  }
}
