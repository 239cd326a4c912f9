/*
 * Holder for one online course row in a RecyclerView: image, title, category and period, like and
 * bookmark icons with their counts, a learn count, and completion, essential and exam labels. The
 * constructor binds all twelve public fields through ButterKnife, so every listed id must exist in
 * the row layout or binding throws.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class LearnOnlineItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_category)
    public TextView tvCategory;
    @BindView(R.id.tv_period)
    public TextView tvperiod;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.iv_bookmark)
    public ImageView ivBookmark;
    @BindView(R.id.tv_likes_count)
    public TextView tvLikesCount;
    @BindView(R.id.tv_bookmark_count)
    public TextView tvBookmarkCount;
    @BindView(R.id.tv_learn_count)
    public TextView tvLearnCount;
    @BindView(R.id.tv_completion)
    public TextView tv_Completion;
    @BindView(R.id.tv_essential)
    public TextView tvEssential;
    @BindView(R.id.tv_exam)
    public TextView tvExam;

    public LearnOnlineItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
