/*
 * Binds and releases the twelve view fields of a LearnOnlineItemHolder. The constructor keeps the
 * holder in target, then resolves each id in the source view with a required, typed lookup; the
 * first missing or mistyped view stops binding with an IllegalStateException, leaving later fields
 * unset. unbind must follow a successful bind and may run only once: it clears target first, then
 * nulls every field so the holder no longer keeps the row's views reachable.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class LearnOnlineItemHolder_ViewBinding implements Unbinder {
  private LearnOnlineItemHolder target;

  public LearnOnlineItemHolder_ViewBinding(LearnOnlineItemHolder target, View source) {
    this.target = target;

    // Each lookup passes a description such as field 'ivImage' that appears in the exception
    // message when the id is absent.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvperiod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvperiod'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.ivBookmark = Utils.findRequiredViewAsType(source, R.id.iv_bookmark, "field 'ivBookmark'", ImageView.class);
    target.tvLikesCount = Utils.findRequiredViewAsType(source, R.id.tv_likes_count, "field 'tvLikesCount'", TextView.class);
    target.tvBookmarkCount = Utils.findRequiredViewAsType(source, R.id.tv_bookmark_count, "field 'tvBookmarkCount'", TextView.class);
    target.tvLearnCount = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tvLearnCount'", TextView.class);
    target.tv_Completion = Utils.findRequiredViewAsType(source, R.id.tv_completion, "field 'tv_Completion'", TextView.class);
    target.tvEssential = Utils.findRequiredViewAsType(source, R.id.tv_essential, "field 'tvEssential'", TextView.class);
    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnOnlineItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes means a second unbind throws instead of repeating
    // the work.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvperiod = null;
    target.ivLike = null;
    target.ivBookmark = null;
    target.tvLikesCount = null;
    target.tvBookmarkCount = null;
    target.tvLearnCount = null;
    target.tv_Completion = null;
    target.tvEssential = null;
    target.tvExam = null;
  }
}
