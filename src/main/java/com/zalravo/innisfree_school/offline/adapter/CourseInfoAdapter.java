package com.zalravo.innisfree_school.offline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.learn.holder.CompletionPolicyHolder;
import com.zalravo.innisfree_school.offline.model.CourseInfoItem;

import java.util.ArrayList;

/**
 * Shows the course card's rows (venue, registration period, day, learners), each an icon, a label
 * and its value. It uses the same row as the completion policy list.
 */
public class CourseInfoAdapter extends RecyclerView.Adapter<CompletionPolicyHolder> {
    private final ArrayList<CourseInfoItem> items = new ArrayList<>();

    /**
     * The context is not kept.
     */
    public CourseInfoAdapter(Context context) {
        super();
    }

    /**
     * Appends a row and shows it; the callers add rows after the adapter is set.
     */
    public void addItem(CourseInfoItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public CompletionPolicyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_icon_text_value, parent, false);
        return new CompletionPolicyHolder(view);
    }

    @Override
    public void onBindViewHolder(CompletionPolicyHolder holder, int position) {
        CourseInfoItem item = items.get(position);
        holder.ivIcon.setImageResource(item.icon);
        holder.tvText.setText(item.text);
        holder.tvValue.setText(item.value);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
