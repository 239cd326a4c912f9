/*
 * Connects a FAQ row holder's question text, answer text, arrow and image list to their views in
 * the row, and sets all four to null on unbind. A second unbind throws because the target has
 * already been cleared.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class FaqViewHolder_ViewBinding implements Unbinder {
  private FaqViewHolder target;

  public FaqViewHolder_ViewBinding(FaqViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has the wrong type.
    target.tvQ = Utils.findRequiredViewAsType(source, R.id.tv_q, "field 'tvQ'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FaqViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvQ = null;
    target.tvA = null;
    target.ivArrow = null;
    target.rvImage = null;
  }
}
