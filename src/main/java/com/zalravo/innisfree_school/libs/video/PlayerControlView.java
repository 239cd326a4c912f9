/*
 * Drives a SimpleExoPlayer from an on-screen bar and mirrors the player's state back. setPlayer
 * moves a listener from the old player to the new one, and player state changes and position jumps
 * refresh the play icon and the time fields. Two runnables are posted on this view: one hides the
 * bar after the timeout, the other polls progress. show, hide, a drag and detaching from the
 * window cancel or restart them. The seek bar works on a 0 to 1000 scale, which positionFor and
 * updateProgress convert to and from milliseconds.
 */
package com.zalravo.innisfree_school.libs.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalravo.innisfree_school.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.Locale;

/**
 * The video player's overlay: back button and title on top, play/pause in the middle, position,
 * seek bar, duration and full-screen button below. It hides itself hideDelay ms after it is shown
 * or used, and polls the player's position every second while it shows. The button clicks assume
 * the full-screen and back listeners are already set.
 */
public class PlayerControlView extends FrameLayout {

    /**
     * Seek bar steps across the whole video; with a 200000 ms video one step is 200 ms.
     */
    private static final int PROGRESS_MAX = 1000;

    /**
     * Milliseconds the bar stays up after the last show call.
     */
    private final int hideDelay = 5000;

    private final ImageButton playButton;
    private final ImageButton fullScreenButton;
    private final SeekBar seekBar;
    private final TextView positionView;
    private final TextView durationView;
    private final TextView titleView;

    /**
     * Null until setPlayer; every use checks for null, so the bar still draws with no player.
     */
    private SimpleExoPlayer player;
    /**
     * Changed only by the full-screen button; it picks both the icon and the mode sent.
     */
    private boolean fullScreen = false;
    // true while the user drags the seek bar, so polling does not move it under the finger
    private boolean dragging = false;

    private VisibilityListener visibilityListener;
    private FullScreenListener fullScreenListener;
    private OnBackClickListener backListener;

