/*
 * Fades a keyword-history list in and out and can hide itself after a delay. The constructor
 * inflates the layout and binds rvKeyword, but the list adapter is created only when
 * setISelectedkeyword supplies the selection listener, so that call has to come before
 * refreshKeywords. show fades the view in when it is hidden and restarts the hide timer. The timer
 * keeps an absolute deadline in hideAtMs, so detaching drops the pending hide and attaching again
 * reposts it for the time that is left.
 */
package com.zalravo.innisfree_school.online.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.learn.adapter.KeywordHistoryAdapter;

public class SearchHistoryView extends LinearLayout {

    // Marks that no hide is pending.
    private static final long TIME_UNSET = -9223372036854775807L;

    public SearchHistoryView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateView();
    }

    /**
     * Posts the fade-out 10 ms from now instead of running it right away.
     */
    public void scheduleHide() {
        postDelayed(hideRunnable, 10);
    }

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; a hide is posted only while
     * attached.
     */
    private boolean attached;
    /**
     * Auto-hide delay in ms; zero or less turns the timer off.
     */
    private int hideDelayMs;
    /**
     * Uptime in ms at which the view should hide, or TIME_UNSET. It starts at 0, so attaching
     * before any show or hide treats the deadline as passed and schedules a hide.
     */
    private long hideAtMs;

    private final Runnable hideRunnable =
            new Runnable() {
                @Override
                public void run() {
                    // If the view is already hidden, a post that fires changes nothing.
                    if (isShowing()) {
                        startAnimation(getOutAnimation());
                        // INVISIBLE keeps the view's space in the layout.
                        setVisibility(View.INVISIBLE);
                        hideAtMs = TIME_UNSET;
                    }
                }
            };

    public boolean isShowing(){
        return getVisibility() == VISIBLE;
    }

    private void resumeHideTimer() {
        if (hideAtMs != TIME_UNSET) {
            // Example: with a deadline of 5000, uptime 4200 reposts after 800 ms, and uptime 5200
            // hides through scheduleHide.
            long delayMs = hideAtMs - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                scheduleHide();
            } else {
                postDelayed(hideRunnable, delayMs);
            }
        }
    }

    private void restartHideTimer() {
        if (hideDelayMs > 0) {
            // Example: a 3000 ms delay at uptime 10000 sets the deadline to 13000. While detached
            // only the deadline is kept, and onAttachedToWindow posts it later.
            hideAtMs = SystemClock.uptimeMillis() + hideDelayMs;
            if (attached) {
                postDelayed(hideRunnable, hideDelayMs);
            }
        } else {
            hideAtMs = TIME_UNSET;
        }
    }

    @BindView(R.id.rv_keyword)
    RecyclerView rvKeyword;
    KeywordHistoryAdapter.KeywordSelectListener  selectedKeyword;
    KeywordHistoryAdapter adapter;
    public void refreshKeywords(){
        adapter.reloadKeywords();
    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rvKeyword.setHasFixedSize(true);
        rvKeyword.setLayoutManager(linearLayoutManager);

        // The adapter gets the listener set at this call; setting a new listener builds a new
        // adapter.
        adapter = new KeywordHistoryAdapter(getContext(), selectedKeyword);
        rvKeyword.setAdapter(adapter);
    }

    private void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_history_view, this);
        ButterKnife.bind(this);
    }


    private Animation getInAnimation(){
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    private Animation getOutAnimation(){
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());

        return animation;
    }

    public void show(){
        // The fade-in runs only when the view was hidden, but the hide timer restarts on every
        // call.
        if(!isShowing()) {
            startAnimation(getInAnimation());
            setVisibility(VISIBLE);
        }

        restartHideTimer();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        resumeHideTimer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Pending hides are dropped but hideAtMs is kept, so resumeHideTimer can repost the rest
        // when the view is attached again.
        removeCallbacks(hideRunnable);
    }

    public void setISelectedkeyword (KeywordHistoryAdapter.KeywordSelectListener listener) {
        this.selectedKeyword = listener;
        initRecyclerView();
    }

}
