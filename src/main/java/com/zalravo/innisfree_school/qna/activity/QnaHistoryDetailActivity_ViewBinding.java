/*
 * Binds the Q&A detail screen's views into the activity's fields and wires its two buttons to the
 * activity's single click handler. The constructor looks up each view by id with ButterKnife's
 * required lookups, which throw if a view is missing or has the wrong type. unbind reverses the
 * work: it clears the fields and detaches both listeners. After unbind the binding cannot be used
 * again.
 */
package com.zalravo.innisfree_school.qna.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class QnaHistoryDetailActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields; setting it to null marks the binding as
     * cleared.
     */
    private QnaHistoryDetailActivity activity;
    /**
     * The button views are kept only so unbind can remove their listeners.
     */
    private View addImageButton;
    private View sendButton;

    public QnaHistoryDetailActivity_ViewBinding(final QnaHistoryDetailActivity activity, View view) {
        // The toolbar parts are bound by the superclass before this screen's own views.
        super(activity, view);

        this.activity = activity;
        activity.rvImages = Utils.findRequiredViewAsType(view, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
        activity.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        activity.tvSubject = Utils.findRequiredViewAsType(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        activity.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        activity.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        activity.bottomView = Utils.findRequiredViewAsType(view, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
        activity.rvAnswer = Utils.findRequiredViewAsType(view, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
        activity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        activity.tvStore = Utils.findRequiredViewAsType(view, R.id.tv_store, "field 'tvStore'", TextView.class);
        activity.ivSecret = Utils.findRequiredViewAsType(view, R.id.iv_secret, "field 'ivSecret'", ImageView.class);
        activity.editText = Utils.findRequiredViewAsType(view, R.id.edit_text, "field 'editText'", EditText.class);
        addImageButton = Utils.findRequiredView(view, R.id.btn_add_image, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
        // handled, so a double tap does not add images twice.
        addImageButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons call the same onViewClicked with the clicked view, so the activity
                // must tell them apart by the view it receives.
                activity.onViewClicked(v);
            }
        });
        sendButton = Utils.findRequiredView(view, R.id.btn_send, "method 'onViewClicked'");
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        QnaHistoryDetailActivity target = activity;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.rvImages = null;
        target.tvStatus = null;
        target.tvSubject = null;
        target.tvDate = null;
        target.tvContent = null;
        target.bottomView = null;
        target.rvAnswer = null;
        target.tvName = null;
        target.tvStore = null;
        target.ivSecret = null;
        target.editText = null;
        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture the activity and would otherwise keep it reachable from the views.
        this.addImageButton.setOnClickListener(null);
        this.addImageButton = null;
        this.sendButton.setOnClickListener(null);
        this.sendButton = null;
        // The superclass is unbound last, the reverse of the constructor's order.
        super.unbind();
    }
}
