/*
 * Shows course contents as cards, each with a title, category path, period, like, learner and
 * bookmark counts, a level badge, an exam badge, a completion state and a thumbnail. Callers fill
 * the list with addContents or clearContents and must then notify the adapter themselves.
 * updateClipping and updateLikes change one entry's flags and counts and then redraw every row.
 * Taps on the like and bookmark icons go to the learn listener as an action plus content id, and a
 * tap on the card goes to the general click listener with the id.
 */
package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Content;
import com.zalravo.innisfree_school.common.network.model.ContentData;
import com.zalravo.innisfree_school.learn.holder.LearnOnlineItemHolder;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class LearnOnlineItemAdapter extends RecyclerView.Adapter<LearnOnlineItemHolder> 
{
	/**
	 * Receives the content id when a whole card is tapped.
	 */
	private AdapterListener.IOnClickAdapter clickListener;
	/**
	 * Receives like, like-cancel, clipping and clipping-cancel actions together with the content
	 * id.
	 */
	private AdapterListener.ILearnClickAdapter learnClickListener;
	/**
	 * Entries keep their arrival order and repeated ids are not filtered, so getContentById
	 * returns the first match while the update methods change every match.
	 */
	private List<Content> contents;
	private Context context;
	/**
	 * When this is CURRENT, cards show the reward period instead of the learning period.
	 */
	private AppEnumType.LearnType learnType;
	
	public LearnOnlineItemAdapter(Context context, AdapterListener.IOnClickAdapter clickListener, AdapterListener.ILearnClickAdapter learnClickListener, AppEnumType.LearnType learnType) {
        super();
        this.context = context;
        this.clickListener = clickListener;
        contents = new ArrayList<>();
        this.learnClickListener = learnClickListener;
        this.learnType = learnType;
    }
	
	/**
	 * Appends every content of the given page after the existing ones without notifying, so the
	 * caller must refresh the view afterwards.
	 */
	public void addContents(ContentData contentData) {
		for(Content c : contentData.getContent()) {
			contents.add(c);
		}
	}
	
	/**
	 * Empties the list without notifying the view.
	 */
	public void clearContents() {
		contents.clear();
	}
	
	/**
	 * Linear search that returns the first entry whose id equals the given id (boxed for equals),
	 * or null when there is none.
	 */
	public Content getContentById(int contentId) {
		for(Content c: contents) {
			if(c.getId().equals(contentId)) return c;
		}
		return null;
	}
	
	@Override
	public void onBindViewHolder(LearnOnlineItemHolder holder, final int position) 
	{
		// Any exception while binding is only logged, so the views not yet set keep whatever the
		// recycled holder showed before, including its old click listeners.
		try
		{
			final Content content = contents.get(position);
			String contentName = content.getName();
			
			Integer likesCount = content.getLikesCount();
			Integer learnersCount = content.getLearnerCount();
			
			Integer clippingCount = content.getClippingCount();
			// Only the learner count falls back to 0; the like and clipping counts are used as
			// given.
			if(learnersCount == null) learnersCount = 0;

			long sTime = content.getPeriodPolicy().learning.getStart();
			long eTime = content.getPeriodPolicy().learning.getEnd();
			// Both ends of the period are formatted with the same yyyy.MM.dd pattern and joined by
			// " ~ ".
			String textPeriod = String.format("%s ~ %s", AppUtils.formatTimestamp(context, sTime, "yyyy.MM.dd"), AppUtils.formatTimestamp(context, eTime, "yyyy.MM.dd"));
			// For CURRENT lists the reward period overwrites the learning period built just above.
			if(learnType == AppEnumType.LearnType.CURRENT){
				long sTimeR = content.getPeriodPolicy().reward.getStart();
				long eTimeR = content.getPeriodPolicy().reward.getEnd();
				textPeriod = String.format("%s ~ %s", AppUtils.formatTimestamp(context, sTimeR, "yyyy.MM.dd"), AppUtils.formatTimestamp(context, eTimeR, "yyyy.MM.dd"));
			}
			holder.tvperiod.setText(textPeriod);

			holder.tvTitle.setText(contentName);
			holder.tvLikesCount.setText(likesCount.toString());
			holder.tvLearnCount.setText(learnersCount.toString());
			holder.tvBookmarkCount.setText(clippingCount.toString());
			// The category is shown as the parent name, then " > ", then the child name.
			holder.tvCategory.setText(content.getHcategory().getName() + " > " + content.getHcategory().getChild().getName());

			// With no thumbnail the image request is made with an empty string.
			String urlStr = "";
			if(content.getThumbnail() != null) urlStr = content.getThumbnail().getResourceUri();
			// The badge is hidden first so that a recycled row from a content with levels does not
			// keep it visible.
			holder.tvEssential.setVisibility(View.GONE);
			if(content.getLevels() != null) {
				String txtEssential = content.getLevels().getText();
				holder.tvEssential.setVisibility(View.VISIBLE);
				holder.tvEssential.setText(txtEssential);
				// This is the default badge background, replaced below only when the level text
				// equals that one marked value.
				holder.tvEssential.setBackgroundResource(R.drawable.round_bg_e99a6c);
				if(txtEssential.equals("\ud544\uc218")) {
					//필수
					holder.tvEssential.setBackgroundResource(R.drawable.round_bg_81a58b);
				}
			}

			// Reset for recycling as above; the exam badge shows when there is at least one
			// regular exam.
			holder.tvExam.setVisibility(View.GONE);
			if(content.getRegularExamCount() >= 1){
				holder.tvExam.setVisibility(View.VISIBLE);
			}

			// COMPLETION is shown in red with the status text, INCOMPLETE in green with the status
			// text, and any other status as the rate truncated to a whole percent, so 42.9 shows
			// as "42％".
			if(content.getLearningStatus().getValue().equals("COMPLETION")) {
				holder.tv_Completion.setTextColor(Color.parseColor("#D0021B"));
				holder.tv_Completion.setText(content.getLearningStatus().getText());
			} else if(content.getLearningStatus().getValue().equals("INCOMPLETE")){
				holder.tv_Completion.setTextColor(Color.parseColor("#81a58b"));
				holder.tv_Completion.setText(content.getLearningStatus().getText());
			} else {
				holder.tv_Completion.setTextColor(Color.parseColor("#81a58b"));
				holder.tv_Completion.setText(String.format("%d％", (int) content.getRate()));
			}

			// The like icon follows the likes flag, and the bookmark icon below is filled whenever
			// clippingRegister is non-null.
			if(!content.getLikes()) {
				holder.ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like_icon));
			} else {
				holder.ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like_icon_on));
			}

			if(content.getClippingRegister() != null) {
				holder.ivBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_on));
			} else {
				holder.ivBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark));
			}

			holder.ivLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The captured content is the same object that updateLikes changes, so a
					// second tap sends the opposite action even before the row is bound again.
					if(!content.getLikes()) {
						learnClickListener.onAdapterItemClicked(AppEnumType.LearnAction.eLike, content.getId());
					} else {
						learnClickListener.onAdapterItemClicked(AppEnumType.LearnAction.eLikeCancel, content.getId());
					}
				}

			});
			holder.ivBookmark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel is sent only for a non-null, nonzero register; updateClipping stores
					// 1 when on and null when off.
					if(content.getClippingRegister() != null && content.getClippingRegister() != 0L) {
						learnClickListener.onAdapterItemClicked(AppEnumType.LearnAction.eClippingCancel, content.getId());
					} else {
						learnClickListener.onAdapterItemClicked(AppEnumType.LearnAction.eClipping, content.getId());
					}
				}
			});

			// The thumbnail is requested on every bind with disk caching turned off.
			DrawableTypeRequest<String> builder = Glide.with(context).load(urlStr);
			builder.diskCacheStrategy(DiskCacheStrategy.NONE);
			// Both callbacks return false, which leaves Glide to do its default handling of the
			// loaded image or the failure.
			builder.listener(new RequestListener<String, GlideDrawable>() {
				@Override
				public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
					return false;
				}

				@Override
				public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
					return false;
				}
			});
			builder.into(holder.ivImage);

			// The card tap sends the id of the content captured at bind time.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onAdapterItemClicked(content.getId());
				}
			});
		}
		catch (NullPointerException e) {
			DebugLog.logErrorTagged("LearnOnlineItemAdapter", "NullPointerException : " + e);
		}
		catch(Exception e)
		{
			DebugLog.logErrorTagged("LearnOnlineItemAdapter", "error : " + e);
		}
	}
	
	@Override
	public LearnOnlineItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cv_learn_item, parent, false);
		LearnOnlineItemHolder holder = new LearnOnlineItemHolder(view);
		return holder;
	}

	@Override
	public int getItemCount() {

		return contents.size();
	}

	/**
	 * Copies view count, learning status and rate onto every entry with the same id, without
	 * notifying the view.
	 */
	public void updateContentStatus(Content content) {
		for(int i=0;i<contents.size();i++){
			if(contents.get(i).getId().equals(content.getId())) {
				contents.get(i).setViewCount(content.getViewCount());
				contents.get(i).setLearningStatus(content.getLearningStatus());
				contents.get(i).setRate(content.getRate());
			}
		}
	}

	/**
	 * For every entry with this id, stores 1 or null as the clipping register and replaces the
	 * count, then redraws all rows.
	 */
	public void updateClipping(Integer contentId, boolean bOn, int cnt) {
		for(Content c: contents) {
			if(c.getId().equals(contentId)) {
				c.setClippingRegister(bOn ? Long.valueOf(1L) : null);
				c.setClippingCount(cnt);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * For every entry with this id, sets the likes flag and count, then redraws all rows.
	 */
	public void updateLikes(Integer contentId, boolean bOn, int cnt) {
		for(Content c: contents) {
			if(c.getId().equals(contentId)) {
				c.setLikes(bOn);
				c.setLikesCount(cnt);
			}
		}
		notifyDataSetChanged();
	}

}
