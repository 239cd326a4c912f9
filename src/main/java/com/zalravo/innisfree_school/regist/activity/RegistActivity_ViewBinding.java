/*
 * Binds RegistActivity's next button. The constructor looks up btn_next in source, casts it into
 * target.btnNext and attaches a debouncing click listener that calls onViewClicked; unbind undoes
 * each step before letting the parent binding unbind.
 */
package com.zalravo.innisfree_school.regist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.google.android.material.button.MaterialButton;

public class RegistActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private RegistActivity target;

  private View btnNextView;

  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", MaterialButton.class);
    // Kept separately so unbind can remove the listener after target.btnNext is cleared.
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
