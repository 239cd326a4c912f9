package com.zalravo.innisfree_school.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversions against the device's display metrics.
 */
public class DisplayUtil {

    /**
     * Rounded to the nearest pixel: 10 dp at density 2.75 gives 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float spToPx(int sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    // width of the screen in pixels
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Turns a size given in hundredths of the screen width into sp for TextView.setTextSize, so the
     * text keeps its share of the width on every screen: 5.2 on a 360 dp wide screen gives 18.72.
     */
    public static float toTextSize(float size, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels * size / 100f / metrics.scaledDensity;
    }
}
