// Stand-in for ExoPlayer 2.10 (not served by any registry): buffering policy of a player.
package com.google.android.exoplayer2;

public interface LoadControl {
  /** Whether playback may start with this much media buffered (in microseconds). */
  boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering);
}
