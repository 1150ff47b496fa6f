// Stand-in for ExoPlayer 2.10 (not served by any registry): seeking information an extractor reports.
package com.google.android.exoplayer2.extractor;

/**
 * Empty here; ExoPlayer's SeekMap declares isSeekable, getDurationUs and getSeekPoints.
 */
public interface SeekMap {
}
