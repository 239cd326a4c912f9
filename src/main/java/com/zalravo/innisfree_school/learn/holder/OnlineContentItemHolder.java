/*
 * Holder for one online content row with three images (iv_new, iv_icon, iv_language), a name text
 * and a play time text; its constructor has ButterKnife bind all five fields from the row layout,
 * which must contain each id.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class OnlineContentItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_new)
    public ImageView ivNew;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_learn_name)
    public TextView tvLearnName;
    @BindView(R.id.iv_language)
    public ImageView ivLanguage;
    @BindView(R.id.tv_play_time)
    public TextView tvPlayTime;

    public OnlineContentItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
