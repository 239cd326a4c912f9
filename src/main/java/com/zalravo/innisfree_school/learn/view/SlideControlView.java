/*
 * Provides the overlay for slides: a title, a page number, back and full-screen buttons, and a
 * horizontal strip of page thumbnails. It fades in and out and hides by itself 5000 ms after show.
 * hideAt keeps that deadline across detach and reattach, with resetHideTimer setting it and
 * resumeHide reposting what remains. Back taps, thumbnail taps and requests for thumbnails outside
 * full screen go to listeners that the host sets. initViews must run after construction and before
 * setTitle, setPageNum, setCurrentIdx, setPageCompleted and setFullScreenMode, because each of
 * these uses a view or the adapter that initViews creates.
 */
package com.zalravo.innisfree_school.learn.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.learn.adapter.SlideThumbnailAdapter;

public class SlideControlView extends FrameLayout {

    // Marks that no hide is scheduled.
    private static final long TIME_UNSET = -9223372036854775807L;

    private RelativeLayout thumbnailLayout;
    private RecyclerView thumbnailList;
    private SlideThumbnailAdapter thumbnailAdapter;
    private ImageButton fullScreenButton;
    private ImageButton backButton;
    private ImageButton thumbnailToggleButton;


    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private SlideThumbnailAdapter.OnThumbnailClickListener thumbnailClickListener;
    private TextView pageNumView;
    private TextView titleView;

    // state objects
    private boolean fullScreen = false;

    private SlideVisibilityListener visibilityListener;
    private SlideFullScreenListener fullScreenListener;
    private SlideControlListener backListener;

    /**
     * Starts at 0, not TIME_UNSET, so attaching before any show or hide counts as an expired
     * deadline and hides a visible overlay at once.
     */
    private long hideAt;
    private boolean attached;
    private int hideDelay;
    /**
     * Thumbnail image sources, plus a flag per page index saying whether that page is completed;
     * both always go to the adapter together.
     */
    private String[] images;
    private boolean[] pageCompleted;

