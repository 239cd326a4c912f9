/*
 * ButterKnife binding for QnaFragment: the constructor finds R.id.view_qna in the inflated view
 * and assigns it to viewQna, failing when it is absent, and unbind clears that field.
 */
package com.zalravo.innisfree_school.qna.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class QnaFragment_ViewBinding implements Unbinder {

    private QnaFragment target;

    public QnaFragment_ViewBinding(QnaFragment target, View source) {
        this.target = target;
        target.viewQna = Utils.findRequiredViewAsType(source, R.id.view_qna, "field 'viewQna'", QnaView.class);
    }

    @Override
    public void unbind() {
        QnaFragment target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewQna = null;
    }
}
