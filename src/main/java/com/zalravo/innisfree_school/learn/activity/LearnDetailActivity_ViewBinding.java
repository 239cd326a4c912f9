/*
 * Looks up each view of the activity's layout by id, casts it to the type of its field and stores
 * it on the activity. It then wires the send, add-image and sort buttons to one shared
 * onViewClicked handler, which tells them apart by the view passed in. The binding holds the
 * activity and the three clickable views until unbind, which nulls every field it set and detaches
 * the listeners; unbind may run only once. A required view that is absent from the source, or that
 * has another type, makes ButterKnife throw at that field, and the quoted description names it.
 */
package com.zalravo.innisfree_school.learn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.comment.ReplyFloatingView;
import com.zalravo.innisfree_school.learn.view.PDFView;
import com.zalravo.innisfree_school.learn.view.SlideView;
import com.zalravo.innisfree_school.learn.view.VideoView;

/**
 * Binds the course screen's views (activity_learn_detail) to LearnDetailActivity's fields and sends
 * the send, add-image and comment-sort taps to onViewClicked. It was missing, so ButterKnife.bind
 * left every field null.
 */
public class LearnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its null state is what marks the bindings as already cleared.
   */
  private LearnDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the filter button has no field on the
   * activity, so viewFilter is its only reference here.
   */
  private View viewSend;
  private View viewAddImage;
  private View viewFilter;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window; the
   * activity must already have set its content view, or the lookups fail.
   */
  public LearnDetailActivity_ViewBinding(LearnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; the fields are assigned one by one in order, so a
   * lookup that throws part way leaves the earlier fields set.
   */
  public LearnDetailActivity_ViewBinding(final LearnDetailActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'viewVideo'", VideoView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.rvRelationLeran = Utils.findRequiredViewAsType(source, R.id.rv_relation_leran, "field 'rvRelationLeran'", RecyclerView.class);
    target.mainMediaFrame = Utils.findRequiredViewAsType(source, R.id.main_media_frame, "field 'mainMediaFrame'", FrameLayout.class);
    target.rlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'rlReply'", LinearLayout.class);
    target.rlRelationHeader = Utils.findRequiredViewAsType(source, R.id.rl_relation_header, "field 'rlRelationHeader'", RelativeLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    target.rlCommentHeader = Utils.findRequiredViewAsType(source, R.id.rl_comment_header, "field 'rlCommentHeader'", RelativeLayout.class);
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.ivLearnThumb = Utils.findRequiredViewAsType(source, R.id.iv_learn_thumb, "field 'ivLearnThumb'", ImageView.class);
    target.ivDim = Utils.findRequiredViewAsType(source, R.id.iv_dim, "field 'ivDim'", FrameLayout.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.replyFloatingView = Utils.findRequiredViewAsType(source, R.id.reply_floating, "field 'replyFloatingView'", ReplyFloatingView.class);
    target.viewSlide = Utils.findRequiredViewAsType(source, R.id.view_slide, "field 'viewSlide'", SlideView.class);
    target.viewPdf = Utils.findRequiredViewAsType(source, R.id.view_pdf, "field 'viewPdf'", PDFView.class);
    // The send view is looked up once and used twice: it is cast into the btnSend field and kept
    // in viewSend for the listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", ImageView.class);
    viewSend = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap calls onViewClicked once; doClick receives the tapped view, which is how the
    // handler tells the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_image, "field 'btnAddImage' and method 'onViewClicked'");
    target.btnAddImage = Utils.castView(view, R.id.btn_add_image, "field 'btnAddImage'", ImageView.class);
    viewAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here; the activity gets no field for the filter view.
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onViewClicked'");
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnDetailActivity target = this.target;
    // A second unbind throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    // All nineteen view fields set in the constructor are cleared, so the activity holds no views
    // after unbind.
    target.btnBack = null;
    target.viewVideo = null;
    target.editText = null;
    target.rvRelationLeran = null;
    target.mainMediaFrame = null;
    target.rlReply = null;
    target.rlRelationHeader = null;
    target.rvComments = null;
    target.rlCommentHeader = null;
    target.tvCommentsCount = null;
    target.scrollview = null;
    target.ivLearnThumb = null;
    target.ivDim = null;
    target.tvNoComment = null;
    target.replyFloatingView = null;
    target.viewSlide = null;
    target.viewPdf = null;
    target.btnSend = null;
    target.btnAddImage = null;

    // The listeners reach the activity through target, so they are detached here as well as
    // dropped.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
