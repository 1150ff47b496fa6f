// Stand-in for ExoPlayer 2.10 (not served by any registry): the timestamp offset of a TS stream; the
// readers that receive it here don't use it.
package com.google.android.exoplayer2.util;

public final class TimestampAdjuster {
}
