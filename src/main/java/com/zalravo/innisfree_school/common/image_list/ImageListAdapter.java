/*
 * Shows a list of images in a RecyclerView. Each image is loaded with Glide into its holder's
 * ImageView, and taps are reported by position to the click listener given at construction. Items
 * are only appended, through the two setData methods, and getImageList returns their resource URIs
 * in display order.
 */
package com.zalravo.innisfree_school.common.image_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.util.DebugLog;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListHolder> {
    protected static final String TAG = "MainNoticeAdapter";

    private Context context;
    private AdapterListener.IOnClickAdapter iOnClickAdapter;

    /**
     * Backing list in display order; duplicates are kept, and this class never removes entries.
     */
    private ArrayList<Image> imageList = new ArrayList<>();

    public ImageListAdapter(Context context, AdapterListener.IOnClickAdapter iOnClickAdapter) {

        this.context = context;
        this.iOnClickAdapter = iOnClickAdapter;

    }

    /**
     * Builds a new list of the images' resource URI strings, so changing it leaves the adapter
     * untouched; with two images added, it returns their two URIs in the order they were added.
     */
    public ArrayList<String> getImageList(){
        ArrayList<String> imageStringList = new ArrayList<>();
        for(Image image : imageList){
            imageStringList.add(image.getResourceUri());
        }

        return imageStringList;
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public void onBindViewHolder(ImageListHolder holder, int position) {
        try {
            // The image is loaded from the item's resource URI, and SOURCE keeps the originally
            // fetched data in Glide's disk cache.
            DrawableTypeRequest request = Glide.with(context).load(imageList.get(position).getResourceUri());
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.into(holder.ivImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position this holder was last bound with to the listener.
                    iOnClickAdapter.onAdapterItemClicked(position);

                }
            });
        } catch(Exception e) {
            DebugLog.logErrorTagged(TAG, "error : " + e);
        }
    }

    @Override
    public ImageListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_image_list ,parent,false);
        ImageListHolder viewHolder = new ImageListHolder(view);

        return viewHolder;
    }

    /**
     * Appends one image; neither setData overload calls a notify method, so the displayed list
     * changes only after the adapter is notified elsewhere.
     */
    public void setData(Image data) {
        imageList.add(data);
    }

    /**
     * Appends every array element in order, after the images already held.
     */
    public void setData(Image[] data) {
        for(Image iamge : data){
            imageList.add(iamge);
        }

    }


}
