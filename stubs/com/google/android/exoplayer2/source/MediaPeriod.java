// Stand-in for ExoPlayer 2.10 (not served by any registry): one period of a media source.
package com.google.android.exoplayer2.source;

public interface MediaPeriod {
  interface Callback {
    void onPrepared(MediaPeriod mediaPeriod);
  }

  void prepare(Callback callback, long positionUs);

  TrackGroupArray getTrackGroups();
}
