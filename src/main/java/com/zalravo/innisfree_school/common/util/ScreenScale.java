/*
 * Scales pixel sizes laid out for a 1080 by 1920 reference screen to the device's display. Each
 * factor is read from the default display the first time it is needed and cached in a public
 * static field, where -1 marks it as not yet computed. Later calls reuse the cached value without
 * reading the display again.
 */
package com.zalravo.innisfree_school.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenScale {
    public static float xScale = -1;// width
    public static float yScale = -1;// height

    private static ScreenScale instance;
    public static ScreenScale getInstance() {
        if(instance == null)
            instance = new ScreenScale();
        return instance;
    }

    /**
     * The int cast truncates the result. With a 540-pixel-wide display xScale is 0.5, so 300
     * becomes 150 and 101 becomes 50.
     */
    public int scaleWidth(Context context, int original){
        return (int) (original * getXScale(context));
    }

    public int scaleHeight(Context context, int original){
        return (int) (original * getYScale(context));
    }

    public float getXScale(Context context) {
        if(xScale < 0){
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            xScale = (float)metrics.widthPixels / 1080.0F;
            DebugLog.logDebug("metrics.widthPixels : " + metrics.widthPixels + ", BASE_WIDTH : " + 1080.0F + ", xScale : " + xScale);
        }
        return xScale;
    }

    public float getYScale(Context context) {
        if(yScale < 0){
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // Height is divided by 1920, so a display 2400 pixels tall gives a yScale of 1.25.
            yScale = (float) metrics.heightPixels / 1920.0F;
            DebugLog.logDebug("metrics.heightPixels : " + metrics.heightPixels + ", BASE_WIDTH : " + 1920.0F + ", yScale : " + yScale);
        }
        return yScale;
    }
}