    /**
     * Posted by show and cancelled by hide, by detach and by the start of a drag, so a drag keeps
     * the bar up until show runs again on release.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Re-posts itself through updateProgress about once a second.
     */
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Only state changes and position jumps matter here; the other callbacks are left empty.
     */
    private final ExoPlayer.EventListener playerListener = new ExoPlayer.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayPause();
            updateProgress();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) { }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }

        @Override
        public void onLoadingChanged(boolean isLoading) { }

        @Override
        public void onRepeatModeChanged(int repeatMode) { }

        @Override
        public void onPlayerError(ExoPlaybackException error) { }

        @Override
        public void onPositionDiscontinuity() {
            updateProgress();
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { }
    };

    /**
     * The inflated layout must contain every id looked up below, or the setup calls fail on a null
     * view.
     */
    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.player_control_view, this);
        titleView = findViewById(R.id.tv_title);
        positionView = findViewById(R.id.tv_position);
        durationView = findViewById(R.id.tv_duration);

        findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.onBack();
            }
        });

        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    // After the end, play starts the video over.
                    if (player.getPlaybackState() == ExoPlayer.STATE_ENDED) {
                        // Seeks to 0 first, so setPlayWhenReady(true) plays from the start instead
                        // of staying at the end.
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                    } else {
                        player.setPlayWhenReady(!player.getPlayWhenReady());
                    }
                }
                // Every tap restarts the hide countdown.
                show();
            }
        });

        fullScreenButton = findViewById(R.id.btn_fullscreen);
        fullScreenButton.setImageResource(R.drawable.fullscreen);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first, and the icon and the mode sent (1 or 0) follow its new value.
                fullScreen = !fullScreen;
                fullScreenButton.setImageResource(fullScreen ? R.drawable.small_screen : R.drawable.fullscreen);
                fullScreenListener.onFullScreenModeChanged(fullScreen ? 1 : 0);
                show();
            }
        });

        seekBar = findViewById(R.id.seek_bar);
        seekBar.setMax(PROGRESS_MAX);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the label here; when polling sets the progress,
                // updateProgress has already set the label.
                if (fromUser) {
                    positionView.setText(formatTime(positionFor(progress)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Cancels the hide, so the bar can't vanish mid-drag.
                dragging = true;
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (player != null) {
                    // The seek happens once, on release, not while dragging; progress 250 of a
                    // 120000 ms video seeks to 30000 ms.
                    player.seekTo(positionFor(bar.getProgress()));
                }
                // Restarts the hide countdown that was removed when the drag began.
                show();
            }
        });
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Detaches from the old player, so its events no longer reach this view.
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        // Redraws the play icon at once; the times refresh only if the bar is showing.
        updatePlayPause();
        updateProgress();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * false locks the seek bar, so the video can't be skipped; it still shows the position.
     */
    public void setProgressEnable(boolean enable) {
        seekBar.setEnabled(enable);
    }

    /**
     * Anything but VISIBLE, including INVISIBLE, counts as hidden.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Shows the bar and restarts the hide countdown; the listener hears only a real change.
     */
    public void show() {
        // When the bar is already showing, only the countdown restarts.
        if (!isShowing()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
            updatePlayPause();
            updateProgress();
        }
        removeCallbacks(hideRunnable);
        // A show at time t and another at t+3000 ms hide the bar at t+8000 ms.
        postDelayed(hideRunnable, hideDelay);
    }

    public void hide() {
        // Polling stops on hide, so a hidden bar runs no updates until show restarts them.
        if (isShowing()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
            removeCallbacks(hideRunnable);
            removeCallbacks(updateProgressRunnable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted callbacks were dropped on detach, so a bar re-attached while visible gets its
        // hide countdown back here.
        if (isShowing()) {
            show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels both runnables, so neither runs while the view is off the window.
        removeCallbacks(hideRunnable);
        removeCallbacks(updateProgressRunnable);
    }

    private void updatePlayPause() {
        // An ended video shows the play icon even with playWhenReady still true, matching the play
        // button's restart branch.
        boolean playing = player != null && player.getPlayWhenReady() && player.getPlaybackState() != ExoPlayer.STATE_ENDED;
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Shows the player's position and duration, and polls again in a second while the bar shows
     * and the player is not idle or ended.
     */
    private void updateProgress() {
        // Cancelling first keeps at most one poll queued, however often this is called.
        removeCallbacks(updateProgressRunnable);
        if (player == null || !isShowing()) {
            return;
        }
        // getDuration can be C.TIME_UNSET, which is negative, so the duration > 0 test below keeps
        // the bar at 0 until the length is known.
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        durationView.setText(formatTime(duration));
        if (!dragging) {
            positionView.setText(formatTime(position));
            // Position 30000 of 120000 ms gives 30000 * 1000 / 120000 = 250; multiplying in long
            // before dividing keeps precision.
            seekBar.setProgress(duration > 0 ? (int) (position * PROGRESS_MAX / duration) : 0);
        }
        int state = player.getPlaybackState();
        // Idle and ended stop polling; a later state change restarts it through playerListener.
        if (state != ExoPlayer.STATE_IDLE && state != ExoPlayer.STATE_ENDED) {
            postDelayed(updateProgressRunnable, 1000);
        }
    }

    private long positionFor(int progress) {
        // Progress 250 of a 120000 ms video gives 30000 ms; an unknown duration or no player gives
        // 0.
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration > 0 ? duration * progress / PROGRESS_MAX : 0;
    }

    // 75000 ms gives "01:15", 3725000 ms "1:02:05"; an unknown time gives "00:00"
    private static String formatTime(long ms) {
        // Milliseconds are truncated to whole seconds, so 1999 ms shows 00:01.
        long seconds = ms > 0 ? ms / 1000 : 0;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        // Locale.US keeps the digits ASCII whatever the device language; minutes and seconds are
        // zero padded, hours are not.
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    /**
     * This overloads View.setOnClickListener by parameter type and stores the back-button
     * listener.
     */
    public void setOnClickListener(OnBackClickListener listener) {
        this.backListener = listener;
    }

    public interface VisibilityListener {
        /**
         * @param visibility the new visibility, {@link View#VISIBLE} or {@link View#GONE}
         */
        void onVisibilityChange(int visibility);
    }

    public interface FullScreenListener {
        /**
         * @param mode 1 for full screen, 0 for the normal layout
         */
        void onFullScreenModeChanged(int mode);
    }

    /**
     * Called by the top back button, with no argument.
     */
    public interface OnBackClickListener {
        void onBack();
    }
}
