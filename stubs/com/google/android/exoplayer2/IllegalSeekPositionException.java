// Stand-in for ExoPlayer 2.10 (not served by any registry): a seek to a window that doesn't exist.
package com.google.android.exoplayer2;

public final class IllegalSeekPositionException extends IllegalStateException {
  public final Timeline timeline;
  public final int windowIndex;
  public final long positionMs;

  public IllegalSeekPositionException(Timeline timeline, int windowIndex, long positionMs) {
    this.timeline = timeline;
    this.windowIndex = windowIndex;
    this.positionMs = positionMs;
  }
}
