/*
 * Connects an OnlineContentItemHolder's five fields to views in its row and later detaches them.
 * Each lookup is required and typed, so a missing id or wrong widget class throws during bind.
 */
package com.zalravo.innisfree_school.learn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class OnlineContentItemHolder_ViewBinding implements Unbinder {
  private OnlineContentItemHolder target;

  public OnlineContentItemHolder_ViewBinding(OnlineContentItemHolder target, View source) {
    this.target = target;

    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvLearnName = Utils.findRequiredViewAsType(source, R.id.tv_learn_name, "field 'tvLearnName'", TextView.class);
    target.ivLanguage = Utils.findRequiredViewAsType(source, R.id.iv_language, "field 'ivLanguage'", ImageView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind reads target into a local, throws if it was already cleared, then nulls target and
    // the five fields; the holder offers no view access afterwards.
    OnlineContentItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNew = null;
    target.ivIcon = null;
    target.tvLearnName = null;
    target.ivLanguage = null;
    target.tvPlayTime = null;
  }
}
