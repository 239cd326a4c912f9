package com.zalravo.innisfree_school.common.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zalravo.innisfree_school.R;

/**
 * A modal spinner shown while a request runs. Back and outside taps do not close it; the screen
 * that showed it dismisses it.
 */
public class CircleProgressDialog extends BaseDialog {

    public CircleProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_circle_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
