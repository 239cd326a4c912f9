/*
 * Holds one filter chip row: a name label, the clickable chip container and a delete icon.
 * ButterKnife binds all three in the constructor, so the row layout must contain team_member_name,
 * btn_filter_chips and btn_del.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class FilterChipsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.team_member_name)
    public TextView teamMemberName;
    @BindView(R.id.btn_filter_chips)
    public LinearLayout btnFilterChips;
    @BindView(R.id.btn_del)
    public ImageView btnDel;

    public FilterChipsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
