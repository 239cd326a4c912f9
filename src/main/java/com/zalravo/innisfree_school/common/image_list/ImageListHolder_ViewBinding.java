/*
 * Connects an ImageListHolder to its item view: the constructor assigns the view with id
 * R.id.iv_image to ivImage and fails if that view is missing or is not an ImageView. unbind clears
 * the field, and a second call throws.
 */
package com.zalravo.innisfree_school.common.image_list;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class ImageListHolder_ViewBinding implements Unbinder {
  private ImageListHolder target;

  public ImageListHolder_ViewBinding(ImageListHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
