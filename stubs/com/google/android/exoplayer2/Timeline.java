// Stand-in for ExoPlayer 2.10 (not served by any registry): the windows and periods a source exposes.
package com.google.android.exoplayer2;

public abstract class Timeline {

  public static final class Window {
    public long durationUs;
    public long defaultPositionUs;
    public boolean isSeekable;
    public boolean isDynamic;

    public long getDurationMs() {
      return C.usToMs(durationUs);
    }
  }

  public static final class Period {
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;

    public long getDurationMs() {
      return C.usToMs(durationUs);
    }

    public long getPositionInWindowMs() {
      return C.usToMs(positionInWindowUs);
    }
  }

  public static final Timeline EMPTY = new Timeline() {
    @Override
    public int getWindowCount() {
      return 0;
    }

    @Override
    public Window getWindow(int windowIndex, Window window) {
      throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
      return 0;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period) {
      throw new IndexOutOfBoundsException();
    }
  };

  public final boolean isEmpty() {
    return getWindowCount() == 0;
  }

  public abstract int getWindowCount();

  public abstract Window getWindow(int windowIndex, Window window);

  public abstract int getPeriodCount();

  public abstract Period getPeriod(int periodIndex, Period period);
}
