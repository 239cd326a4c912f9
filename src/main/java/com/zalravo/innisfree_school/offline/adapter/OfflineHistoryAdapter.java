/*
 * Shows a list of offline course history entries, one row each, with a nested list of attendance
 * records inside each row. Entries pile up in the histories list through addHistories and are
 * dropped by clear. Neither method notifies the RecyclerView. onCreateViewHolder inflates a row
 * and onBindViewHolder fills it. Binding first closes the holder, then loads the thumbnail with
 * Glide, sets the degree name and category text, and last gives the nested list a new
 * HistoryAdapter with that entry's attendance.
 */
package com.zalravo.innisfree_school.offline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.network.model.OfflineHistory;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class OfflineHistoryAdapter extends RecyclerView.Adapter<OfflineHistoryViewHolder>{

    /**
     * Backing list shared by getItemCount and binding; a row's position indexes straight into it.
     */
    ArrayList<OfflineHistory> histories = new ArrayList<>();
    Context context;

    public OfflineHistoryAdapter(Context context){
        this.context = context;
    }

    /**
     * Overwritten on every bind, so it only holds the adapter made for the most recently bound
     * row.
     */
    HistoryAdapter historyAdapter;
    /**
     * Builds a new vertical layout manager and HistoryAdapter on each bind, so a recycled row
     * never keeps the previous entry's attendance list.
     */
    private void bindHistoryList(RecyclerView newList, int position) {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        newList.setHasFixedSize(true);
        newList.setLayoutManager(layoutManager1);
        historyAdapter = new HistoryAdapter(context);
        historyAdapter.setModels(histories.get(position).getAttendance());
        newList.setAdapter(historyAdapter);
    }

    /**
     * Appends in the given order and keeps duplicates; a null list throws when the loop starts.
     */
    public void addHistories(List<OfflineHistory> data){
        for (OfflineHistory model: data) {
            this.histories.add(model);
        }
    }
    public void clear() {
        this.histories.clear();
    }

    @Override
    public void onBindViewHolder(OfflineHistoryViewHolder holder, int position) {

        try {
            holder.collapse();
            // An entry without a thumbnail loads an empty string, so Glide still runs and the
            // image view gets the load's failure result rather than the old picture.
            String imgUrl = histories.get(position).getThumbnail() != null ? histories.get(position).getThumbnail().getResourceUri() : "";
            DrawableRequestBuilder<String> glideRequest = Glide.with(context).load(imgUrl);
            // Nothing is written to the disk cache, so each bind fetches the image again.
            glideRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            // Both callbacks return false, which leaves Glide's own handling in place: the image
            // or error is set on the target as usual.
            glideRequest.listener(new RequestListener<String, GlideDrawable>() {
                @Override public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                     boolean isFirstResource) {
                    return false;
                }

                @Override public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }


            });
            glideRequest.into(holder.ivImage);

            holder.tvTitle.setText(histories.get(position).getDegreeName());
            holder.tvCategory.setText(histories.get(position).getCategory().getText());

        // Runs last, so if any earlier line throws, the nested list keeps the adapter from this
        // holder's previous binding.
        bindHistoryList(holder.historyList, position);
        } catch (NullPointerException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch(Exception e) {
            DebugLog.logErrorTagged("MainNewAdapter", "error : "+ e);
    }

    }

    @Override
    public OfflineHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_offline_history, parent, false);
        return new OfflineHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }
}
