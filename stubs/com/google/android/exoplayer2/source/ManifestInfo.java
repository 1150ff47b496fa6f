// Stand-in for ExoPlayer 2.10 (not served by any registry): what the stand-in player needs of a
// parsed manifest (DASH, HLS, SmoothStreaming).
package com.google.android.exoplayer2.source;

public interface ManifestInfo {
  /** Duration in microseconds, or C.TIME_UNSET. */
  long getDurationUs();

  boolean isLive();

  TrackGroupArray getTrackGroups();
}
