/*
 * Binds and releases the view fields of a NavigatorBankItemHolder. The constructor looks up each
 * of the eight ids inside source, checks the view's type, and assigns it to the matching public
 * field. unbind sets every field back to null. The quoted field name is used in the error raised
 * when a view is missing or has another type.
 */
package com.zalravo.innisfree_school.navigatorbank.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class NavigatorBankItemHolder_ViewBinding implements Unbinder {
  private NavigatorBankItemHolder target;

  public NavigatorBankItemHolder_ViewBinding(NavigatorBankItemHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.btnKakao = Utils.findRequiredViewAsType(source, R.id.btn_kakao, "field 'btnKakao'", LinearLayout.class);
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NavigatorBankItemHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws; each instance can release
    // its holder once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.tvTeam = null;
    target.tvDate = null;
    target.tvCount = null;
    target.btnKakao = null;
    target.viewStatus = null;
  }
}
