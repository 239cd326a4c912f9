/*
 * Holds one filter section row: a title, an arrow, and a nested chip list inside rlChild. Every
 * new row starts collapsed. A click anywhere on the row toggles rlChild between visible and gone
 * and swaps the arrow between the expand and collapsing drawables.
 */
package com.zalravo.innisfree_school.filter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class FilterItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;

    @BindView(R.id.rv_child_filter)
    public RecyclerView rvChildFilter;

    @BindView(R.id.seperator)
    public ImageView seperator;

    @BindView(R.id.rl_child)
    public RelativeLayout rlChild;

    private boolean expanded = false;

    public FilterItemHolder(final View itemView) {
        super(itemView);
        // Binding must run before the lines below, because they use rlChild and ivArrow.
        ButterKnife.bind(this, itemView);
        // The whole row is the toggle target, not just the arrow.
        itemView.setOnClickListener(this);

        // expanded is false when this runs, so every new holder starts collapsed with the expand
        // arrow.
        if (!expanded) {
            rlChild.setVisibility(View.GONE);
            ivArrow.setImageDrawable(itemView.getResources().getDrawable(R.drawable.expand));
        }
    }

    @Override
    public void onClick(View view) {
        // The state is read from rlChild's visibility; any value other than VISIBLE counts as
        // collapsed and will expand on the click.
        if (rlChild.getVisibility() == View.VISIBLE) {
            rlChild.setVisibility(View.GONE);
            ivArrow.setImageDrawable(view.getResources().getDrawable(R.drawable.expand));
        } else {
            rlChild.setVisibility(View.VISIBLE);
            ivArrow.setImageDrawable(view.getResources().getDrawable(R.drawable.collapsing));
        }
    }
}
