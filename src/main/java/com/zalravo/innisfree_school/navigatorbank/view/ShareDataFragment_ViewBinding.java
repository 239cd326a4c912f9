/*
 * Connects a ShareDataFragment to its inflated layout. The constructor looks up two spinners, a
 * text field and the search button by resource ID, writes the first three into the fragment's
 * fields, and routes search-button clicks to onViewClicked. unbind reverses all of this.
 */
package com.zalravo.innisfree_school.navigatorbank.view;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class ShareDataFragment_ViewBinding implements Unbinder {
  private ShareDataFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the search button.
   */
  private View viewSearchData;

  public ShareDataFragment_ViewBinding(final ShareDataFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the ID is missing from the layout or the view
    // has the wrong type.
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerCategory'", Spinner.class);
    target.spinnerCategoryTeamData = Utils.findRequiredViewAsType(source, R.id.spinner_category_team_data, "field 'spinnerCategoryTeamData'", Spinner.class);
    target.editInputSearchData = Utils.findRequiredViewAsType(source, R.id.edit_input_search_data, "field 'editInputSearchData'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search_data, "method 'onViewClicked'");
    viewSearchData = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // onViewClicked does not fire several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDataFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings must be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCategory = null;
    target.spinnerCategoryTeamData = null;
    target.editInputSearchData = null;

    viewSearchData.setOnClickListener(null);
    viewSearchData = null;
  }
}
