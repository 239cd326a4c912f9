/*
 * Connects LoginActivity's annotated fields and click handler to the views in its layout, and
 * undoes that link in unbind. The constructor looks up each required view in source, assigns the
 * five fields, and gives the three buttons click listeners that forward to onViewClicked. It keeps
 * those three views so that unbind can detach their listeners.
 */
package com.zalravo.innisfree_school.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButtonView;

  private View findPasswordView;

  private View joinView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", MaterialButton.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editId'", TextInputEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", TextInputEditText.class);
    target.cbSaveId = Utils.findRequiredViewAsType(source, R.id.cb_save_id, "field 'cbSaveId'", AppCompatCheckBox.class);
    target.cbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'cbAutoLogin'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_find_pw, "method 'onViewClicked'");
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onViewClicked'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.editId = null;
    target.editPassword = null;
    target.cbSaveId = null;
    target.cbAutoLogin = null;

    // Removing the listeners drops the anonymous classes that hold target, so the activity can be
    // released.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
