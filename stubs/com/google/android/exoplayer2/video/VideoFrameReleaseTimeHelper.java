// Stand-in for ExoPlayer 2.10 (not served by any registry): times video frame releases; the DRM agent switches its logging.
package com.google.android.exoplayer2.video;

public final class VideoFrameReleaseTimeHelper {
  private static volatile boolean loggingEnabled;

  private VideoFrameReleaseTimeHelper() {
  }

  public static void setLoggingEnabled(boolean enabled) {
    loggingEnabled = enabled;
  }

  public static boolean isLoggingEnabled() {
    return loggingEnabled;
  }
}
