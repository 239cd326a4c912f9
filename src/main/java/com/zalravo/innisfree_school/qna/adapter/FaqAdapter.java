/*
 * Binds a list of FAQ entries into rows of an item layout, each entry holding a question, an
 * answer and optional thumbnail images. setItems must be called before the RecyclerView asks for a
 * count, because items has no initial list. For a row with thumbnails, onBindViewHolder fills the
 * row's nested RecyclerView with a vertical image list. Once the row has been laid out, it sums
 * the heights of those images scaled to the row width and passes the total to the holder as extra
 * height.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.image_list.ImageListAdapter;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.util.DisplayUtil;
import com.zalravo.innisfree_school.qna.model.FaqData;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<FaqViewHolder> {

    ArrayList<FaqData> items;

    /**
     * Replaced on each bind that has thumbnails, so it refers only to the image list of the row
     * bound most recently.
     */
    private ImageListAdapter imageAdapter;

    Context context;

    public FaqAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Passes every Image in the entry's thumbnail list to setData one at a time, in list order;
     * the click callback does nothing with taps.
     */
    private void setupImageList(RecyclerView view, int position) {
        LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        view.setHasFixedSize(true);
        view.setLayoutManager(lm);

        imageAdapter = new ImageListAdapter(context, new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer result) {
            }
        });

        for (Image i: items.get(position).thumbnail) {
            imageAdapter.setData(i);
        }
        view.setAdapter(imageAdapter);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        try {
            holder.collapse();
            holder.tvQ.setText(items.get(position).Q);
            holder.tvA.setText(items.get(position).A);

            if (items.get(position).thumbnail != null && items.get(position).thumbnail.size() > 0) {// 이미지가 있을 때
                setupImageList(holder.rvImage, position);
                // Posted so that the width is read after the row has been measured and laid out,
                // since during binding it can still be 0. The Runnable runs later, so exceptions
                // thrown inside it are not caught by this method's try.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        int adapterWidth = holder.itemView.getWidth();
                        int totalImageHeight = 0;
                        for(int i = 0; i < items.get(position).thumbnail.size(); i++) {
                            // Each image is scaled to fit the row width less 50 dp. For example, a
                            // 1080 px row with the margin at 150 px leaves 930 px, so an image 465
                            // wide and 300 high scales by 2.0 and adds 600 px. Each running sum is
                            // truncated to int.
                            float scaleFactor = ((float) (adapterWidth - DisplayUtil.dpToPx(context, 50.0F)) / (float) items.get(position).thumbnail.get(i).getWidth());
                            totalImageHeight = (int) (totalImageHeight + items.get(position).thumbnail.get(i).getHeight() * scaleFactor);
                        }

                        holder.setExtraHeight(totalImageHeight);
                    }
                });
            } else {
                // Clears any image list and extra height left over from a recycled binding for
                // rows that have no thumbnails.
                holder.rvImage.setAdapter(null);
                holder.setExtraHeight(0);
            }

        } catch (NullPointerException e){
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
        }
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_faq, parent, false);
        FaqViewHolder vh = new FaqViewHolder(rootView);

        rootView.getWidth();
        return vh;
    }

    public void setItems(ArrayList<FaqData> items) { this.items = items; }

    @Override
    public int getItemCount() {
        // Throws if setItems has not been called, because items starts out null.
        return items.size();
    }
}
