/*
 * Holder for a two-column row of a label and a value text, both bound by ButterKnife in the
 * constructor from tv_text and tv_value.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class PeriodDetailsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.tv_value)
    public TextView tvValue;

    public PeriodDetailsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
