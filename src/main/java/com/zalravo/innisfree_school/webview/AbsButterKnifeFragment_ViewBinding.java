/*
 * Sets colorBlack from the black color resource for a fragment. It binds no views, so unbind has
 * nothing to clear, and the View-based constructor just passes on the view's context.
 */
package com.zalravo.innisfree_school.webview;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;

public class AbsButterKnifeFragment_ViewBinding implements Unbinder {
    public AbsButterKnifeFragment_ViewBinding(AbsButterKnifeFragment target, Context context) {
        target.colorBlack = ContextCompat.getColor(context, R.color.black);
    }

    /** @deprecated */
    @Deprecated
    public AbsButterKnifeFragment_ViewBinding(AbsButterKnifeFragment target, View source) {
        this(target, source.getContext());
    }

    @Override
    public void unbind() {
    }
}
