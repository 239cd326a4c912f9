/*
 * Fills the fragment's colorBlack field from the black colour resource through ContextCompat. The
 * View constructor only takes the view's context, and unbind has nothing to release because only a
 * colour value was copied.
 */
package com.zalravo.innisfree_school.common;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;

public class AbsButterKnifeFragment_ViewBinding implements Unbinder {

    public AbsButterKnifeFragment_ViewBinding(AbsButterKnifeFragment target, Context context) {
        target.colorBlack = ContextCompat.getColor(context, R.color.black);
    }

    /**
     * 이 생성자의 사용은 권장되지 않음
     */
    @Deprecated
    public AbsButterKnifeFragment_ViewBinding(AbsButterKnifeFragment target, View source) {
        this(target, source.getContext());
    }

    @Override
    public void unbind() {
    }
}
