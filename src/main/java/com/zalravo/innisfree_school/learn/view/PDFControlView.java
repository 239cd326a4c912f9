/*
 * Shows a fading overlay with a title, a back button and a full-screen toggle, and hides it by
 * itself 5000 ms after it is shown or the toggle is tapped. show and the toggle go through
 * scheduleHide, which stores an absolute uptime deadline in hideAt and posts hideRunnable; hide
 * clears both. Detach drops the posted hide and attach reposts whatever time is left, so a view
 * that is removed and added again keeps its remaining time. The constructor inflates the layout,
 * and initViews must then run before setTitle or setFullScreenMode, because both use views that
 * initViews looks up.
 */
package com.zalravo.innisfree_school.learn.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravo.innisfree_school.R;

public class PDFControlView extends FrameLayout {

    // Marks that no hide is scheduled.
    private static final long TIME_UNSET = -9223372036854775807L;

    private ImageButton fullScreenButton;
    private ImageButton backButton;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };


    private TextView titleView;

    // state objects
    private boolean fullScreen = false;

    private VisibilityListener visibilityListener;
    private FullScreenListener fullScreenListener;
    private OnBackListener backListener;

    /**
     * Uptime in milliseconds at which the overlay should hide, or TIME_UNSET. It starts at 0, so
     * attaching before any show or hide finds a deadline in the past and hides a visible overlay
     * at once.
     */
    private long hideAt;
    private boolean attached;
    /**
     * Stays 0 until initViews sets 5000; while it is 0, scheduleHide posts nothing and the overlay
     * does not hide by itself.
     */
    private int hideDelay;

    public PDFControlView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFControlView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.pdf_control_view, this);
    }

    private Animation getInAnimation() {

        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        return alphaAnimation;
    }

    private Animation getOutAnimation() {

        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        return alphaAnimation;
    }

    /**
     * Any pending hide is cancelled first, so repeated calls do not stack and each one restarts
     * the full delay. Example: at uptime 10000 with a 5000 ms delay, hideAt becomes 15000. While
     * detached only hideAt is set, and onAttachedToWindow posts the rest.
     */
    private void scheduleHide() {
        removeCallbacks(hideRunnable);
        if (hideDelay > 0) {
            hideAt = SystemClock.uptimeMillis() + hideDelay;
            if (attached) {
                postDelayed(hideRunnable, hideDelay);
            }
        } else {
            hideAt = TIME_UNSET;
        }
    }

    /**
     * Does nothing when the overlay is already hidden, so listeners hear each change once. The
     * pending hide and the deadline are cleared so that a later attach does not repost it.
     */
    public void hide() {
        if (isShowing()) {
            startAnimation(getOutAnimation());
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
            removeCallbacks(hideRunnable);
            hideAt = TIME_UNSET;
        }
    }


    public interface OnBackListener {
        void onBack();
    }


    public void initViews() {
        RelativeLayout normalView = findViewById(R.id.view_normal);
        titleView = findViewById(R.id.tv_title);
        hideDelay = 5000;

        fullScreenButton = findViewById(R.id.btn_fullscreen);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the listener call, so the mode passed matches the icon
                // just set: 1 after entering full screen, 0 after leaving.
                fullScreen = !fullScreen;
                if (fullScreen) {
                    fullScreenButton.setImageResource(R.drawable.small_screen);
                    fullScreenListener.onFullScreenChange(1);
                } else {
                    fullScreenButton.setImageResource(R.drawable.fullscreen);
                    fullScreenListener.onFullScreenChange(0);
                }

                scheduleHide();
            }
        });


        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.onBack();
            }
        });

    }

    // State accessors.

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * The fade-in and the listener call happen only on a change from hidden to visible, but the
     * timer restarts on every call, so repeated calls keep the overlay up.
     */
    public void show() {
        if (!isShowing()) {
            startAnimation(getInAnimation());
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
        }
        scheduleHide();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Resumes a deadline that was set while detached. Example: with hideAt 15000, attaching at
        // 13000 posts the hide for 2000 ms, and attaching at 16000 hides at once.
        if (hideAt != TIME_UNSET) {
            long hideLater = hideAt - SystemClock.uptimeMillis();
            if (hideLater <= 0) {
                hide();
            } else {
                postDelayed(hideRunnable, hideLater);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        // The posted hide is dropped but hideAt is kept, so onAttachedToWindow can work out how
        // much time is left.
        removeCallbacks(hideRunnable);
    }

    public interface FullScreenListener {
        /**
         * @param mode 1 for full screen, 0 for the normal layout.
         */
        void onFullScreenChange(int mode);
    }

    /**
     * The toggle calls this listener on every tap, so it must be set before the button can be
     * tapped.
     */
    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * Sets the flag and the button icon, so that a full screen left with the back key is entered
     * again by the next tap.
     */
    public void setFullScreenMode(boolean fullScreen) {
        this.fullScreen = fullScreen;
        fullScreenButton.setImageResource(fullScreen ? R.drawable.small_screen : R.drawable.fullscreen);
    }

    /**
     * An overload that takes a back-button listener, not a View click listener; the back button
     * forwards each tap to its onBack.
     */
    public void setOnClickListener(OnBackListener onBackListener) {
        this.backListener = onBackListener;
    }

    public interface VisibilityListener {

        /**
         * Called when the visibility changes.
         *
         * @param visibility The new visibility. Either {@link View#VISIBLE} or {@link View#GONE}.
         */
        void onVisibilityChange(int visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

}
