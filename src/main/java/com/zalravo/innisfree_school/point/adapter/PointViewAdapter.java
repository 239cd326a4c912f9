/*
 * Shows an array of Point records as RecyclerView rows, one rv_point row per element, with name,
 * amount, date and status text. The array comes from setPoints and is read directly by position.
 */
package com.zalravo.innisfree_school.point.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.network.model.Point;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;

public class PointViewAdapter extends RecyclerView.Adapter<PointViewAdapter.PointViewHolder> {
    /**
     * Null until setPoints; getItemCount reads its length, so it must be set before the
     * RecyclerView asks for a count.
     */
    Point[] points;
    Context context;

    public class PointViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_point)
        TextView tvPoint;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public PointViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PointViewAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void onBindViewHolder(PointViewAdapter.PointViewHolder holder, final int position) {

        // Name, amount and date are computed before any view is set, so if one of those reads
        // throws, the holder keeps the text of the row it last showed. A NullPointerException is
        // shown as a toast, and anything else is logged.
        try{
            String eventName;
            String eventPoint;

            eventName= points[position].getExplain();
            // Example: 150 becomes "150P"; unlike the screen header, no plus sign is added.
            eventPoint= String.format("%dP",points[position].getPoint()); //point에 P 붙이기
            long etime = points[position].getAssignTime();
            String eventTime= AppUtils.formatTimestamp(context,etime,"yyyy.MM.dd");

            holder.tvName.setText(eventName);
            holder.tvPoint.setText(eventPoint);
            holder.tvDate.setText(eventTime);
            holder.tvStatus.setText(points[position].getType().getText());

        }catch(NullPointerException ex){
            Toast.makeText( context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }catch(Exception ex){
            DebugLog.logErrorTagged("PointViewAdapter", "error : " + ex);
        }
    }


    @Override
    public PointViewAdapter.PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = inflater.inflate(R.layout.rv_point, parent, false);
        return new PointViewHolder(view);
    }

    /**
     * Replaces the array without notifying the RecyclerView.
     */
    public void setPoints(Point[] points) {
        this.points = points;
    }

    @Override
    public int getItemCount() {
        return points.length;
    }
}