    public SlideControlView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideControlView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.slider_control_view, this);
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
     * Example: with hideAt 15000, attaching at uptime 13000 posts the hide for the remaining 2000
     * ms, while attaching at 16000 finds the deadline passed and hides at once.
     */
    private void resumeHide() {
        if (hideAt != TIME_UNSET) {
            long hideLater = hideAt - SystemClock.uptimeMillis();
            if (hideLater <= 0) {
                hide();
            } else {
                postDelayed(hideRunnable, hideLater);
            }
        }
    }

    /**
     * Cancels any queued hide first, so repeated calls do not stack. With hideDelay still 0 before
     * initViews, no hide is scheduled; while detached, only the deadline is stored.
     */
    private void resetHideTimer() {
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

    public void hide() {
        if (isShowing()) {
            startAnimation(getOutAnimation());
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
            removeCallbacks(hideRunnable);
            hideAt = TIME_UNSET;
            // Null before initViews, which is what the check guards; hiding the overlay also
            // closes the thumbnail strip.
            if( thumbnailLayout != null){
                thumbnailLayout.setVisibility(View.GONE);
            }
        }
    }

    public interface SlideControlListener {
        void onBack();

        /**
         * Receives the current per-page completion flags when thumbnails are asked for outside
         * full screen.
         */
        void onThumbnailsRequested(boolean[] pageCompleted);
    }


    public void initViews() {
        hideDelay = 5000;

        fullScreenButton = findViewById(R.id.btn_fullscreen);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreen = !fullScreen;
                if (fullScreen) {
                    fullScreenButton.setImageResource(R.drawable.small_screen);
                    fullScreenListener.onFullScreenChanged(1);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    fullScreenButton.setImageResource(R.drawable.fullscreen);
                    fullScreenListener.onFullScreenChanged(0);
                    titleView.setVisibility(View.GONE);
                }

                // The overlay closes right after the toggle. The timer restarted next posts a hide
                // that finds the overlay hidden, and a later show replaces that hide with its own.
                hide();
                resetHideTimer();
            }
        });


        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.onBack();
            }
        });
        thumbnailToggleButton = findViewById(R.id.btn_small_viewer);
        thumbnailToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen the thumbnail strip opens inside this overlay; otherwise the
                // strip stays closed and the host is asked for thumbnails, with pageCompleted
                // passed along.
                if(fullScreen) {
                    thumbnailLayout.setVisibility(View.VISIBLE);
                }
                else{
                    thumbnailLayout.setVisibility(View.GONE);
                    backListener.onThumbnailsRequested(pageCompleted);
                }
            }
        });

        pageNumView = findViewById(R.id.tv_page);

        thumbnailLayout = findViewById(R.id.rl_thumbnail);
        thumbnailList = findViewById(R.id.rv_thumbnail);
        titleView = findViewById(R.id.tv_title);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        thumbnailList.setHasFixedSize(true);
        thumbnailList.setLayoutManager(horizontalLayoutManager);
        thumbnailAdapter = new SlideThumbnailAdapter(getContext());
        // images and pageCompleted may still be null here. setPageCompleted later pushes both
        // again, so setImages must come before it.
        thumbnailAdapter.setItems(images, pageCompleted);
        thumbnailAdapter.setListener(new SlideThumbnailAdapter.OnThumbnailClickListener() {
            @Override
            public void onItemClick(Integer page) {
                // Forwards the tapped page to the listener set through
                // setThumbnailClickedListener.
                thumbnailClickListener.onItemClick(page);
            }
        });
        thumbnailList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the strip cancels the pending hide, so the overlay stays up while
                // scrolling. hideAt is left as it is, and returning false lets the RecyclerView
                // still handle the touch.
                removeCallbacks(hideRunnable);
                return false;
            }
        });
        thumbnailList.setAdapter(thumbnailAdapter);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // hideAt survives a detach, so after reattaching the overlay hides when the time counted
        // from the last show runs out.
        resumeHide();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        // Only the posted runnable is dropped; hideAt stays for resumeHide.
        removeCallbacks(hideRunnable);
    }

    // State accessors.

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * The fade-in and the listener call happen only on a change from hidden to visible, but every
     * call restarts the 5000 ms timer.
     */
    public void show() {
        if (!isShowing()) {
            startAnimation(getInAnimation());
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
        }
        resetHideTimer();
    }

    public interface SlideFullScreenListener {
        /**
         * @param mode 1 for full screen, 0 for the normal layout.
         */
        void onFullScreenChanged(int mode);
    }

    public void setFullScreenListener(SlideFullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type; this listener gets back
     * taps and thumbnail requests.
     */
    public void setOnClickListener(SlideControlListener onBackListener) {
        this.backListener = onBackListener;
    }

    public interface SlideVisibilityListener {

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

    public void setImages(String[] images) {
        this.images = images;
    }

    /**
     * The string is shown as given, with no formatting here.
     */
    public void setPageNum(String curPage) {
        pageNumView.setText(curPage);
    }

    public void setVisibilityListener(SlideVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Sets the flag with the button icon and the title visibility that go with it, as a tap does.
     */
    public void setFullScreenMode(boolean fullScreen) {
        this.fullScreen = fullScreen;
        fullScreenButton.setImageResource(fullScreen ? R.drawable.small_screen : R.drawable.fullscreen);
        titleView.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the current position in the adapter and redraws every item with notifyDataSetChanged.
     */
    public void setCurrentIdx(int position) {
        thumbnailAdapter.setCurrentPosition(position);
        thumbnailAdapter.notifyDataSetChanged();
    }

    public void setPageCompleted(boolean[] pageCompleted) {
        this.pageCompleted = pageCompleted;
        // Passes the stored images along with the new flags, so the images must already be set.
        thumbnailAdapter.setItems(images, pageCompleted);
    }

    public void setThumbnailClickedListener(SlideThumbnailAdapter.OnThumbnailClickListener listener) {
        this.thumbnailClickListener = listener;
    }
}
