/*
 * ButterKnife binding for AnswerEditActivity: after the parent binding runs, the constructor finds
 * the edit text, scroll view and image tray in the source view and assigns them to the activity's
 * fields, failing when a required view is missing.
 */
package com.zalravo.innisfree_school.qna.activity;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.zalravo.innisfree_school.qna.view.AddedImageDisplayView;

public class AnswerEditActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private AnswerEditActivity activity;

    public AnswerEditActivity_ViewBinding(AnswerEditActivity target, View source) {
        super(target, source);

        this.activity = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.addedImageDisplayView = Utils.findRequiredViewAsType(source, R.id.ll_image_tray, "field 'addedImageDisplayView'", AddedImageDisplayView.class);
    }

    @Override
    public void unbind() {
        AnswerEditActivity target = activity;
        // A second unbind throws because the first call clears activity before nulling the fields
        // and unbinding the parent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.editText = null;
        target.scrollview = null;
        target.addedImageDisplayView = null;

        super.unbind();
    }
}
