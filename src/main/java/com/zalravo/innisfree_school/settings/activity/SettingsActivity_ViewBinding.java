/*
 * Connects SettingsActivity's push switch and five setting rows to its fields and to its single
 * onViewClicked(View), and fills tvVersion with no listener. Each clickable view is looked up as
 * required, cast to its field type, remembered in a private field and given a debouncing listener
 * that forwards the clicked view. unbind clears the activity's fields first, then detaches and
 * drops each listener, and finally hands over to the parent binding.
 */
package com.zalravo.innisfree_school.settings.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SettingsActivity target;

  /**
   * These six references outlive the activity fields during unbind, so their listeners can still
   * be removed after target's fields are set to null.
   */
  private View swReceiveNotiView;
  private View appPermissionView;
  private View privacyPolicyView;
  private View termsUseView;
  private View clearCacheView;
  private View versionInfoView;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, and castView
    // fails the same way if the view is not a Switch.
    view = Utils.findRequiredView(source, R.id.sw_receive_noti, "field 'swReceiveNoti' and method 'onViewClicked'");
    target.swReceiveNoti = Utils.castView(view, R.id.sw_receive_noti, "field 'swReceiveNoti'", Switch.class);
    swReceiveNotiView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap triggers one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwarding v lets onViewClicked branch on view.getId(); all six listeners call the same
        // method.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_app_permission, "field 'btnAppPermission' and method 'onViewClicked'");
    target.btnAppPermission = Utils.castView(view, R.id.btn_app_permission, "field 'btnAppPermission'", RelativeLayout.class);
    appPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_policy, "field 'btnPrivacyPolicy' and method 'onViewClicked'");
    target.btnPrivacyPolicy = Utils.castView(view, R.id.btn_privacy_policy, "field 'btnPrivacyPolicy'", RelativeLayout.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms_use, "field 'btnTermsUse' and method 'onViewClicked'");
    target.btnTermsUse = Utils.castView(view, R.id.btn_terms_use, "field 'btnTermsUse'", RelativeLayout.class);
    termsUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "field 'btnClearCache' and method 'onViewClicked'");
    target.btnClearCache = Utils.castView(view, R.id.btn_clear_cache, "field 'btnClearCache'", RelativeLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_version_info, "field 'btnVersionInfo' and method 'onViewClicked'");
    target.btnVersionInfo = Utils.castView(view, R.id.btn_version_info, "field 'btnVersionInfo'", RelativeLayout.class);
    versionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvVersion is only read and written by the activity, so it gets no listener and no private
    // reference.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swReceiveNoti = null;
    target.btnAppPermission = null;
    target.btnPrivacyPolicy = null;
    target.btnTermsUse = null;
    target.btnClearCache = null;
    target.btnVersionInfo = null;
    target.tvVersion = null;

    // Removing each listener stops further taps from reaching the released activity.
    swReceiveNotiView.setOnClickListener(null);
    swReceiveNotiView = null;
    appPermissionView.setOnClickListener(null);
    appPermissionView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termsUseView.setOnClickListener(null);
    termsUseView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    versionInfoView.setOnClickListener(null);
    versionInfoView = null;

    super.unbind();
  }
}
