/*
 * ButterKnife binding for NoticeDetailActivity. The constructor looks up each of the six annotated
 * views in source by id and fails if one is missing or of the wrong type. unbind nulls the same
 * fields and then lets ToolbarActivity_ViewBinding release its own bindings.
 */
package com.zalravo.innisfree_school.notice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class NoticeDetailActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; it serves as the only guard against unbinding twice.
   */
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.tvNameNDuty = Utils.findRequiredViewAsType(source, R.id.tv_name_n_duty, "field 'tvNameNDuty'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvImages = null;
    target.tvNameNDuty = null;
    target.tvCount = null;

    // Called after this class clears its own fields, so the parent bindings are released last.
    super.unbind();
  }
}
