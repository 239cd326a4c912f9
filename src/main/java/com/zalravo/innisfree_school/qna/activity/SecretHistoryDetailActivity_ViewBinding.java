/*
 * Connects the activity's annotated fields to views in the inflated layout and sends the add-image
 * and send button clicks to onViewClicked through debouncing listeners. unbind clears every field
 * and listener, and it may run only once.
 */
package com.zalravo.innisfree_school.qna.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class SecretHistoryDetailActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SecretHistoryDetailActivity target;

  /**
   * The two button views are kept so unbind can remove their listeners.
   */
  private View addImageView;

  private View sendView;

  public SecretHistoryDetailActivity_ViewBinding(final SecretHistoryDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the error message.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.ivSecret = Utils.findRequiredViewAsType(source, R.id.iv_secret, "field 'ivSecret'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_image, "method 'onViewClicked'");
    addImageView = view;
    // The debouncing listener drops repeated clicks that arrive before the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecretHistoryDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.tvStatus = null;
    target.tvSubject = null;
    target.tvDate = null;
    target.tvContent = null;
    target.bottomView = null;
    target.rvAnswer = null;
    target.tvName = null;
    target.tvStore = null;
    target.ivSecret = null;
    target.editText = null;

    addImageView.setOnClickListener(null);
    addImageView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    // The superclass bindings are cleared last, after this class's own.
    super.unbind();
  }
}
