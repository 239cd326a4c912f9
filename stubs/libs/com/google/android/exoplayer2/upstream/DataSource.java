/*
 * Stand-in for ExoPlayer 2.5 (not served here): nothing is read through data sources here.
 */
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
