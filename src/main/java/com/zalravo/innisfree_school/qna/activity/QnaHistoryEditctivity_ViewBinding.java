/*
 * Looks up the QnaView by id, stores it in the edit activity's viewQna field, and clears it again
 * on unbind, after which a second unbind throws.
 */
package com.zalravo.innisfree_school.qna.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.zalravo.innisfree_school.qna.view.QnaView;

public class QnaHistoryEditctivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private QnaHistoryEditctivity activity;

    public QnaHistoryEditctivity_ViewBinding(QnaHistoryEditctivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        // The lookup throws if view_qna is missing from the layout or is not a QnaView.
        activity.viewQna = Utils.findRequiredViewAsType(view, R.id.view_qna, "field 'viewQna'", QnaView.class);
    }

    @Override
    public void unbind() {
        QnaHistoryEditctivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.viewQna = null;
        // The toolbar bindings are released after this class's own field.
        super.unbind();
    }
}
