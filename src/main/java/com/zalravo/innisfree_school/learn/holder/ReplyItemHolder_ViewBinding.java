/*
 * Fills each of the holder's seventeen view fields by looking up its id in the source view and
 * checking its type, and empties the same fields on unbind. The constructor must run before the
 * fields are read, and unbind may be called only once. Neither touches the holder's
 * commentCallback.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class ReplyItemHolder_ViewBinding implements Unbinder {
  private ReplyItemHolder target;

  /**
   * Each lookup stands alone, so the order here need not match the field order in ReplyItemHolder.
   * The quoted string only names the field in the error raised when a view is missing or of
   * another class.
   */
  public ReplyItemHolder_ViewBinding(ReplyItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when iv_profile is absent or not an ImageView, so a layout
    // change to any of these ids fails at binding time.
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btnLike'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvReplyImage = Utils.findRequiredViewAsType(source, R.id.rv_reply_image, "field 'rvReplyImage'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btnReply'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    target.seperator = Utils.findRequiredViewAsType(source, R.id.seperator, "field 'seperator'", TextView.class);
    target.seperator_1 = Utils.findRequiredViewAsType(source, R.id.seperator_1, "field 'seperator_1'", TextView.class);
    target.seperator_2 = Utils.findRequiredViewAsType(source, R.id.seperator_2, "field 'seperator_2'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.seperator_3 = Utils.findRequiredViewAsType(source, R.id.seperator_3, "field 'seperator_3'", TextView.class);
    target.viewHeader = Utils.findRequiredViewAsType(source, R.id.view_header, "field 'viewHeader'", RelativeLayout.class);
    target.rvRereply = Utils.findRequiredViewAsType(source, R.id.rv_rereply, "field 'rvRereply'", RecyclerView.class);
    target.viewTail = Utils.findRequiredViewAsType(source, R.id.view_tail, "field 'viewTail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReplyItemHolder target = this.target;
    // target is set to null just after this check, so a repeated unbind fails here instead of
    // succeeding quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be released while the holder lives on.
    // Reading any of these fields afterwards yields null.
    target.ivProfile = null;
    target.tvName = null;
    target.btnLike = null;
    target.tvContent = null;
    target.rvReplyImage = null;
    target.tvDate = null;
    target.tvLike = null;
    target.btnReply = null;
    target.btnEdit = null;
    target.seperator = null;
    target.seperator_1 = null;
    target.seperator_2 = null;
    target.btnDelete = null;
    target.seperator_3 = null;
    target.viewHeader = null;
    target.rvRereply = null;
    target.viewTail = null;
  }
}
