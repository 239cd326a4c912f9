/*
 * Looks up each of the seven views of a SecretHistoryHolder by resource id in the row view and
 * stores them in the holder's fields; unbind() sets them back to null. Each lookup fails if the id
 * is absent or the view has the wrong type, and the quoted field name appears in the message.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class SecretHistoryAdapter$SecretHistoryHolder_ViewBinding implements Unbinder {
  private SecretHistoryAdapter.SecretHistoryHolder holder;

  public SecretHistoryAdapter$SecretHistoryHolder_ViewBinding(
      SecretHistoryAdapter.SecretHistoryHolder holder, View view) {
    this.holder = holder;

    holder.tvSubject = Utils.findRequiredViewAsType(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.ivAddFile = Utils.findRequiredViewAsType(view, R.id.iv_attach_file, "field 'ivAddFile'", ImageView.class);
    holder.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    holder.ivLock = Utils.findRequiredViewAsType(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    holder.ivCheck = Utils.findRequiredViewAsType(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    SecretHistoryAdapter.SecretHistoryHolder holder = this.holder;
    // A second unbind finds holder already null and throws IllegalStateException. Clearing the
    // reference before the fields is what enforces that.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvSubject = null;
    holder.tvName = null;
    holder.tvDate = null;
    holder.ivAddFile = null;
    holder.tvStatus = null;
    holder.ivLock = null;
    holder.ivCheck = null;
  }
}
