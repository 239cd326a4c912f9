/*
 * Wires MypageFragment to its layout. The constructor finds the name, brand, duty, menu and
 * profile image views in the source view and assigns them to the fragment's fields, throwing if a
 * required view is missing. It also hooks the camera icon to onViewClicked. unbind reverses this
 * by nulling those fields, removing the camera click listener and dropping the target. A second
 * unbind throws IllegalStateException.
 */
package com.zalravo.innisfree_school.mypage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.zalravo.innisfree_school.R;

public class MypageFragment_ViewBinding implements Unbinder {
  private MypageFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View cameraButton;

  public MypageFragment_ViewBinding(final MypageFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", RecyclerView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
    cameraButton = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being handled, so a quick double tap does not open two action sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MypageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBrand = null;
    target.tvDuty = null;
    target.menu = null;
    target.ivProfile = null;

    cameraButton.setOnClickListener(null);
    cameraButton = null;
  }
}
