// Stand-in for ExoPlayer 2.10 (not served by any registry): buffer durations with their checks.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.Allocator;

/**
 * The library's shouldStartPlayback scales the buffered duration by playback speed and, when size
 * thresholds are not prioritized, also starts once the target buffer bytes are allocated; this one
 * compares buffered time alone against the needed duration.
 */
public class DefaultLoadControl implements LoadControl {
  public static final int DEFAULT_MIN_BUFFER_MS = 15000;
  public static final int DEFAULT_MAX_BUFFER_MS = 50000;
  public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500;
  public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;

  public final int minBufferMs;
  public final int maxBufferMs;
  public final int bufferForPlaybackMs;
  public final int bufferForPlaybackAfterRebufferMs;

  public DefaultLoadControl() {
    this(DEFAULT_MIN_BUFFER_MS, DEFAULT_MAX_BUFFER_MS, DEFAULT_BUFFER_FOR_PLAYBACK_MS,
        DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
  }

  DefaultLoadControl(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
      int bufferForPlaybackAfterRebufferMs) {
    check(bufferForPlaybackMs >= 0, "bufferForPlaybackMs");
    check(bufferForPlaybackAfterRebufferMs >= 0, "bufferForPlaybackAfterRebufferMs");
    check(minBufferMs >= bufferForPlaybackMs, "minBufferMs < bufferForPlaybackMs");
    check(minBufferMs >= bufferForPlaybackAfterRebufferMs,
        "minBufferMs < bufferForPlaybackAfterRebufferMs");
    check(maxBufferMs >= minBufferMs, "maxBufferMs < minBufferMs");
    this.minBufferMs = minBufferMs;
    this.maxBufferMs = maxBufferMs;
    this.bufferForPlaybackMs = bufferForPlaybackMs;
    this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
  }

  private static void check(boolean ok, String what) {
    if (!ok) throw new IllegalArgumentException(what);
  }

  @Override
  public boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering) {
    long needUs = C.msToUs(rebuffering ? bufferForPlaybackAfterRebufferMs : bufferForPlaybackMs);
    return bufferedDurationUs >= needUs;
  }

  public static final class Builder {
    private int minBufferMs = DEFAULT_MIN_BUFFER_MS;
    private int maxBufferMs = DEFAULT_MAX_BUFFER_MS;
    private int bufferForPlaybackMs = DEFAULT_BUFFER_FOR_PLAYBACK_MS;
    private int bufferForPlaybackAfterRebufferMs = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;

    public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
        int bufferForPlaybackAfterRebufferMs) {
      this.minBufferMs = minBufferMs;
      this.maxBufferMs = maxBufferMs;
      this.bufferForPlaybackMs = bufferForPlaybackMs;
      this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
      return this;
    }

    // Taken for the DRM agent's calls; the stand-in's buffering reads only the durations above.
    private Allocator allocator;
    private int targetBufferBytes = C.LENGTH_UNSET;
    private boolean prioritizeTimeOverSizeThresholds = true;

    public Builder setAllocator(Allocator allocator) {
      this.allocator = allocator;
      return this;
    }

    public Builder setTargetBufferBytes(int targetBufferBytes) {
      this.targetBufferBytes = targetBufferBytes;
      return this;
    }

    public Builder setPrioritizeTimeOverSizeThresholds(boolean prioritizeTimeOverSizeThresholds) {
      this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
      return this;
    }

    public DefaultLoadControl createDefaultLoadControl() {
      return new DefaultLoadControl(minBufferMs, maxBufferMs, bufferForPlaybackMs,
          bufferForPlaybackAfterRebufferMs);
    }
  }
}
