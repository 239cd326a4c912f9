/*
 * Binds and releases the thirteen view fields of a ReReplyItemHolder. The constructor resolves
 * each id in the source row with a required lookup that also checks the widget class, including
 * the nested RecyclerView for reply images; the first failure throws IllegalStateException. unbind
 * may run once: it clears target, then nulls the same thirteen fields, and leaves commentPresenter
 * untouched.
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

public class ReReplyItemHolder_ViewBinding implements Unbinder {
  private ReReplyItemHolder target;

  public ReReplyItemHolder_ViewBinding(ReReplyItemHolder target, View source) {
    this.target = target;

    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // rv_reply_image must be a RecyclerView; binding only stores the reference, so its layout
    // manager and adapter still have to be set before it shows anything.
    target.rvReplyImage = Utils.findRequiredViewAsType(source, R.id.rv_reply_image, "field 'rvReplyImage'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    // The separator fields are typed as TextView, so their layout elements must be TextViews or
    // the cast check throws.
    target.seperator_2 = Utils.findRequiredViewAsType(source, R.id.seperator_2, "field 'seperator_2'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.seperator_3 = Utils.findRequiredViewAsType(source, R.id.seperator_3, "field 'seperator_3'", TextView.class);
    target.viewHeader = Utils.findRequiredViewAsType(source, R.id.view_header, "field 'viewHeader'", RelativeLayout.class);
    target.viewTail = Utils.findRequiredViewAsType(source, R.id.view_tail, "field 'viewTail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReReplyItemHolder target = this.target;
    // A null target means unbind already ran; failing loudly keeps a double release from going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.tvName = null;
    target.ivLike = null;
    target.tvContent = null;
    target.rvReplyImage = null;
    target.tvDate = null;
    target.tvLike = null;
    target.btnEdit = null;
    target.seperator_2 = null;
    target.btnDelete = null;
    target.seperator_3 = null;
    target.viewHeader = null;
    target.viewTail = null;
  }
}
