/*
 * ButterKnife binding for the history row holder. The constructor fills the holder's four
 * annotated view fields by id. unbind clears them again and may run only once.
 */
package com.zalravo.innisfree_school.offline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OfflineHistoryViewHolder_ViewBinding implements Unbinder {
  private OfflineHistoryViewHolder target;

  public OfflineHistoryViewHolder_ViewBinding(OfflineHistoryViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineHistoryViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivMedal = null;
    target.tvTitle = null;
    target.tvCategory = null;
  }
}
