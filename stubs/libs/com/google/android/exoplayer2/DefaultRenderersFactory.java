/*
 * Stand-in for ExoPlayer 2.5 (not served here): nothing renders or buffers here, so it holds nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public final class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
