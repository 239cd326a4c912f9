/*
 * Stand-in for ExoPlayer 2.5's SimpleExoPlayer (not served here). It neither decodes nor renders:
 * it keeps the player's state as the real one reports it. prepare() goes to BUFFERING, reads the
 * media's duration through the platform's MediaMetadataRetriever on a worker thread (C.TIME_UNSET
 * when that fails) and then goes to READY on the main looper. While ready and playing, the
 * position runs with the clock; at the duration the player goes to ENDED. Listeners hear each
 * change of state or play-when-ready through onPlayerStateChanged.
 */
package com.google.android.exoplayer2;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reachEnd = new Runnable() {
        @Override
        public void run() {
            setState(STATE_ENDED);
        }
    };
    private int state = STATE_IDLE;
    private int preparation;
    private boolean playWhenReady;
    private int windowIndex;
    private long duration = C.TIME_UNSET;
    /** The position at startedAt, or the whole position while it stands still. */
    private long position;
    /** The clock time since which the position runs, or -1 while it stands still. */
    private long startedAt = -1;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            windowIndex = 0;
            position = 0;
        }
        duration = C.TIME_UNSET;
        final int current = ++preparation;
        final Uri uri = mediaSource.uri;
        setState(STATE_BUFFERING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long readDuration = readDuration(uri);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current == preparation && state == STATE_BUFFERING) {
                            duration = readDuration;
                            setState(STATE_READY);
                        }
                    }
                });
            }
        }).start();
    }

    private static long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.toString(), new HashMap<String, String>());
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return C.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public int getPlaybackState() {
        return state;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            runClock();
            notifyState();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekToDefaultPosition(int windowIndex) {
        seekTo(windowIndex, 0);
    }

    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        position = Math.max(0, positionMs);
        startedAt = -1;
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            runClock();
        }
    }

    public long getCurrentPosition() {
        long now = startedAt < 0 ? position : position + SystemClock.elapsedRealtime() - startedAt;
        return duration == C.TIME_UNSET ? now : Math.min(now, duration);
    }

    public long getDuration() {
        return duration;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public void release() {
        handler.removeCallbacks(reachEnd);
        position = getCurrentPosition();
        startedAt = -1;
        preparation++;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int state) {
        this.state = state;
        runClock();
        notifyState();
    }

    /** Lets the position run while ready and playing, and times the end of the media. */
    private void runClock() {
        handler.removeCallbacks(reachEnd);
        position = getCurrentPosition();
        boolean running = state == STATE_READY && playWhenReady;
        startedAt = running ? SystemClock.elapsedRealtime() : -1;
        if (running && duration != C.TIME_UNSET) {
            handler.postDelayed(reachEnd, Math.max(0, duration - position));
        }
    }

    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
