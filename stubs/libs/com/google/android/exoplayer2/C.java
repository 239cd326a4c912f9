/*
 * Stand-in for ExoPlayer 2.5 (not served here): the constants VideoView reads.
 */
package com.google.android.exoplayer2;

public final class C {
    /** Content types that Util.inferContentType tells apart. */
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    /** A time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
