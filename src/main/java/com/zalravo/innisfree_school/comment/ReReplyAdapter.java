/*
 * Binds the replies under one top-level comment into rows of a RecyclerView. ReplyAdapter makes
 * one instance per comment row, passes itself as the click listener, and hands over the child list
 * through setComments. That call must come before the list is laid out, since getItemCount reads
 * that list. Each row shows the author header, the text, an optional horizontal strip of images
 * served by a ReplyImageAdapter kept on the holder, the date, the like count and the like icon.
 * Edit and delete buttons appear only on the signed-in user's own replies, and every tap is
 * reported as a ReplyAction together with the row's top offset.
 */
package com.zalravo.innisfree_school.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Auditor;
import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.learn.holder.ReReplyItemHolder;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class ReReplyAdapter extends RecyclerView.Adapter<ReReplyItemHolder> {

    Context context;
    /**
     * Receives every tap from these rows; when ReplyAdapter builds this adapter, this is the
     * ReplyAdapter itself, which relays the event outward.
     */
    AdapterListener.IReplyClickAdapter replyClickListener;
    /**
     * Assigned by reference in setComments and read by getItemCount and by the click listeners at
     * tap time.
     */
    ArrayList<Comment> comments;

    public ReReplyAdapter(Context context, AdapterListener.IReplyClickAdapter replyClickListener) {
        this.context = context;
        this.replyClickListener = replyClickListener;
    }

    /**
     * True only when the author id equals the user id stored in Preference; a null author id
     * counts as someone else's reply.
     */
    private boolean isMyComment(String userId) {
        if (userId == null) {
            return false;
        }

        return userId.equals(Preference.INSTANCE.getUserId(context));
    }

    @Override
    public void onBindViewHolder(ReReplyItemHolder holder, int position) {
        // Any exception while binding this row is logged under a tag, and the remaining steps for
        // the row are skipped instead of crashing the list.
        try {
            Comment comment = comments.get(position);
            String name = "";
            String url = "";
            Auditor header = comment.getAuditor();
            // Without an auditor the header and tail views are hidden, and the name and profile
            // url keep their empty defaults.
            if (header == null) {
                holder.viewHeader.setVisibility(View.GONE);
                holder.viewTail.setVisibility(View.GONE);
            } else {
                holder.viewHeader.setVisibility(View.VISIBLE);
                holder.viewTail.setVisibility(View.VISIBLE);
                url = comment.getAuditor().getRegister().getProfile().getResourceUri();
                // The author name is followed by the store name in parentheses, so name A and
                // store B give "A(B)".
                name = String.format("%s(%s)", comment.getAuditor().getRegister().getName(), comment.getAuditor().getRegister().getStoreName());
            }
            String content = comment.getContents();
            // The profile photo is loaded without disk caching, with profile_mini as the
            // placeholder. Both listener callbacks return false, so Glide keeps its default
            // handling of success and failure.
            Glide.with(context).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).placeholder(R.drawable.profile_mini).listener(new RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into(holder.ivProfile);
            holder.tvName.setText(name);
            holder.tvContent.setText(content);

            // The strip is hidden first because holders are recycled; otherwise a reply without
            // images could keep the strip of an earlier reply.
            holder.rvReplyImage.setVisibility(View.GONE);
            if (comment.getImages() != null) {
                if (comment.getImages().length > 0) {
                    // The horizontal layout manager and image adapter are built once per holder
                    // and kept on it; later binds only swap the image array and notify.
                    if (holder.commentPresenter == null) {
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                        holder.rvReplyImage.setHasFixedSize(true);
                        holder.rvReplyImage.setLayoutManager(mLayoutManager);
                        holder.commentPresenter = new ReplyImageAdapter(context);
                        holder.rvReplyImage.setAdapter(holder.commentPresenter);
                    }

                    holder.rvReplyImage.setVisibility(View.VISIBLE);
                    holder.commentPresenter.setImages(comment.getImages());
                    holder.commentPresenter.notifyDataSetChanged();
                }
            }

            // The registration time is formatted with a year.month.day hour:minute pattern.
            Long milsec = comment.getAuditor().getRegister().getTime();
            String date = AppUtils.formatTimestamp(context, milsec, "yyyy.MM.dd HH:mm");
            Integer likesCount = comment.getLikesCount();
            boolean likes = comment.getLikes();
            // The like text is a fixed label followed by the count; a null count formats as
            // "null".
            String like = String.format("좋아요 %s", likesCount);


            holder.tvDate.setText(date);
            holder.tvLike.setText(like);

            // Both branches set every view because a recycled holder may still show the buttons
            // from another user's reply.
            if (comment.getAuditor() != null && isMyComment(comment.getAuditor().getRegister().getUserId())) {
                holder.seperator_2.setVisibility(View.VISIBLE);
                holder.seperator_3.setVisibility(View.VISIBLE);
                holder.btnEdit.setVisibility(View.VISIBLE);
                holder.btnDelete.setVisibility(View.VISIBLE);
            } else {
                holder.seperator_2.setVisibility(View.GONE);
                holder.seperator_3.setVisibility(View.GONE);
                holder.btnEdit.setVisibility(View.GONE);
                holder.btnDelete.setVisibility(View.GONE);
            }

            // Each listener captures the bound position and looks the comment up at tap time. It
            // passes the row's top edge, from getTop, as the y value.
            holder.btnEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Nested rows report eReEdit and eReDelete, unlike the eEdit and eDelete used
                    // by top-level rows, while a like is reported as eLike at both levels.
                    replyClickListener.onAdapterItemClicked(comments.get(position), AppEnumType.ReplyAction.eReEdit, holder.itemView.getTop());
                }
            });

            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyClickListener.onAdapterItemClicked(comments.get(position), AppEnumType.ReplyAction.eReDelete, holder.itemView.getTop());
                }
            });

            holder.ivLike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    replyClickListener.onAdapterItemClicked(comments.get(position), AppEnumType.ReplyAction.eLike, holder.itemView.getTop());

                }
            });

            // like_fill is used when the reply is liked and like_icon otherwise, with like_icon
            // also as the error fallback.
            int resId = likes ? R.drawable.like_fill : R.drawable.like_icon;
            Glide.with(context).load(resId).error(R.drawable.like_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(holder.ivLike);
        } catch (Exception e) {
            DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
        }

    }

    @Override
    public ReReplyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_rereply, parent, false);
        return new ReReplyItemHolder(mView);
    }

    /**
     * Besides storing the list, each child gets the parent comment's id in parentId. For example,
     * the children of comment 12 all get parentId 12, and ReplyAdapter.updateReply later reads
     * that value to find the parent row.
     */
    public void setComments(ArrayList<Comment> comments, int id) {
        this.comments = comments;

        for (Comment comment : comments) {
            comment.parentId = id;
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
