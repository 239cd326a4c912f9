/*
 * An image view that clips its drawing to the view's bounds with only the top two corners rounded,
 * then lets the image draw inside that clip.
 */
package com.zalravo.innisfree_school.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RadiusImageView extends AppCompatImageView {
    /**
     * 圆角大小
     */
    public static float radius = 18.0f;


    public RadiusImageView(Context context) {
        super(context);

    }

    public RadiusImageView(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageView(Context context,
                           AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The path is rebuilt on every draw from the current width and height, so it follows any
        // resize.
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();

        // only the top-left and top-right corners are rounded
        path.addRoundRect(new RectF(0, 0, w, h), new float[]{30, 30, 30, 30, 0, 0, 0, 0}, Path.Direction.CW);

        // Clipping happens before super.onDraw, so no image pixels fall outside the path. The
        // radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left, so a
        // 200 by 100 view gets 30 px curves on its top corners and square bottom corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
