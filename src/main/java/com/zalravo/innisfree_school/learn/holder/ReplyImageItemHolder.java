/*
 * Holder for a single reply image cell; its constructor has ButterKnife bind the one ImageView
 * from iv_reply in the item layout.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class ReplyImageItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_reply)
    public ImageView ivReply;

    public ReplyImageItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
