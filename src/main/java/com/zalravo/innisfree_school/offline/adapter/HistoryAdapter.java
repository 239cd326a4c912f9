package com.zalravo.innisfree_school.offline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.attendance.activity.model.AttendanceInfo;
import com.zalravo.innisfree_school.common.util.AppUtils;

/**
 * The attendance entries inside one offline history row: each entry's start time and its
 * attendance state. Rows are 32dp high, which OfflineHistoryViewHolder counts on when it expands.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    private final Context context;
    private AttendanceInfo[] models = new AttendanceInfo[0];

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null array shows no rows.
     */
    public void setModels(AttendanceInfo[] models) {
        this.models = models != null ? models : new AttendanceInfo[0];
        notifyDataSetChanged();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_attendance_history, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        AttendanceInfo info = models[position];
        holder.tvDate.setText(AppUtils.formatTimestamp(context, info.getStartTime(), "yyyy.MM.dd HH:mm"));
        // AttendanceInfo may hold no state; the row then shows the date alone.
        holder.tvStatus.setText(info.getSubCategory() != null ? info.getSubCategory().getText() : "");
    }

    @Override
    public int getItemCount() {
        return models.length;
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        final TextView tvDate;
        final TextView tvStatus;

        HistoryHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
