// Stand-in for ExoPlayer 2.10 (not served by any registry): receives the tracks an extractor finds.
package com.google.android.exoplayer2.extractor;

public interface ExtractorOutput {
  TrackOutput track(int id, int type);

  void endTracks();

  void seekMap(SeekMap seekMap);
}
