/*
 * Sets OfflineFragment's toolbar field from the inflated view and clears it on unbind.
 * ButterKnife.bind finds this class by name and returns it as the Unbinder.
 */
package com.zalravo.innisfree_school.offline.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class OfflineFragment_ViewBinding implements Unbinder {
    private OfflineFragment target;

    public OfflineFragment_ViewBinding(OfflineFragment target, View source) {
        this.target = target;

        // Throws if the layout has no toolbar view or if it is not a Toolbar, and names the field
        // in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        OfflineFragment target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

    }
}
