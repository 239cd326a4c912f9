/*
 * Connects ProfileActivity's view fields and two click handlers to the inflated layout, then
 * undoes that connection on unbind. The constructor first lets the ToolbarActivity binding fill
 * the base fields, then looks up every profile view by id and writes it into the activity's
 * fields. The camera icon and the done button both forward clicks to the same onViewClicked
 * method. unbind must run exactly once, after which the activity holds no references to these
 * views.
 */
package com.zalravo.innisfree_school.profile.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private ProfileActivity profileTarget;

  /**
   * Kept so unbind can remove the camera listener, whose anonymous class captures the activity.
   */
  private View cameraClickView;

  /**
   * Kept for the same reason as the camera view, for the done button's listener.
   */
  private View doneClickView;

  /**
   * Every lookup below is "required": ButterKnife's Utils throws an IllegalStateException naming
   * the quoted field if the id is missing from source or has the wrong type, so adding a view here
   * means adding it to the layout too.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    // Base class fields are bound before this class's own fields, and unbind clears them in the
    // reverse order.
    super(target, source);

    this.profileTarget = target;

    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivMask'", ImageView.class);
    // Fetched as a plain View first and cast separately because the same view is needed both for
    // the ivCamera field and for attaching the listener.
    View cameraView = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(cameraView, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    this.cameraClickView = cameraView;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on the camera icon reaches onViewClicked once.
    cameraView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The camera and done clicks share one handler and pass the clicked view, so
        // ProfileActivity has to tell them apart from that view.
        target.onViewClicked(clicked);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextInputEditText.class);
    target.editId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editId'", TextInputEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", TextInputEditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.viewPassword = Utils.findRequiredViewAsType(source, R.id.view_password, "field 'viewPassword'", FrameLayout.class);
    target.editMemberType = Utils.findRequiredViewAsType(source, R.id.edit_member_type, "field 'editMemberType'", TextInputEditText.class);
    target.viewMemberType = Utils.findRequiredViewAsType(source, R.id.view_member_type, "field 'viewMemberType'", TextInputLayout.class);
    target.editDuty = Utils.findRequiredViewAsType(source, R.id.edit_duty, "field 'editDuty'", TextInputEditText.class);
    target.viewDuty = Utils.findRequiredViewAsType(source, R.id.view_duty, "field 'viewDuty'", TextInputLayout.class);
    target.tvResponsibility = Utils.findRequiredViewAsType(source, R.id.tv_responsibility, "field 'tvResponsibility'", TextView.class);
    target.spinnerResponsibility = Utils.findRequiredViewAsType(source, R.id.spinner_responsibility, "field 'spinnerResponsibility'", Spinner.class);
    target.viewResponsibility = Utils.findRequiredViewAsType(source, R.id.view_responsibility, "field 'viewResponsibility'", LinearLayout.class);
    target.editStoreCode = Utils.findRequiredViewAsType(source, R.id.edit_store_code, "field 'editStoreCode'", TextInputEditText.class);
    target.viewStoreCode = Utils.findRequiredViewAsType(source, R.id.view_store_code, "field 'viewStoreCode'", TextInputLayout.class);
    target.editStoreName = Utils.findRequiredViewAsType(source, R.id.edit_store_name, "field 'editStoreName'", TextInputEditText.class);
    target.viewStoreName = Utils.findRequiredViewAsType(source, R.id.view_store_name, "field 'viewStoreName'", TextInputLayout.class);
    target.editTeamName = Utils.findRequiredViewAsType(source, R.id.edit_team_name, "field 'editTeamName'", TextInputEditText.class);
    target.viewTeamName = Utils.findRequiredViewAsType(source, R.id.view_team_name, "field 'viewTeamName'", TextInputLayout.class);
    target.editEmployeeDate = Utils.findRequiredViewAsType(source, R.id.edit_employee_date, "field 'editEmployeeDate'", TextInputEditText.class);
    target.viewEmployeeDate = Utils.findRequiredViewAsType(source, R.id.view_employee_date, "field 'viewEmployeeDate'", TextInputLayout.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spinnerMonth'", Spinner.class);
    target.spinnerDay = Utils.findRequiredViewAsType(source, R.id.spinner_day, "field 'spinnerDay'", Spinner.class);
    target.viewBirthday = Utils.findRequiredViewAsType(source, R.id.view_birthday, "field 'viewBirthday'", LinearLayout.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", TextInputEditText.class);
    target.viewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.view_phone_number, "field 'viewPhoneNumber'", TextInputLayout.class);
    target.editBeautyPoint = Utils.findRequiredViewAsType(source, R.id.edit_beauty_point, "field 'editBeautyPoint'", TextInputEditText.class);
    target.ivBeautyPoint = Utils.findRequiredViewAsType(source, R.id.iv_beauty_point, "field 'ivBeautyPoint'", ImageView.class);
    target.viewBeautyPoint = Utils.findRequiredViewAsType(source, R.id.view_beauty_point, "field 'viewBeautyPoint'", RelativeLayout.class);
    target.spinnerUniformSize = Utils.findRequiredViewAsType(source, R.id.spinner_uniform_size, "field 'spinnerUniformSize'", Spinner.class);
    target.viewUniformSize = Utils.findRequiredViewAsType(source, R.id.view_uniform_size, "field 'viewUniformSize'", LinearLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // Bound the same way as the camera icon: one lookup feeds both the btnDone field and the click
    // listener.
    View btnDone = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(btnDone, R.id.btn_done, "field 'btnDone'", MaterialButton.class);
    this.doneClickView = btnDone;
    btnDone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Routes the done tap to the same onViewClicked method as the camera tap, again with
        // debouncing against double submissions.
        target.onViewClicked(clicked);
      }
    });
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", RelativeLayout.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so it can be checked and then cleared before any field is
    // touched.
    ProfileActivity target = this.profileTarget;
    if (target == null) {
      // A second unbind call lands here, because the first call set the target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that even if a later step throws, this binding is marked as spent.
    this.profileTarget = null;

    // Nulling each field keeps the activity from holding on to views after they are gone; any
    // later access to them will throw a NullPointerException.
    target.ivProfile = null;
    target.ivMask = null;
    target.ivCamera = null;
    target.editName = null;
    target.editId = null;
    target.editPassword = null;
    target.tvPassword = null;
    target.viewPassword = null;
    target.editMemberType = null;
    target.viewMemberType = null;
    target.editDuty = null;
    target.viewDuty = null;
    target.tvResponsibility = null;
    target.spinnerResponsibility = null;
    target.viewResponsibility = null;
    target.editStoreCode = null;
    target.viewStoreCode = null;
    target.editStoreName = null;
    target.viewStoreName = null;
    target.editTeamName = null;
    target.viewTeamName = null;
    target.editEmployeeDate = null;
    target.viewEmployeeDate = null;
    target.spinnerMonth = null;
    target.spinnerDay = null;
    target.viewBirthday = null;
    target.editPhoneNumber = null;
    target.viewPhoneNumber = null;
    target.editBeautyPoint = null;
    target.ivBeautyPoint = null;
    target.viewBeautyPoint = null;
    target.spinnerUniformSize = null;
    target.viewUniformSize = null;
    target.llView = null;
    target.btnDone = null;
    target.btnBottom = null;
    target.viewMain = null;

    // The listeners capture the activity, so removing them breaks the reference chain from these
    // views back to it.
    this.cameraClickView.setOnClickListener(null);
    this.cameraClickView = null;
    this.doneClickView.setOnClickListener(null);
    this.doneClickView = null;

    // Runs last so the ToolbarActivity binding clears its own fields after this subclass is done.
    super.unbind();
  }
}
