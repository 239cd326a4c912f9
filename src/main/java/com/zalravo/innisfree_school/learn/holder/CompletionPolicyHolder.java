/*
 * Row holder for a RecyclerView exposing an icon, a label and a value view; its constructor has
 * ButterKnife fill the three public fields from the row before any adapter code reads them.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class CompletionPolicyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.tv_value)
    public TextView tvValue;

    public CompletionPolicyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
