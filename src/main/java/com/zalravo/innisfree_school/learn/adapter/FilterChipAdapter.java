package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.filter.model.FilterItem;
import com.zalravo.innisfree_school.learn.holder.FilterChipsHolder;

import java.util.ArrayList;

/**
 * One chip per applied filter. A chip's delete button removes it from the list and then reports
 * the removed position, so the listener reads the remaining chips through getItemCount and
 * getSelectedFilters.
 */
public class FilterChipAdapter extends RecyclerView.Adapter<FilterChipsHolder> {
    private final AdapterListener.IOnClickAdapter listener;
    private ArrayList<FilterItem> items = new ArrayList<>();

    /**
     * The context is not kept.
     */
    public FilterChipAdapter(Context context, AdapterListener.IOnClickAdapter listener) {
        super();
        this.listener = listener;
    }

    /**
     * Copies the list, so deleting a chip leaves the caller's list as it was.
     */
    public void setItems(ArrayList<FilterItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public ArrayList<FilterItem> getSelectedFilters() {
        return items;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public FilterChipsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_filter_chip, parent, false);
        return new FilterChipsHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterChipsHolder holder, int position) {
        holder.teamMemberName.setText(items.get(position).getName());
        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position, since earlier deletions shift the rows.
                int removed = holder.getAdapterPosition();
                if (removed == RecyclerView.NO_POSITION) return;
                items.remove(removed);
                notifyDataSetChanged();
                listener.onAdapterItemClicked(removed);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
