/*
 * Holds the thumbnail, date and name views of one badge row; ButterKnife.bind fills the three
 * public fields in the constructor so BadgeAdapter can write to them directly.
 */
package com.zalravo.innisfree_school.badge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class MyBadgesHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.iv_thumb)
  public ImageView ivThumb;
  @BindView(R.id.tv_date)
  public TextView tvDate;
  @BindView(R.id.tv_name)
  public TextView tvName;

  public MyBadgesHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
