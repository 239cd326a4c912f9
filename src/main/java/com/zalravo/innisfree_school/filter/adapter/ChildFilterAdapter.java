/*
 * Shows one filter section's FilterChild array as toggle chips. Each click flips that item's
 * selected flag in the array, changes the chip's leading icon and tint to match, and reports the
 * new state through the listener it was built with. setItems must be called before the
 * RecyclerView first asks for the item count.
 */
package com.zalravo.innisfree_school.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.network.model.FilterChild;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.google.android.material.button.MaterialButton;

public class ChildFilterAdapter extends RecyclerView.Adapter<ChildFilterAdapter.FilterItemHolder> {

    /**
     * Kept by reference, so selection changes are written straight into the array the caller
     * passed in.
     */
    FilterChild[] items;
    Context context;
    FilterAdapter.SelectionListener listener;

    public FilterChild[] getItems() {
        return items;
    }

    public ChildFilterAdapter(Context context, FilterAdapter.SelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ChildFilterAdapter.FilterItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_child_filter, parent, false);
        return new ChildFilterAdapter.FilterItemHolder(v);
    }

    @Override
    public void onBindViewHolder(final ChildFilterAdapter.FilterItemHolder holder, final int position) {
        // Any exception during binding is logged and swallowed, so a row can be left partly bound.
        try {
            holder.btn.setText(items[position].getName());

            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle: an unselected item becomes selected and gets the done icon with the
                    // e99a6c tint; a selected item loses the icon and gets the cfd8dc tint.
                    if (!items[position].isSelected()) {
                        items[position].setSelected(true);
                        holder.btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_white_18dp, 0, 0, 0);
                        holder.btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.material_color_e99a6c));
                        // The listener receives only the new state, true or false, and not which
                        // item changed.
                        listener.onSelectionChanged(true);
                    } else {
                        items[position].setSelected(false);
                        holder.btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        holder.btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.material_color_cfd8dc));
                        listener.onSelectionChanged(false);

                    }

                }
            });


        } catch (Exception e) {
            DebugLog.logErrorTagged("ChildFilterAdapter", "error : " + e);
        }
    }

    public void setItems(FilterChild[] items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so it fails if setItems has not run yet.
        return items.length;
    }

    /**
     * Inner holder; ButterKnife.bind fills btn through
     * ChildFilterAdapter$FilterItemHolder_ViewBinding.
     */
    public class FilterItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_item)
        MaterialButton btn;
        public FilterItemHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
