/*
 * Binds the activity's ranking RecyclerView on construction and clears it on unbind, chaining to
 * ToolbarActivity_ViewBinding in both steps.
 */
package com.zalravo.innisfree_school.ranking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class MonthlyRankingActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private MonthlyRankingActivity target;

  public MonthlyRankingActivity_ViewBinding(MonthlyRankingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the source has no view with this id or the view is not a RecyclerView, and names
    // the field in the message.
    target.rvMonthlyRanking = Utils.findRequiredViewAsType(source, R.id.rv_monthly_ranking, "field 'rvMonthlyRanking'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthlyRankingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMonthlyRanking = null;

    // The parent binding is released only after this class has cleared its own field.
    super.unbind();
  }
}
