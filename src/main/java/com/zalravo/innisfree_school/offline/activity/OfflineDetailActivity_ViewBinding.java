/*
 * Wires OfflineDetailActivity's annotated fields to views in its layout and routes clicks on the
 * QR, enter and cancel buttons to onViewClicked. The constructor looks up each view by id and
 * throws with the quoted field description if a required view is missing or has the wrong type.
 * unbind reverses all of this.
 */
package com.zalravo.innisfree_school.offline.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class OfflineDetailActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Kept so that unbind can null the activity's fields; it is set to null on the first unbind.
   */
  private OfflineDetailActivity target;

  /**
   * The three button views are kept so that unbind can detach their listeners.
   */
  private View enterView;

  private View qrcodeView;

  private View enterCancelView;

  public OfflineDetailActivity_ViewBinding(OfflineDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'viewBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "field 'btnQrcode' and method 'onViewClicked'");
    target.btnQrcode = Utils.castView(view, R.id.btn_qrcode, "field 'btnQrcode'", MaterialButton.class);
    qrcodeView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before its reset runs,
    // which limits duplicate requests from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", MaterialButton.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter_cancel, "field 'btnEnterCancel' and method 'onViewClicked'");
    target.btnEnterCancel = Utils.castView(view, R.id.btn_enter_cancel, "field 'btnEnterCancel'", MaterialButton.class);
    enterCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.viewCourseInfo = Utils.findRequiredViewAsType(source, R.id.view_course_info, "field 'viewCourseInfo'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    OfflineDetailActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.btnQrcode = null;
    target.btnEnter = null;
    target.btnEnterCancel = null;
    target.tvClassName = null;
    target.viewCourseInfo = null;

    // Clearing the listeners stops the kept views from calling into the released activity.
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    enterCancelView.setOnClickListener(null);
    enterCancelView = null;

    super.unbind();
  }
}
