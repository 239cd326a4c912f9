/*
 * Connects an answer row holder's text, image list, answer container and edit button to their
 * views, and sets all four to null on unbind. A second unbind throws because the target has
 * already been cleared.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class QnaAnswerAdapter$QnaAnswerHolder_ViewBinding implements Unbinder {
  private QnaAnswerAdapter.QnaAnswerHolder target;

  public QnaAnswerAdapter$QnaAnswerHolder_ViewBinding(QnaAnswerAdapter.QnaAnswerHolder target,
      View source) {
    this.target = target;

    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.rvAnswerImages = Utils.findRequiredViewAsType(source, R.id.rv_answer_images, "field 'rvAnswerImages'", RecyclerView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    // The edit control is a LinearLayout rather than a button widget, and it is typed as such
    // here.
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QnaAnswerAdapter.QnaAnswerHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvAnswer = null;
    target.rvAnswerImages = null;
    target.llAnswer = null;
    target.btnEdit = null;
  }
}
