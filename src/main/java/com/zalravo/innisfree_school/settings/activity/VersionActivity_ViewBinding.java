/*
 * Holds the ButterKnife binding for the version screen. The constructor finds the two text views
 * in the source view and stores them in the activity's fields, and unbind clears them before the
 * parent binding clears its own.
 */
package com.zalravo.innisfree_school.settings.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class VersionActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private VersionActivity target;

    public VersionActivity_ViewBinding(VersionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvSupportOs = Utils.findRequiredViewAsType(source, R.id.tv_support_os, "field 'tvSupportOs'", TextView.class);
    }

    @Override
    public void unbind() {
        VersionActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvSupportOs = null;

        super.unbind();
    }
}
