/*
 * Connects IntroductionActivity's @BindView fields to views found under the given root view and
 * clears them again on unbind. The constructor runs the toolbar binding first and then looks up
 * each field's view. unbind clears this class's fields before handing over to the superclass.
 */
package com.zalravo.innisfree_school.learn.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.google.android.material.card.MaterialCardView;

public class IntroductionActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private IntroductionActivity target;

  public IntroductionActivity_ViewBinding(IntroductionActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout and the field types must agree.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvEarnPoint = Utils.findRequiredViewAsType(source, R.id.tv_earn_point, "field 'tvEarnPoint'", TextView.class);
    target.rlLosePoint = Utils.findRequiredViewAsType(source, R.id.rl_lose_point, "field 'rlLosePoint'", RelativeLayout.class);
    target.viewCompletion = Utils.findRequiredViewAsType(source, R.id.view_completion, "field 'viewCompletion'", RelativeLayout.class);
    target.viewIncompletion = Utils.findRequiredViewAsType(source, R.id.view_incompletion, "field 'viewIncompletion'", RelativeLayout.class);
    target.cvPoint = Utils.findRequiredViewAsType(source, R.id.cv_point, "field 'cvPoint'", MaterialCardView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroductionActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCategory = null;
    target.tvContent = null;
    target.tvEarnPoint = null;
    target.rlLosePoint = null;
    target.viewCompletion = null;
    target.viewIncompletion = null;
    target.cvPoint = null;
    target.tvName = null;

    // The superclass bindings are released last, the reverse of the constructor order.
    super.unbind();
  }
}
