/*
 * Holds the thumbnail image and current-item image of one list row. The constructor hands the row
 * view to ButterKnife.bind, which fills both annotated fields from the ids in that view.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class SlideMapHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.iv_thumb)
  public ImageView ivThumb;

  @BindView(R.id.iv_current_item)
  public ImageView ivCurrentItem;

  public SlideMapHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
