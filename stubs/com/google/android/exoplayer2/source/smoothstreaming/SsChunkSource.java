// Stand-in for ExoPlayer 2.10 (not served by any registry): loads SmoothStreaming chunks (none here).
package com.google.android.exoplayer2.source.smoothstreaming;

public interface SsChunkSource {
  /**
   * Empty here; ExoPlayer's Factory declares createChunkSource.
   */
  interface Factory {}
}
