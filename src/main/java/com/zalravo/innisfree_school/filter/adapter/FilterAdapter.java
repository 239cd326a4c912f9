/*
 * Lists the filter sections, each with a title and a nested chip list. addGroup appends a name and
 * a FilterChild array at the same index. Binding a row gives its nested RecyclerView a chips
 * layout and a new ChildFilterAdapter over that section's array, and every chip selection is
 * forwarded to this adapter's listener. The childAdapters array is sized from the group count when
 * the first row is created, so groups need to be added before the list first lays out.
 */
package com.zalravo.innisfree_school.filter.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.network.model.FilterChild;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterItemHolder> {

    /**
     * names and childLists are parallel: index i in both describes the same section.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<FilterChild[]> childLists = new ArrayList<>();
    Context context;

    /**
     * Null until the first row is created; it holds one slot per section, and each bind replaces
     * that section's slot.
     */
    ChildFilterAdapter[] childAdapters = null;
    private SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged(boolean isSelected);
    }

    public FilterAdapter(Context context, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void setupChildRecycler(RecyclerView rv, final int position) {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setChildGravity(Gravity.LEFT)
                .build();
        // The cast holds for RecyclerView's default animator; turning off change animations stops
        // cross-fades when a chip's content changes.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // A fixed size lets RecyclerView skip relaying itself out when the chip adapter's contents
        // change.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(chipsLayoutManager);

        // This wrapper forwards each chip's selected or deselected state unchanged to the listener
        // given in the constructor.
        childAdapters[position] = new ChildFilterAdapter(context, new SelectionListener() {
            @Override
            public void onSelectionChanged(boolean isSelected) {
                listener.onSelectionChanged(isSelected);
            }
        });
        // The child adapter gets the same array, not a copy, which is what getGroupChildren relies
        // on.
        childAdapters[position].setItems(childLists.get(position));
        rv.setAdapter(childAdapters[position]);
    }

    public void addGroup(String section, FilterChild[] items) {
        names.add(section);
        childLists.add(items);
    }

    /**
     * The section's own FilterChild array, which its child adapter shares, so the chips'
     * selections show here whether or not the section has been bound yet.
     */
    public List<FilterChild> getGroupChildren(int position) {
        // Arrays.asList gives a fixed-size list backed by the array, so calling add or remove on
        // it throws.
        return Arrays.asList(childLists.get(position));
    }


    @Override
    public FilterItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_filter, parent, false);
        FilterItemHolder brandsViewHolder = new FilterItemHolder(v);
        // Created once: if 3 groups were added before the first row was made, the slots are
        // indexed 0 to 2.
        if (childAdapters == null) {
            childAdapters = new ChildFilterAdapter[getItemCount()];
        }
        return brandsViewHolder;
    }

    @Override
    public void onBindViewHolder(final FilterItemHolder holder, final int position) {
        try {
            // Recycled holders may carry a hidden separator, so it is reset first; the last row
            // hides it, for example position 4 when there are 5 sections.
            holder.seperator.setVisibility(View.VISIBLE);
            if (((position + 1) == getItemCount()))
                holder.seperator.setVisibility(View.GONE);

            holder.tvName.setText(names.get(position));
            setupChildRecycler(holder.rvChildFilter, position);

        } catch (Exception e) {
            // Binding errors are logged under the tag MainNewAdapter and are not rethrown.
            DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
        }
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

}
