/*
 * Looks up each of the seven views of a QnaHistoryHolder by resource id in the row view and stores
 * them in the holder's fields; unbind() sets them all back to null. Each lookup fails if its id is
 * missing from the view or the view found is not of the stated type, and the quoted field name
 * appears in the failure message.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class QnaHistoryAdapter$QnaHistoryHolder_ViewBinding implements Unbinder {
  private QnaHistoryAdapter.QnaHistoryHolder holder;

  public QnaHistoryAdapter$QnaHistoryHolder_ViewBinding(QnaHistoryAdapter.QnaHistoryHolder holder,
      View view) {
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
    QnaHistoryAdapter.QnaHistoryHolder holder = this.holder;
    // Unbinding works only once, because a second call finds holder null and throws
    // IllegalStateException. Clearing the reference before the fields is what makes that check
    // hold.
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
