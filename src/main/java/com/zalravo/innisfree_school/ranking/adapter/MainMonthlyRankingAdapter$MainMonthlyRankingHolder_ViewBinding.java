/*
 * Wires a ranking row holder's five views from its item view at construction and nulls them on
 * unbind, so a released holder no longer refers to the row's views. It works as the view binding
 * that MainMonthlyRankingHolder relies on when it binds itself.
 */
package com.zalravo.innisfree_school.ranking.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainMonthlyRankingAdapter$MainMonthlyRankingHolder_ViewBinding implements Unbinder {
  private MainMonthlyRankingAdapter.MainMonthlyRankingHolder target;

  @UiThread
  public MainMonthlyRankingAdapter$MainMonthlyRankingHolder_ViewBinding(MainMonthlyRankingAdapter.MainMonthlyRankingHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view has another type. The item
    // layout must therefore supply all five views, with iv_profile as a CircleImageView.
    target.tvIdx = Utils.findRequiredViewAsType(source, R.id.tv_idx, "field 'tvIdx'", TextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    MainMonthlyRankingAdapter.MainMonthlyRankingHolder target = this.target;
    // Unbinding twice throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIdx = null;
    target.ivProfile = null;
    target.tvName = null;
    target.tvBrandName = null;
    target.tvPoint = null;
  }
}
