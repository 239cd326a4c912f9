/*
 * Looks up the four text views of a notice row inside the given item view and stores them in the
 * holder's fields, failing at once if any id is missing or points to a view that is not a
 * TextView. unbind later nulls those fields and drops the holder reference so the views can be
 * released.
 */
package com.zalravo.innisfree_school.notice.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class NoticeItemAdapter$NoticeHolder_ViewBinding implements Unbinder {
  private NoticeItemAdapter.NoticeHolder holder;

  public NoticeItemAdapter$NoticeHolder_ViewBinding(NoticeItemAdapter.NoticeHolder holder,
      View source) {
    this.holder = holder;

    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvNameNDuty = Utils.findRequiredViewAsType(source, R.id.tv_name_n_duty, "field 'tvNameNDuty'", TextView.class);
    holder.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeItemAdapter.NoticeHolder holder = this.holder;
    // The holder reference is cleared after the first call, so a second unbind finds it null and
    // throws; each binding may be unbound only once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvContent = null;
    holder.tvTime = null;
    holder.tvNameNDuty = null;
    holder.tvCount = null;
  }
}
