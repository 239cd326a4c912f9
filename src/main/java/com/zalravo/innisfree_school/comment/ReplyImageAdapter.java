/*
 * Shows a comment's attached images as thumbnails and opens them full screen on tap. The array
 * comes from setImages, which must run before the list is laid out since getItemCount reads its
 * length. Tapping a thumbnail opens an ImageViewer over all the images, starting at the tapped
 * one.
 */
package com.zalravo.innisfree_school.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.learn.holder.ReplyImageItemHolder;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.stfalcon.frescoimageviewer.ImageViewer;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ReplyImageAdapter extends RecyclerView.Adapter<ReplyImageItemHolder> {
    /**
     * Assigned by reference in setImages and read by binding, the tap handler and getItemCount.
     */
    Image[] images;
    Context context;

    public ReplyImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ReplyImageItemHolder holder, int position) {
        try {
            Image image = images[position];
            // Each thumbnail is loaded with the SOURCE disk cache strategy, which keeps the
            // downloaded original.
            Glide.with(context).load(image.getResourceUri()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(holder.ivReply);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL list is rebuilt in array order on each tap. For example, with three
                    // images, tapping the second opens the viewer on all three at index 1.
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < images.length; i++) {
                        urls.add(images[i].getResourceUri());
                    }
                    ImageViewer.Builder viewer = new ImageViewer.Builder<>(context, urls);
                    viewer.setStartPosition(position);
                    viewer.show();
                }
            });
        } catch (Exception e) {
            // A failure while binding is logged, and that thumbnail is left without a click
            // handler.
            DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
        }

    }

    @Override
    public ReplyImageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_reply_images, parent, false);
        return new ReplyImageItemHolder(mView);
    }

    public void setImages(Image[] images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }
}
