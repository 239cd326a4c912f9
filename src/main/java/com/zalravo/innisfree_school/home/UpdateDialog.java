package com.zalravo.innisfree_school.home;

import android.content.Context;
import android.view.View;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;

/**
 * Tells that a newer app version must be installed. It cannot be cancelled: close hands on to
 * onClose, update to onUpdate and the dialog stays. initialize must run before show, and the
 * listener must be set before a button is tapped.
 */
public class UpdateDialog extends BaseDialog {

    private OnUpdateListener listener;

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void initialize() {
        setContentView(R.layout.dialog_update);
        setCancelable(false);

        findViewById(R.id.btn_update_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClose();
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpdate();
            }
        });
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateListener {
        void onClose();

        void onUpdate();
    }
}
