/*
 * Holds the views of one navigator list row. The constructor binds every annotated field to its
 * view by id inside itemView, so all fields are set before NavigatorBankAdapter writes to them.
 */
package com.zalravo.innisfree_school.navigatorbank.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class NavigatorBankItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_type) public TextView tvType;
    @BindView(R.id.tv_status) public TextView tvStatus;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_team) public TextView tvTeam;
    @BindView(R.id.tv_date) public TextView tvDate;
    @BindView(R.id.tv_count) public TextView tvCount;
    @BindView(R.id.btn_kakao) public LinearLayout btnKakao;

    // status view
    @BindView(R.id.view_status) public LinearLayout viewStatus;

    public NavigatorBankItemHolder(View itemView) {
        super(itemView);
        // Lookups are limited to this row's itemView, so ids repeated in other rows do not clash.
        ButterKnife.bind(this, itemView);
    }
}
