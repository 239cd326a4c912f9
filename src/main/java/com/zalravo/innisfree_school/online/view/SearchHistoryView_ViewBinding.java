/*
 * Fills SearchHistoryView's rvKeyword from the rv_keyword view under a given root and clears it on
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.zalravo.innisfree_school.online.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class SearchHistoryView_ViewBinding implements Unbinder {
  private SearchHistoryView target;

  public SearchHistoryView_ViewBinding(SearchHistoryView target, View source) {
    this.target = target;

    // Fails when the view is missing or is not a RecyclerView.
    target.rvKeyword = Utils.findRequiredViewAsType(source, R.id.rv_keyword, "field 'rvKeyword'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvKeyword = null;
  }
}
