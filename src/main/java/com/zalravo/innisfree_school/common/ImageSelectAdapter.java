/*
 * RecyclerView adapter that shows each Link as an image loaded by Picasso from a local file path
 * and shows a selection overlay and check icon when the Link reports isExternal. A row tap goes to
 * the optional ItemClickListener together with the row's adapter position; with no listener set,
 * taps do nothing.
 */
package com.zalravo.innisfree_school.common;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.model.Link;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The adapter keeps this list reference, so later changes to the list show up only once the
     * adapter is notified.
     */
    private List<Link> mImageUriList;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public ImageSelectAdapter(Context context, List<Link> list) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        mImageUriList = list;
    }

    public Link getItem(int position) {
        return mImageUriList.get(position);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.image_select_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // binds the data to the image uri for each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            String sGalPath = "file://" + mImageUriList.get(position).getUri();

            Uri imageUri = Uri.parse(sGalPath);

            // fit() waits until the ImageView has been measured, then scales the image to its
            // size; centerCrop fills that size and crops the overflow.
            Picasso.get().load(sGalPath).fit().centerCrop().into(holder.imageView);

            // Both branches set visibility because recycled holders keep the state of the row they
            // showed before.
            if (mImageUriList.get(position).isExternal()) {
                holder.relativeLayoutSelect.setVisibility(View.VISIBLE);

                holder.imageViewChecked.setVisibility(View.VISIBLE);
            } else {
                holder.relativeLayoutSelect.setVisibility(View.GONE);

                holder.imageViewChecked.setVisibility(View.GONE);
            }
        } catch(Exception e) {

        }
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return mImageUriList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public ImageView imageView;

        public RelativeLayout relativeLayoutSelect;
        public ImageView imageViewChecked;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewImageSelect);

            relativeLayoutSelect = itemView.findViewById(R.id.relativeLayoutSelect);
            imageViewChecked = itemView.findViewById(R.id.imageViewChecked);

            // The whole row is clickable, and this holder is its click handler.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the tap lands while the
            // item is being removed.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Implemented by the screen that owns the adapter to receive row taps.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
