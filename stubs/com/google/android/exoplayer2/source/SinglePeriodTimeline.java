// Stand-in for ExoPlayer 2.10 (not served by any registry): a timeline of one period in one window.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;

/**
 * For a dynamic window of known duration, this stub makes the duration the default position, where
 * ExoPlayer's three-argument constructor gives 0.
 */
public final class SinglePeriodTimeline extends Timeline {
  private final long durationUs;
  private final boolean isSeekable;
  private final boolean isDynamic;

  public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean isDynamic) {
    this.durationUs = durationUs;
    this.isSeekable = isSeekable;
    this.isDynamic = isDynamic;
  }

  @Override
  public int getWindowCount() {
    return 1;
  }

  @Override
  public Window getWindow(int windowIndex, Window window) {
    if (windowIndex != 0) throw new IndexOutOfBoundsException();
    window.durationUs = durationUs;
    // a live window starts at its edge
    window.defaultPositionUs = isDynamic && durationUs != C.TIME_UNSET ? durationUs : 0;
    window.isSeekable = isSeekable;
    window.isDynamic = isDynamic;
    return window;
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }

  @Override
  public Period getPeriod(int periodIndex, Period period) {
    if (periodIndex != 0) throw new IndexOutOfBoundsException();
    period.windowIndex = 0;
    period.durationUs = durationUs;
    period.positionInWindowUs = 0;
    return period;
  }

  public long getDurationMs() {
    return durationUs == C.TIME_UNSET ? C.TIME_UNSET : C.usToMs(durationUs);
  }
}
