/*
 * Draws a grey vertical line at a fixed left offset, leaving a margin at the top and bottom. It
 * draws nothing when the view is no taller than the 56 dp threshold.
 */
package com.zalravo.innisfree_school.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.DisplayUtil;

public class StepLineView extends View {

    Context context;
    Handler mHandler = new Handler();

    public StepLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getHeight() <= DisplayUtil.dpToPx(context, 56f)) {
            return;
        }
        Paint fore = new Paint();
        fore.setColor(getResources().getColor(R.color.colorD5D5D5));
        fore.setStrokeWidth(5);
        int start_x = DisplayUtil.dpToPx(context, 32f);
        int start_y = DisplayUtil.dpToPx(context, 20f);
        // The line runs from start_y down to height minus start_y, so with start_y at 40 px and a
        // height of 300 px it spans y 40 to 260 at x equal to start_x.
        canvas.drawLine(start_x, start_y, start_x, getHeight() - start_y, fore);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
