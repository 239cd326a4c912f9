/*
 * ViewPager whose swiping can be turned off: while swipeEnabled is false, as it is at the start,
 * both touch hooks return false, so drags never move pages, while setCurrentItem still changes
 * them. The flag is protected, so only subclasses or code in the same package can turn swiping on.
 */
package com.zalravo.innisfree_school.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MainViewPager extends ViewPager {

    // while false, touch events are ignored so pages cannot be swiped
    protected boolean swipeEnabled = false;

    public MainViewPager(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false without calling super leaves every touch to the child views.
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false reports the event as not consumed, so it goes back up to the parent.
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }
}
