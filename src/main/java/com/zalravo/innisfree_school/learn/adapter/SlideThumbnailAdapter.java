/*
 * Fills a RecyclerView with small slide thumbnails, each decoded by Glide at a fixed size. Two
 * parallel arrays from setItems drive it, URLs and enabled flags, and they must be set before
 * layout because getItemCount reads the URL array's length. A disabled slide is dimmed, and
 * tapping it shows a toast. Tapping an enabled slide passes its position to the
 * OnThumbnailClickListener. currentPosition selects the single thumbnail whose highlight overlay
 * is shown. Changing it has no effect until items are rebound.
 */
package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.learn.holder.SlideThumbnailHolder;
import com.zalravo.innisfree_school.common.util.DebugLog;

public class SlideThumbnailAdapter extends RecyclerView.Adapter<SlideThumbnailHolder> {
    private OnThumbnailClickListener listener;
    String[] imageUrls = null;
    private boolean[] enabled;
    private int currentPosition = 0;


    /**
     * The callback receives the clicked adapter position, boxed to an Integer.
     */
    public interface OnThumbnailClickListener {
        void onItemClick(Integer mapId);
    }

    Context context;

    public SlideThumbnailAdapter(Context context){
        this.context = context;
    }


    @Override
    public SlideThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_slide_thumbnail, parent, false);
        return new SlideThumbnailHolder(v);
    }


    @Override
    public void onBindViewHolder(final SlideThumbnailHolder holder, final int position) {

        try{

            // Unlike the map strip, there is no null check, so every position loads its URL and
            // receives the full styling.
            GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.image_round_bg);
            holder.ivThumb.setBackground(drawable);
            holder.ivThumb.setClipToOutline(true);

            com.bumptech.glide.DrawableTypeRequest thumbnail = com.bumptech.glide.Glide.with(context).load(imageUrls[position]);
            // Decodes the image at 200 by 200 pixels whatever the view's size, which keeps the
            // thumbnails' memory use small.
            thumbnail.override(200,200);
            thumbnail.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
            thumbnail.into(holder.ivThumb);

            GradientDrawable d1 = (GradientDrawable) context.getResources().getDrawable(R.drawable.image_selected_round_bg);
            holder.ivCurrentItem.setBackground(d1);
            holder.ivCurrentItem.setClipToOutline(true);

            // Hidden on every bind and shown again only at currentPosition, which resets recycled
            // holders.
            holder.ivCurrentItem.setVisibility(View.GONE);

            // Reset first, because the holder may have been dimmed for a disabled slide it showed
            // earlier.
            holder.ivThumb.clearColorFilter();
            // disabled slides are shown dimmed
            if(!enabled[position]) {
                // Multiplying by gray #909090 scales each channel to 144/255 of its value, about
                // 56%.
                holder.ivThumb.setColorFilter(Color.parseColor("#909090"), PorterDuff.Mode.MULTIPLY);

            }

            if(position == currentPosition) {
                holder.ivCurrentItem.setVisibility(View.VISIBLE);

            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the enabled array at click time using the position captured when the
                    // item was bound.
                    if(!enabled[position]) {
                        Toast.makeText(context, context.getString(R.string.cannot_move), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    listener.onItemClick(position);
                }
            });

        }catch(Exception e){
            DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
        }
    }

    /**
     * Stores the index without notifying the adapter. Items must be rebound before the highlight
     * changes.
     */
    public void setCurrentPosition(int pos) {
        currentPosition = pos;
    }

    @Override
    public int getItemCount() {
        return imageUrls.length;
    }

    /**
     * Both arrays are kept as given. Position n reads urls[n] and enabled[n], so the flags must
     * cover every URL.
     */
    public void setItems(String[] urls, boolean[] enabled){
        imageUrls = urls;
        this.enabled = enabled;
    }

    public void setListener(OnThumbnailClickListener listener){
        this.listener = listener;
    }


}
