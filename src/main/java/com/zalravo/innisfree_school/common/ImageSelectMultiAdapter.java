package com.zalravo.innisfree_school.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.model.ListItemData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageSelectMultiAdapter extends RecyclerView.Adapter<ImageSelectMultiAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<ListItemData> mImageUriList;
    private ItemClickListener mClickListener;

    /**
     * Selected items in the order they were tapped; position on each item mirrors its index here
     * plus one.
     */
    public ArrayList<ListItemData> selectedArray = new ArrayList<>();
    /**
     * Thumbnail cache keyed by the boxed row position, so each video thumbnail is fetched once per
     * position.
     */
    HashMap bitmap = new HashMap();
    boolean isVideo;

    // data is passed into the constructor
    public ImageSelectMultiAdapter(Context context, List<ListItemData> list, boolean isVideo) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        mImageUriList = list;
        this.isVideo = isVideo;
    }

    private Bitmap getImage(int imgId){
        return MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(), imgId, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    public ListItemData getItem(int position) {
        return mImageUriList.get(position);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.image_select_multi_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // binds the data to the image uri for each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {
            if (isVideo) {
                Bitmap bit;
                // Only the first bind of a position queries MediaStore; later binds reuse the
                // cached Bitmap.
                if (bitmap.get(position) == null) {
                    bit = getImage(mImageUriList.get(position).id);
                    bitmap.put(position, bit);
                } else {
                    bit = (Bitmap) bitmap.get(position);
                }
                holder.imageView.setImageBitmap(bit);
            } else {
                // For photo rows, title holds the file path.
                String sGalPath = "file://" + mImageUriList.get(position).title;
                Picasso.get().load(sGalPath).fit().centerCrop().into(holder.imageView);
            }
            // Both branches reset the overlay and check icon because holders are recycled.
            if (mImageUriList.get(position).selected) {
                holder.relativeLayoutSelect.setVisibility(View.VISIBLE);
                holder.imageViewChecked.setBackgroundResource(R.drawable.check_on);
                holder.tvNumber.setText(mImageUriList.get(position).position + "");
            } else {
                holder.relativeLayoutSelect.setVisibility(View.GONE);
                holder.imageViewChecked.setBackgroundResource(R.drawable.check_off);
            }
            // A new listener is attached on every bind, replacing the one left from the holder's
            // previous row.
            holder.linBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index comes from the view's tag, set below on each bind, so the
                    // listener acts on the row the holder shows now.
                    ListItemData item = mImageUriList.get(Integer.parseInt(v.getTag() + ""));
                    if (item.selected) {
                        item.selected = false;
                        selectedArray.remove(item);
                    } else {
                        // Only adding is limited: with one video, or five photos, already picked,
                        // a dialog is shown and nothing changes, while deselecting is always
                        // allowed.
                        if(isVideo){
                            if(selectedArray.size()>=1){
                                Util.notify_dialog(mContext, mContext.getResources().getString(R.string.video1), null);
                                return;
                            }
                        }else{
                            if(selectedArray.size()>=5){
                                Util.notify_dialog(mContext, mContext.getResources().getString(R.string.photo5), null);
                                return;
                            }
                        }
                        item.selected = true;
                        selectedArray.add(item);
                    }
                    // Renumbers after every change; deselecting B from A1, B2, C3 leaves A1 and
                    // C2.
                    for (int i = 0; i < selectedArray.size(); i++) {
                        selectedArray.get(i).position = i + 1;
                    }
                    // A full refresh is needed because renumbering can change the badge of any
                    // selected row, not just the tapped one.
                    notifyDataSetChanged();
                }
            });
            // Tags the row with its current position for the click listener above.
            holder.linBody.setTag(position);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return mImageUriList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout relativeLayoutSelect;
        public ImageView imageViewChecked;
        public TextView tvNumber;
        RelativeLayout linBody;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewImageSelect);

            relativeLayoutSelect = itemView.findViewById(R.id.relativeLayoutSelect);
            imageViewChecked = itemView.findViewById(R.id.imageViewChecked);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            linBody = itemView.findViewById(R.id.linBody);
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
