/*
 * Stand-in for ExoPlayer 2.5 (not served here): a media source is only the media's address, which
 * the stand-in player reads the duration from.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class MediaSource {
    public final Uri uri;

    protected MediaSource(Uri uri) {
        this.uri = uri;
    }
}
