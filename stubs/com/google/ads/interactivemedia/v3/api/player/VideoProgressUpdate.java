// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: a player position for the SDK.
package com.google.ads.interactivemedia.v3.api.player;

public final class VideoProgressUpdate {
  public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1, -1);

  private final long currentTimeMs;
  private final long durationMs;

  public VideoProgressUpdate(long currentTimeMs, long durationMs) {
    this.currentTimeMs = currentTimeMs;
    this.durationMs = durationMs;
  }

  public float getCurrentTime() {
    return currentTimeMs / 1000f;
  }

  public float getDuration() {
    return durationMs / 1000f;
  }
}
