/*
 * Inflates a small overlay with a reply-to title and a close button, fading it in on show and out
 * on hide over 400 ms. Auto-hide works from an absolute deadline in hideAtMillis: resetHideTimer
 * sets it from timeout when show is called, and hideRunnable clears it when it runs. Posting is
 * tied to the window, so onAttachedToWindow reschedules from the stored deadline and
 * onDetachedFromWindow drops any pending hide. The close button forwards to the listener set by
 * setReplyFloatingEvent.
 */
package com.zalravo.innisfree_school.comment;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravo.innisfree_school.R;

public class ReplyFloatingView extends RelativeLayout {
    // marks that no hide is scheduled
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    TextView titleView;
    ImageButton closeButton;
    Context context;

    private int timeout;

    private boolean attachedToWindow;
    /**
     * Absolute uptime in milliseconds at which to hide, or TIME_UNSET.
     */
    private long hideAtMillis;

    public ReplyFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Fades out and hides only when still visible, then clears the deadline so reattaching does
     * not hide again.
     */
    private final Runnable hideRunnable =
            new Runnable() {
                @Override
                public void run() {
                    if (isVisibleNow()) {
                        startAnimation(getOutAnimation());
                        setVisibility(View.INVISIBLE);
                        hideAtMillis = TIME_UNSET;
                    }
                }
            };

    /**
     * Recomputes the remaining delay from the deadline. Example: deadline 5000 at uptime 4200
     * posts after 800 ms; a deadline already passed hides after 10 ms.
     */
    private void scheduleHide() {
        if (hideAtMillis != TIME_UNSET) {
            long delayMs = hideAtMillis - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                postHide();
            } else {
                postDelayed(hideRunnable, delayMs);
            }
        }
    }

    private void resetHideTimer() {
        // With a positive timeout, the deadline is stored even when detached, so
        // onAttachedToWindow can post it later; otherwise auto-hide is turned off.
        if (timeout > 0) {
            hideAtMillis = SystemClock.uptimeMillis() + timeout;
            if (attachedToWindow) {
                postDelayed(hideRunnable, timeout);
            }
        } else {
            hideAtMillis = TIME_UNSET;
        }
    }

    public interface OnCloseListener{
        void onClose();
    }

    OnCloseListener listener;

    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.reply_floating_view, this);
        titleView = (TextView)findViewById(R.id.tv_title);
        closeButton = (ImageButton)findViewById(R.id.btn_close);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClose();
            }
        });
    }

    private Animation getInAnimation(){
        AlphaAnimation animation = new AlphaAnimation(0.f, 1.0f);
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    private Animation getOutAnimation(){
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.f);
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    public void postHide(){ postDelayed(hideRunnable, 10); }

    public boolean isShowing(){ return getVisibility() == View.VISIBLE; }

    public boolean isVisibleNow(){ return getVisibility() == View.VISIBLE; }

    /**
     * Fades in only from a non-visible state, but always restarts the hide timer.
     */
    public void show(){
        if(!isVisibleNow()){
            startAnimation(getInAnimation());
            setVisibility(View.VISIBLE);
        }

        resetHideTimer();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;

        scheduleHide();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        removeCallbacks(hideRunnable);
    }

    public void setName(String name){
        String titleText = context.getString(R.string.reply_to);
        // Joins the localized reply-to prefix and the name with one space, e.g. prefix "Reply to"
        // and name "Kim" give "Reply to Kim".
        titleText = String.format("%s %s", titleText, name);
        titleView.setText(titleText);
    }

    public void setReplyFloatingEvent(OnCloseListener listener){
        this.listener = listener;
    }

}
