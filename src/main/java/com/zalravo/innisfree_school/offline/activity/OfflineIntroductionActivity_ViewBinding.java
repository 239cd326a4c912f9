/*
 * Binds the three header TextViews of OfflineIntroductionActivity by id in the constructor and
 * nulls them in unbind. A missing or mistyped view throws with the quoted field description, and a
 * second unbind throws because target is already null.
 */
package com.zalravo.innisfree_school.offline.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class OfflineIntroductionActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Kept only so that unbind can clear the activity's fields; it is nulled there to mark the
   * binding as released.
   */
  private OfflineIntroductionActivity target;

  public OfflineIntroductionActivity_ViewBinding(OfflineIntroductionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCategory = null;
    target.tvContent = null;

    super.unbind();
  }
}
