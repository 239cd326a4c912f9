/*
 * Binds and releases the ten view fields of a RelationLearnHolder. Each field comes from a
 * required, class-checked lookup in the source view, so the constructor either fills all ten or
 * throws IllegalStateException at the first missing or mistyped id. unbind is one-shot: it clears
 * target, then nulls all ten fields.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class RelationLearnHolder_ViewBinding implements Unbinder {
  private RelationLearnHolder target;

  public RelationLearnHolder_ViewBinding(RelationLearnHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikesCount = Utils.findRequiredViewAsType(source, R.id.tv_likes_count, "field 'tvLikesCount'", TextView.class);
    target.ivBookmark = Utils.findRequiredViewAsType(source, R.id.iv_bookmark, "field 'ivBookmark'", ImageView.class);
    target.tvBookmarkCount = Utils.findRequiredViewAsType(source, R.id.tv_bookmark_count, "field 'tvBookmarkCount'", TextView.class);
    // ivCompletion is an ImageView here, unlike the text completion label in
    // LearnOnlineItemHolder, so the card layout must hold an image under iv_completion.
    target.ivCompletion = Utils.findRequiredViewAsType(source, R.id.iv_completion, "field 'ivCompletion'", ImageView.class);
  }

  @Override
  public void unbind() {
    RelationLearnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a repeat unbind sees null and throws.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvTag = null;
    target.tvPeriod = null;
    target.ivLike = null;
    target.tvLikesCount = null;
    target.ivBookmark = null;
    target.tvBookmarkCount = null;
    target.ivCompletion = null;
  }
}
