package com.zalravo.innisfree_school.navigatorbank.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.zalravo.innisfree_school.R;

/**
 * Holds the row views bound for one NavigatorBankItemHolder until unbind is called.
 */
public class NavigatorBankItemHolder_ViewBinding implements Unbinder {
  private NavigatorBankItemHolder target;

  public NavigatorBankItemHolder_ViewBinding(NavigatorBankItemHolder target, View source) {
    this.target = target;

    target.tvType = c_2.c(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = c_2.c(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTitle = c_2.c(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTeam = c_2.c(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvDate = c_2.c(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCount = c_2.c(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.btnKakao = c_2.c(source, R.id.btn_kakao, "field 'btnKakao'", LinearLayout.class);
    target.viewStatus = c_2.c(source, R.id.view_status, "field 'viewStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NavigatorBankItemHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the holder keeps no reference to the row views after unbinding.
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
