/*
 * Stand-in for ExoPlayer 2.5 (not served here): only a type in the listener's callbacks.
 */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
