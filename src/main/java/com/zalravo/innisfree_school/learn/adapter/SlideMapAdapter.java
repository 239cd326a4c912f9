/*
 * Shows a row of slide thumbnails in a RecyclerView. It is driven by two parallel arrays, URLs and
 * enabled flags, which setItems must supply before the list is laid out, because getItemCount
 * reads the URL array's length. Disabled slides are dimmed, and tapping one shows a toast instead
 * of reporting. Tapping an enabled slide sends its position to the listener. currentPosition picks
 * the one slide whose highlight overlay is visible. setCurrentPosition does not notify the
 * adapter, so the highlight moves only when items are rebound.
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
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.learn.holder.SlideMapHolder;
import com.zalravo.innisfree_school.common.util.DebugLog;

public class SlideMapAdapter extends RecyclerView.Adapter<SlideMapHolder> {
    private AdapterListener.IOnClickAdapter listener;
    String[] imageUrls = null;
    /**
     * Indexed by the same positions as imageUrls, so it must be at least as long.
     */
    boolean[] enabled;
    private int currentPosition = 0;


    Context context;

    public SlideMapAdapter(Context context){
        this.context = context;
    }


    @Override
    public SlideMapHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_slide_map, parent, false);
        return new SlideMapHolder(v);
    }


    @Override
    public void onBindViewHolder(final SlideMapHolder holder, final int position) {

        try{

            // A null URL skips the image, dimming and highlight setup, so the holder keeps its
            // previous look. It still gets the click handler below.
            if(imageUrls[position] != null){
                GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.image_round_bg);
                holder.ivThumb.setBackground(drawable);
                holder.ivThumb.setClipToOutline(true);

                com.bumptech.glide.DrawableTypeRequest thumbnail = com.bumptech.glide.Glide.with(context).load(imageUrls[position]);
                thumbnail.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
                thumbnail.into(holder.ivThumb);

                // Cleared before the dim filter may be applied again, because a recycled holder
                // can still carry it from a disabled slide.
                holder.ivThumb.clearColorFilter();
                // disabled slides are shown dimmed
                if(!enabled[position]) {
                    // MULTIPLY scales each color channel by 0x90/0xFF, that is 144/255, or about
                    // 56%. For example, white becomes #909090.
                    holder.ivThumb.setColorFilter(Color.parseColor("#909090"), PorterDuff.Mode.MULTIPLY);
                }

                GradientDrawable d1 = (GradientDrawable) context.getResources().getDrawable(R.drawable.image_selected_round_bg);
                holder.ivCurrentItem.setBackground(d1);
                holder.ivCurrentItem.setClipToOutline(true);

                // Hidden first and then shown only at currentPosition, so a recycled holder never
                // keeps a stale highlight.
                holder.ivCurrentItem.setVisibility(View.GONE);

                if(position == currentPosition) {
                    holder.ivCurrentItem.setVisibility(View.VISIBLE);

                }

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, but reads the enabled array as it
                    // is at click time.
                    if(!enabled[position]) {
                        Toast.makeText(context, context.getString(R.string.cannot_move), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    listener.onAdapterItemClicked(position);
                }
            });

        }catch(Exception e){
            DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
        }
    }

    /**
     * Only stores the index. The caller must rebind the affected items for the highlight to move.
     */
    public void setCurrentPosition(int pos) {
        currentPosition = pos;
    }

    @Override
    public int getItemCount() {
        return imageUrls.length;
    }


    public void setItems(String[] urls, boolean[] enable){
        imageUrls = urls;
        enabled = enable;
    }

    public void setListener(AdapterListener.IOnClickAdapter listener){
        this.listener = listener;
    }


}
