/*
 * Overlays the user id and first name stored in Preference as rotated, translucent text at three
 * positions, reading both values again on every draw. Each draw also schedules an invalidate one
 * second later, so the overlay keeps repainting.
 */
package com.zalravo.innisfree_school.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.util.DisplayUtil;

public class WaterMarkView extends View {

    Context context;
    Handler mHandler = new Handler();

    public WaterMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.notosans));
        // The three text origins are (20, -40), (-100, height-300) and (width/2, height-200). For
        // a 1080 by 1920 view, the last two are (-100, 1620) and (540, 1720).
        int[] x_pos = new int[]{20, -100, getWidth() / 2};
        int[] y_pos = new int[]{-40, getHeight() - 300, getHeight() - 200};
        String mail = Preference.INSTANCE.getUserId(context);
        String name = Preference.INSTANCE.getFirstName(context);
        // All three entries hold the same "id name" text, and String.format writes any null value
        // as the word null.
        String[] userInfo = new String[]{String.format("%s %s", mail, name), String.format("%s %s", mail, name), String.format("%s %s", mail, name)};
        for (int i = 0; i < 3; i++) {
            // save and restore keep each rotation confined to its own label.
            canvas.save();
            paint.setColor(Color.RED);
            paint.setTextSize(DisplayUtil.spToPx(12, context));
            Rect textBounds = new Rect();
            paint.getTextBounds(userInfo[i], 0, userInfo[i].length(), textBounds);
            canvas.translate(x_pos[i], y_pos[i]);
            paint.setStyle(Paint.Style.FILL);
            canvas.translate(-x_pos[i], -y_pos[i]);
            paint.setARGB(102, 0, 0, 0);
            // getTextBounds measures relative to the baseline origin, so adding the bounds' center
            // to the origin rotates the text 35 degrees counterclockwise about its own middle.
            canvas.rotate(-35, x_pos[i] + textBounds.exactCenterX(), y_pos[i] + textBounds.exactCenterY());
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // The color that is in effect for drawText is the last one set: white at alpha 0x3f,
            // with a black shadow offset 5 px right and down.
            paint.setColor(Color.parseColor("#3fffffff"));
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.FILL);
            paint.setShadowLayer(1, 5, 5, Color.BLACK);
            canvas.drawText(userInfo[i], x_pos[i], y_pos[i], paint);
            canvas.restore();
        }
        // redraw the watermark every second
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        }, 1000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
