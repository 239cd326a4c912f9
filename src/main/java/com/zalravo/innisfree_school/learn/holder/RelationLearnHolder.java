/*
 * Holder for one related course card: image, title, category, tag and period texts, like and
 * bookmark icons with their counts, and a completion icon. ButterKnife binds all ten public fields
 * in the constructor, so each id must be present in the card layout.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class RelationLearnHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_category)
    public TextView tvCategory;
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.tv_period)
    public TextView tvPeriod;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.tv_likes_count)
    public TextView tvLikesCount;
    @BindView(R.id.iv_bookmark)
    public ImageView ivBookmark;
    @BindView(R.id.tv_bookmark_count)
    public TextView tvBookmarkCount;
    @BindView(R.id.iv_completion)
    public ImageView ivCompletion;

    public RelationLearnHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
