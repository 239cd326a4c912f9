/*
 * Holder for one exam row: a completion check box, a name and a status text. The constructor binds
 * all three by id through ButterKnife, so they are non-null once construction returns.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class OnlineExamItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cb_complete)
    public CheckBox cbComplete;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_status)
    public TextView tvStatus;

    public OnlineExamItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
