/*
 * Feeds a RecyclerView of content cards. Each card shows a title, the learning end date, like and
 * clip counts, a category path, hashtags, a completion medal and a Glide thumbnail. Items only
 * accumulate through addContents, and getItemCount follows that list. A tap on a card reports the
 * content id to the plain click listener. The like and bookmark icons report an action and the id
 * to the learn listener. Every binding step runs inside one try block, so a missing nested field
 * stops the binding partway and is only logged.
 */
package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Content;
import com.zalravo.innisfree_school.common.network.model.ContentData;
import com.zalravo.innisfree_school.common.network.model.LeanTags;
import com.zalravo.innisfree_school.learn.holder.RelationLearnHolder;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class RelationLearnAdapter extends RecyclerView.Adapter<RelationLearnHolder> {
    private Context context;
    private AdapterListener.IOnClickAdapter onClickListener;
    private AdapterListener.ILearnClickAdapter learnClickListener;
    /**
     * Starts empty and only grows. No method here removes or replaces items.
     */
    private List<Content> contents;


    public RelationLearnAdapter(Context context, AdapterListener.IOnClickAdapter clickAdapter, AdapterListener.ILearnClickAdapter learnClickAdapter){
        this.context = context;
        this.onClickListener = clickAdapter;
        this.learnClickListener = learnClickAdapter;

        contents = new ArrayList<>();
    }

    /**
     * Appends without notifying the adapter, so new cards appear only after the caller triggers a
     * notify call.
     */
    public void addContents(ContentData contentData){
        for(Content content : contentData.getContent()){
            contents.add(content);
        }
    }



    @Override
    public RelationLearnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cv_relation_learn_item, parent, false);

        RelationLearnHolder vh = new RelationLearnHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RelationLearnHolder holder, final int position) {

        // Any exception, such as a null nested field in the chained getters below, ends binding at
        // that step. The holder then keeps whatever was already set on it.
        try{

            final Content content = contents.get(position);

            String title = content.getName();
            Integer likeCount = content.getLikesCount();
            Integer bookmarkCount = content.getClippingCount();

            // Reads the end of the learning period. A missing policy or learning object throws
            // here and skips the rest of the card.
            long enddate = content.getPeriodPolicy().learning.getEnd();

            // Prefixes "~ " to the date formatted as yyyy.MM.dd, so the text reads as "until" that
            // date.
            holder.tvPeriod.setText(String.format("~ %s", AppUtils.formatTimestamp(context, enddate, "yyyy.MM.dd")));

            holder.tvTitle.setText(title);

            // The counts are Integer objects. A null count throws on toString and is caught below.
            holder.tvLikesCount.setText(likeCount.toString());
            holder.tvBookmarkCount.setText(bookmarkCount.toString());

            // Joins the top category name and its child's name, for example "A" and "B" give "A >
            // B".
            String category = content.getHcategory().getName() +" > " +content.getHcategory().getChild().getName();


            holder.tvCategory.setText(category);

            String imageURL = content.getThumbnail().getResourceUri();
            String learnStatus = content.getLearningStatus().getValue();

            List<LeanTags> tags = contents.get(position).getTags();

            // Cleared first, because the appends below would otherwise add to the tags of whatever
            // item this recycled holder showed before.
            holder.tvTag.setText("");

            // Each tag becomes "#" plus its name, then two spaces. Tags x and y give "#x  #y  ".
            for(LeanTags tag : tags){
                holder.tvTag.append("#"+tag.getName());
                holder.tvTag.append("  ");
            }

            // Only the exact status "COMPLETION" shows the gray medal. Every other status hides
            // it, which also resets a recycled holder.
            if(learnStatus.equals("COMPLETION")){
                holder.ivCompletion.setVisibility(View.VISIBLE);
                holder.ivCompletion.setImageDrawable(context.getResources().getDrawable(R.drawable.medal_icon_gray));
            }else{
                holder.ivCompletion.setVisibility(View.GONE);
            }

            holder.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts as a toggle. If the item is not liked it sends eLike, otherwise
                    // eLikeCancel, together with the content id.
                    if(!content.getLikes())
                        learnClickListener.onAdapterItemClicked(AppEnumType.LearnAction.eLike, content.getId());
                    else
                        learnClickListener.onAdapterItemClicked(AppEnumType.LearnAction.eLikeCancel, content.getId());

                }
            });

            holder.ivBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A non-null clipping register sends eClipping, and a null one sends
                    // eClippingCancel.
                    if(content.getClippingRegister()!=null)
                        learnClickListener.onAdapterItemClicked(AppEnumType.LearnAction.eClipping, content.getId());
                    else
                        learnClickListener.onAdapterItemClicked(AppEnumType.LearnAction.eClippingCancel, content.getId());

                }
            });



            com.bumptech.glide.DrawableTypeRequest thumbnail = com.bumptech.glide.Glide.with(context).load(imageURL);
            // NONE keeps thumbnails out of the disk cache, so they are fetched again unless
            // Glide's memory cache still holds them.
            thumbnail.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);




            // Both callbacks return false, so Glide's normal handling of the target runs
            // unchanged.
            thumbnail.listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public boolean onException(Exception e, final String s, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }
                @Override
                public boolean onResourceReady(final com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean
                        isFromMemoryCache, boolean isFirstResource) {
                    return false;

                }
            });


            thumbnail.into(holder.ivImage);

            // Reports the content id rather than the adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onAdapterItemClicked(content.getId());
                }
            });

        }catch (NullPointerException e) {
            DebugLog.logErrorTagged("LearnOnlineItemAdapter", "NullPointerException : " + e);
        }catch(Exception e){
            DebugLog.logErrorTagged("LearnOnlineItemAdapter", "error : " + e);
        }
    }

    @Override
    public int getItemCount() {
        // Equals the number of items added so far, and is zero before the first addContents call.
        return contents.size();

    }
}
