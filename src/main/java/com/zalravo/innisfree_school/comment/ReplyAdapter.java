/*
 * Drives the top-level comment list: keeps the comments in memory, renders each as a row, and
 * nests that comment's replies in a child RecyclerView served by a ReReplyAdapter. The mutators
 * addComment, addReply, updateReply, setComment and clearComments only change the list; none of
 * them calls notify, so the caller must refresh the view afterwards. Taps on top-level rows go
 * straight to the outer listener. Taps on nested rows reach it through onAdapterItemClicked,
 * because each ReReplyAdapter gets this adapter as its listener. Rows whose author has no name are
 * shown as coming from an unregistered user, with fixed text and most actions hidden.
 */
package com.zalravo.innisfree_school.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Auditor;
import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.learn.holder.ReplyItemHolder;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Objects;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyItemHolder> implements AdapterListener.IReplyClickAdapter {

    Context context;
    /**
     * Starts empty, so getItemCount works before any comment has been added.
     */
    ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Outer listener that receives the actions from both levels of rows.
     */
    AdapterListener.IReplyClickAdapter replyClickListener;


    public ReplyAdapter(Context context, AdapterListener.IReplyClickAdapter replyClickListener) {
        this.context = context;
        this.replyClickListener = replyClickListener;
    }

    private boolean isMyComment(String userId) {
        if (userId == null) {
            return false;
        }

        return userId.equals(Preference.INSTANCE.getUserId(context));
    }

    /**
     * Appends at the end of the top-level list.
     */
    public void addComment(Comment comment) {
        comments.add(comment);
    }

    /**
     * The first argument goes to findCommentById, so it is a comment id rather than a list index.
     * The match may be a top-level comment or a reply, and the new reply is added to that
     * comment's children. The id is expected to exist.
     */
    public void addReply(int position, Comment comment) {
        Comment c = findCommentById(position);
        c.addChild(comment);
    }

    /**
     * The parent is found through comment.parentId, which ReReplyAdapter.setComments stamped
     * earlier. Every child whose id equals the updated one is then replaced. For example, reply 40
     * with parentId 12 replaces child 40 of the top-level comment whose id is 12. The parent is
     * expected to be in the list.
     */
    public void updateReply(Comment comment) {
        int position = indexOfComment(comment.parentId);
        Comment c = comments.get(position);
        // A parent without a child list has nothing to replace.
        if (c.getChilds() == null) {
            return;
        }
        for (int i = 0; i < c.getChilds().size(); i++) {
            Comment reComment = c.getChilds().get(i);
            if (reComment.getId().equals(comment.getId())) {
                c.getChilds().set(i, comment);
            }
        }
    }

    /**
     * Here the position is a list index, not an id.
     */
    public void setComment(int position, Comment comment) {
        comments.set(position, comment);
    }

    public void clearComments() {
        this.comments.clear();
    }

    /**
     * Checks each top-level comment and then its direct children before moving to the next
     * top-level comment, and returns the first match or null. Deeper levels are not searched.
     */
    public Comment findCommentById(Integer id) {
        for (int i = 0; i < comments.size(); i++) {
            Comment comment = comments.get(i);
            if (comment.getId().equals(id)) {
                return comment;
            } else {
                if (comment.getChilds() != null) {
                    for (Comment reComment : comment.getChilds()) {
                        if (Objects.equals(reComment.getId(), id)) {
                            return reComment;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches only the top-level list. It returns a boxed index, or null when the id is absent.
     */
    public Integer indexOfComment(Integer id) {
        for (int i = 0; i < comments.size(); i++) {
            Comment comment = comments.get(i);
            if (comment.getId().equals(id)) {
                return i;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * The lint suppression covers the use of the position parameter inside the click listeners,
     * which read comments.get(position) at tap time.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ReplyItemHolder holder, int position) {
        // A NullPointerException during binding is shown as a Toast with its message; any other
        // exception is logged.
        try {
            Comment comment = comments.get(position);
            Boolean isBlocked = false;
            // A comment whose registered author has no name is treated as coming from an
            // unregistered user.
            if(comment.getAuditor().getRegister().getName()==null){
                isBlocked=true;
            }
            String name = "";
            String url = "";
            Auditor header = comment.getAuditor();
            if (header == null) {
                holder.viewHeader.setVisibility(View.GONE);
                holder.viewTail.setVisibility(View.GONE);
            } else {
                holder.viewHeader.setVisibility(View.VISIBLE);
                holder.viewTail.setVisibility(View.VISIBLE);
                // The author name is followed by the store name in parentheses, so name A and
                // store B give "A(B)".
                url = comment.getAuditor().getRegister().getProfile().getResourceUri();
                name = String.format("%s(%s)", comment.getAuditor().getRegister().getName(), comment.getAuditor().getRegister().getStoreName());
            }
            String content = comment.getContents();
            // The profile photo is loaded without disk caching, with profile_mini as the
            // placeholder; both callbacks return false, so Glide keeps its default handling.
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

            // For an unregistered user, fixed strings from resources replace the name and the
            // content.
            if (isBlocked){
                holder.tvName.setText(context.getString(R.string.unRegisterUser));
                holder.tvContent.setText(context.getString(R.string.unRegisterMsg));
            }else {
                holder.tvName.setText(name);
                holder.tvContent.setText(content);
            }

            // The nested list is hidden first because holders are recycled, and shown only when
            // this comment has children.
            holder.rvRereply.setVisibility(View.GONE);
            if (comment.getChilds() != null && comment.getChilds().size() > 0) {
                // The nested adapter is created once per holder with this adapter as its listener,
                // so nested taps come back through onAdapterItemClicked. Later binds only swap the
                // children and notify.
                if (holder.commentCallback == null) {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                    holder.rvRereply.setHasFixedSize(true);
                    holder.rvRereply.setLayoutManager(mLayoutManager);
                    holder.commentCallback = new ReReplyAdapter(context, this);
                    holder.rvRereply.setAdapter(holder.commentCallback);
                }

                holder.rvRereply.setVisibility(View.VISIBLE);
                // Passing the comment id here stamps it as parentId on every child, which
                // updateReply relies on.
                holder.commentCallback.setComments(comment.getChilds(), comment.getId());
                holder.commentCallback.notifyDataSetChanged();
            }

            holder.rvReplyImage.setVisibility(View.GONE);
            // Unlike the nested reply list, a new layout manager and image adapter are created on
            // every bind that has images.
            if (comment.getImages() != null && comment.getImages().length > 0) {
                holder.rvReplyImage.setVisibility(View.VISIBLE);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                holder.rvReplyImage.setHasFixedSize(true);
                holder.rvReplyImage.setLayoutManager(mLayoutManager);
                ReplyImageAdapter commentPresenter = new ReplyImageAdapter(context);
                commentPresenter.setImages(comment.getImages());
                holder.rvReplyImage.setAdapter(commentPresenter);
            }

            Long milsec = comment.getAuditor().getRegister().getTime();
            String date = AppUtils.formatTimestamp(context, milsec, "yyyy.MM.dd HH:mm");
            Integer likesCount = comment.getLikesCount();
            boolean likes = comment.getLikes();
            String like = String.format("좋아요 %s", likesCount);


            holder.tvDate.setText(date);
            holder.tvLike.setText(like);

            // Edit and delete and their separators are shown only on the signed-in user's own
            // comments. Both branches set them because holders are reused.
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

            // like_fill is used when the comment is liked and like_icon otherwise, with like_icon
            // also as the error fallback.
            int resId = likes ? R.drawable.like_fill : R.drawable.like_icon;
            Glide.with(context).load(resId).error(R.drawable.like_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(holder.btnLike);


            holder.btnEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Top-level rows report eEdit and eDelete; nested rows use their own re-edit
                    // and re-delete actions.
                    replyClickListener.onAdapterItemClicked(comments.get(position), AppEnumType.ReplyAction.eEdit, holder.itemView.getTop());
                }
            });

            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyClickListener.onAdapterItemClicked(comments.get(position), AppEnumType.ReplyAction.eDelete, holder.itemView.getTop());
                }
            });

            holder.btnLike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    replyClickListener.onAdapterItemClicked(comments.get(position), AppEnumType.ReplyAction.eLike, holder.itemView.getTop());
                }
            });

            holder.btnReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only top-level rows offer eReply, which starts a reply to this comment.
                    replyClickListener.onAdapterItemClicked(comments.get(position), AppEnumType.ReplyAction.eReply, holder.itemView.getTop());
                }
            });

            // This block runs after the ownership check, so an unregistered author's row loses its
            // actions whoever owns it. The else branch leaves btnEdit and the second and third
            // separators as the ownership check set them.
            if (isBlocked){
                holder.btnEdit.setVisibility(View.GONE);
                holder.btnLike.setVisibility(View.GONE);
                holder.btnReply.setVisibility(View.GONE);
                holder.tvLike.setVisibility(View.GONE);
                holder.seperator.setVisibility(View.GONE);
                holder.seperator_1.setVisibility(View.GONE);
                holder.seperator_2.setVisibility(View.GONE);
                holder.seperator_3.setVisibility(View.GONE);
                holder.tvDate.setVisibility(View.GONE);
            } else {
                holder.btnLike.setVisibility(View.VISIBLE);
                holder.btnReply.setVisibility(View.VISIBLE);
                holder.tvLike.setVisibility(View.VISIBLE);
                holder.seperator.setVisibility(View.VISIBLE);
                holder.seperator_1.setVisibility(View.VISIBLE);
                holder.tvDate.setVisibility(View.VISIBLE);
            }

        }catch (NullPointerException e){
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
        }

    }

    /**
     * This is used for creating a view holder for comments. Note that replies will be added inside comments.
     */
    @Override
    public ReplyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_reply, parent, false);
        return new ReplyItemHolder(mView);
    }

    @Override
    public void onAdapterItemClicked(Comment comment, AppEnumType.ReplyAction replyAction, int y) {
        replyClickListener.onAdapterItemClicked(comment, replyAction, y);
    }
}
