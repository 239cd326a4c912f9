/*
 * Finds the toolbar view for a ToolbarActivity, assigns it to the activity's toolbar field, and
 * clears that field again on unbind. The one-argument constructor searches the window's decor
 * view. A binding can be unbound only once.
 */
package com.zalravo.innisfree_school.common;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class ToolbarActivity_ViewBinding implements Unbinder {
    private ToolbarActivity target;

    public ToolbarActivity_ViewBinding(ToolbarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ToolbarActivity_ViewBinding(ToolbarActivity target, View source) {
        this.target = target;

        // Throws if no view with R.id.toolbar exists in source or if that view is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ToolbarActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
