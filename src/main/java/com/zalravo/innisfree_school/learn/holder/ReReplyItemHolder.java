/*
 * Holder for one reply row: profile image, name, like icon and like text, content text, a nested
 * RecyclerView for reply images, date, edit and delete buttons with their separators, and header
 * and tail containers. The constructor binds the thirteen annotated fields through ButterKnife.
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
import com.zalravo.innisfree_school.comment.ReplyImageAdapter;

public class ReReplyItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_profile)
    public ImageView ivProfile;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.rv_reply_image)
    public RecyclerView rvReplyImage;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_like)
    public TextView tvLike;
    @BindView(R.id.btn_edit)
    public TextView btnEdit;
    @BindView(R.id.seperator_2)
    public TextView seperator_2;
    @BindView(R.id.btn_delete)
    public TextView btnDelete;
    @BindView(R.id.seperator_3)
    public TextView seperator_3;
    @BindView(R.id.view_header)
    public RelativeLayout viewHeader;
    @BindView(R.id.view_tail)
    public LinearLayout viewTail;

    /**
     * Not bound by ButterKnife and not cleared by unbind; it stays null until code outside the
     * holder assigns it.
     */
    public ReplyImageAdapter commentPresenter;

    public ReReplyItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
