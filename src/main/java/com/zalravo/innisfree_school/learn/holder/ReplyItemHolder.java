/*
 * Keeps the views of one comment row. The constructor passes the row to ButterKnife.bind, which
 * gives each @BindView field the view with that id, so all seventeen fields are usable once
 * construction ends. commentCallback is the one member not filled from the layout.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.comment.ReReplyAdapter;

public class ReplyItemHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tv_date)
  public TextView tvDate;

  @BindView(R.id.tv_like)
  public TextView tvLike;

  @BindView(R.id.btn_reply)
  public TextView btnReply;

  @BindView(R.id.btn_edit)
  public TextView btnEdit;

  @BindView(R.id.seperator)
  public TextView seperator;

  @BindView(R.id.seperator_1)
  public TextView seperator_1;

  @BindView(R.id.seperator_2)
  public TextView seperator_2;

  @BindView(R.id.seperator_3)
  public TextView seperator_3;

  @BindView(R.id.btn_delete)
  public TextView btnDelete;

  @BindView(R.id.view_header)
  public RelativeLayout viewHeader;

  @BindView(R.id.iv_profile)
  public ImageView ivProfile;

  @BindView(R.id.tv_name)
  public TextView tvName;

  @BindView(R.id.btn_like)
  public ImageView btnLike;

  @BindView(R.id.tv_content)
  public TextView tvContent;

  @BindView(R.id.rv_reply_image)
  public RecyclerView rvReplyImage;

  @BindView(R.id.rv_rereply)
  public RecyclerView rvRereply;

  @BindView(R.id.view_tail)
  public LinearLayout viewTail;

  /**
   * Stays null until some caller assigns a ReReplyAdapter; binding and unbinding never set it.
   */
  public ReReplyAdapter commentCallback;

  public ReplyItemHolder(View itemView) {
    super(itemView);
    // A required id missing from itemView makes this call throw, so the layout must contain all
    // seventeen ids.
    ButterKnife.bind(this, itemView);
  }
}
