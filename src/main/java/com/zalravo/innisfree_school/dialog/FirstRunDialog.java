package com.zalravo.innisfree_school.dialog;

import android.content.Context;
import android.view.View;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;

/**
 * The notice shown once, on the first launch: what the app's permissions are for. The confirm
 * button closes it.
 */
public class FirstRunDialog extends BaseDialog {

    public FirstRunDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_first_run);
        findViewById(R.id.btn_first_run_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
