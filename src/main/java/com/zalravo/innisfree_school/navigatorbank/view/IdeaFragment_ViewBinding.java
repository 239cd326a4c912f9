/*
 * Connects IdeaFragment to its inflated layout. The constructor looks up the four required views
 * by id, casts each one to its field type and assigns it into the fragment, then wires the search
 * button to onViewClicked. unbind undoes this by clearing those fields and the button's listener.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.zalravo.innisfree_school.navigatorbank.view;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class IdeaFragment_ViewBinding implements Unbinder {
  private IdeaFragment target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View searchButton;

  public IdeaFragment_ViewBinding(final IdeaFragment target, View source) {
    this.target = target;

    View view;
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerCategory'", Spinner.class);
    target.spinnerCategoryTeamData = Utils.findRequiredViewAsType(source, R.id.spinner_category_team_data, "field 'spinnerCategoryTeamData'", Spinner.class);
    target.editInputSearchData = Utils.findRequiredViewAsType(source, R.id.edit_input_search_data, "field 'editInputSearchData'", EditText.class);
    target.spinnerFu = Utils.findRequiredViewAsType(source, R.id.spinner_fu, "field 'spinnerFu'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_search_data, "method 'onViewClicked'");
    searchButton = view;
    // A debouncing listener, so a quick burst of taps forwards a single click instead of starting
    // several searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IdeaFragment target = this.target;
    // target is read and then nulled, so a repeat call finds null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCategory = null;
    target.spinnerCategoryTeamData = null;
    target.editInputSearchData = null;
    target.spinnerFu = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
