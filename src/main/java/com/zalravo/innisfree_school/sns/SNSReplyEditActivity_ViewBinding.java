/*
 * Holds the ButterKnife binding for the reply edit screen. After the parent binding runs, the
 * constructor finds the text box, scroll view and image tray in the source view and stores them in
 * the activity's fields. unbind reverses this, clearing these fields first and then calling the
 * parent.
 */
package com.zalravo.innisfree_school.sns;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.comment.AddedImageDisplayView;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class SNSReplyEditActivity_ViewBinding  extends ToolbarActivity_ViewBinding {
    private SNSReplyEditActivity target;

    public SNSReplyEditActivity_ViewBinding(SNSReplyEditActivity target, View source) {
        super(target, source);

        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.addedImageDisplayView = Utils.findRequiredViewAsType(source, R.id.ll_image_tray, "field 'addedImageDisplayView'", AddedImageDisplayView.class);
    }

    @Override
    public void unbind() {
        SNSReplyEditActivity target = this.target;
        // Once target has been cleared, a later unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.scrollview = null;
        target.addedImageDisplayView = null;

        super.unbind();
    }
}
