/*
 * Binds CourseCancelActivity's four view fields from a source view after the base binding has
 * bound its own, and clears them again on unbind. findRequiredViewAsType throws if an id is
 * missing or the view has another type, so the layout must keep these ids and classes.
 */
package com.zalravo.innisfree_school.offline.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.google.android.material.button.MaterialButton;

public class CourseCancelActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private CourseCancelActivity activity;

    public CourseCancelActivity_ViewBinding(CourseCancelActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.btnCourseCancle = Utils.findRequiredViewAsType(source, R.id.btn_course_cancle, "field 'btnCourseCancle'", MaterialButton.class);
        activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        activity.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        activity.tvCaution = Utils.findRequiredViewAsType(source, R.id.tv_caution, "field 'tvCaution'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseCancelActivity activity = this.activity;
        // A second unbind throws, because the first one clears the stored activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // This class's fields are cleared before super.unbind, which then releases the base
        // class's bindings.
        activity.btnCourseCancle = null;
        activity.tvName = null;
        activity.tvDate = null;
        activity.tvCaution = null;
        super.unbind();
    }
}
