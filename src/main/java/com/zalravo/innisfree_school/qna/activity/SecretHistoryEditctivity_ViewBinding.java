/*
 * Binds SecretHistoryEditctivity's viewSecret field to the R.id.view_secret view after the parent
 * binding has handled its own fields, and clears the field again on unbind.
 */
package com.zalravo.innisfree_school.qna.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.zalravo.innisfree_school.qna.view.SecretView;

public class SecretHistoryEditctivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SecretHistoryEditctivity target;

  public SecretHistoryEditctivity_ViewBinding(SecretHistoryEditctivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife throws here if the view is missing or is not a SecretView.
    target.viewSecret = Utils.findRequiredViewAsType(source, R.id.view_secret, "field 'viewSecret'", SecretView.class);
  }

  @Override
  public void unbind() {
    SecretHistoryEditctivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewSecret = null;

    // This class's field is cleared before the parent unbinds its own.
    super.unbind();
  }
}
