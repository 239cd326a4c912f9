/*
 * Fills a RecyclerView with badge rows. The caller supplies the list with setBadgeItems and a tap
 * callback with setItemClickListener. onCreateViewHolder inflates rv_my_badges into a
 * MyBadgesHolder, and onBindViewHolder writes one BadgeItem's name, award date and image into it.
 * The image comes from the item image's resource URI and is loaded through Glide, and a row tap
 * reports the bound position to the listener.
 */
package com.zalravo.innisfree_school.badge.adapter;

import android.content.Context;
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
import com.zalravo.innisfree_school.badge.model.BadgeItem;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;

public class BadgeAdapter extends RecyclerView.Adapter<MyBadgesHolder> {

  /**
   * Receives the row position on tap; it must be set before any row is tapped, because the click
   * handler calls it directly.
   */
  AdapterListener.IOnClickAdapter itemClickListener;

    // Class Properties
  Context context;
  /**
   * The list is held by reference. getItemCount reads it directly, so setBadgeItems must run
   * before the RecyclerView first asks for the count.
   */
  ArrayList<BadgeItem> badgeItems;

  public BadgeAdapter(Context context) {
    this.context = context;
  }

  @Override
  public MyBadgesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.rv_my_badges, parent, false);
    MyBadgesHolder holder = new MyBadgesHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(final MyBadgesHolder holder, final int position) {
    try {
      final BadgeItem item = badgeItems.get(position);
      holder.tvName.setText(item.name);

      // 획득한 뱃지 표시
      String timestamp = AppUtils.formatTimestamp(context, item.assignTime, "yyyy.MM.dd");
      holder.tvDate.setText(timestamp);
      // Visibility is reset to VISIBLE on every bind because holders are reused; without this, a
      // row that earlier hid its date would keep it hidden. An assignTime of 0 hides the date,
      // even though the formatted text was still set.
      holder.tvDate.setVisibility(View.VISIBLE);
      if (item.assignTime == 0) {
        holder.tvDate.setVisibility(View.GONE);
      }
      final String url = item.image.getResourceUri();
      DrawableTypeRequest<String> requestBuilder = Glide.with(context).load(url);
      // Because of this, each bind loads the image again unless Glide's memory cache still holds
      // it.
      requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE); // 디스크 캐싱을 하지 않도록 설정.
      // Returning false from both callbacks keeps Glide's default handling, so the loaded
      // drawable, or the failure, still reaches holder.ivThumb.
      requestBuilder.listener(new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
          return false;
        }
        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromCache, boolean isFirstResource) {
          return false;
        }
      });
      requestBuilder.into(holder.ivThumb); // 이미지를 로드할 ImageView 를 지정합니다.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Reports the position that was captured when this row was bound.
          itemClickListener.onAdapterItemClicked(position);
        }
      });
    } catch (Exception e) {
      // Any exception during binding, for example from a null image, is only logged. Views set
      // before the failure keep their new values, and the rest keep whatever the reused holder
      // showed before.
      DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
    }
  }

  @Override
  public int getItemCount() {
    return badgeItems.size();
  }

  /**
   * The list is stored without notifying the RecyclerView, so a caller that replaces the list
   * after the adapter is attached must trigger a refresh itself.
   */
  public void setBadgeItems(ArrayList<BadgeItem> lessonItems) {
    this.badgeItems = lessonItems;
  }

  public void setItemClickListener(AdapterListener.IOnClickAdapter itemClickListener) {
    this.itemClickListener = itemClickListener;
  }
}
