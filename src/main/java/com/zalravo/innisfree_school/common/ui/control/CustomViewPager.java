package com.zalravo.innisfree_school.common.ui.control;

import android.content.Context;
import android.util.AttributeSet;

import com.zalravo.innisfree_school.main.view.MainViewPager;

/**
 * MainViewPager whose swiping can be switched off and on. It starts with swiping on; pages can
 * always be changed from code.
 */
public class CustomViewPager extends MainViewPager {

    // how long the current page holds the user, in seconds; the caller runs the timer
    private int cannotMoveSec;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeEnabled = true;
    }

    public void setPagingDisabled() {
        swipeEnabled = false;
    }

    public void setPagingEnabled() {
        swipeEnabled = true;
    }

    public void setCannotMoveSec(int seconds) {
        cannotMoveSec = seconds;
    }
}
