// Stand-in for ExoPlayer 2.10 (not served by any registry): chooses the decoder for a format.
package com.google.android.exoplayer2.mediacodec;

public interface MediaCodecSelector {
  /**
   * Here DEFAULT declares no lookups; ExoPlayer's queries MediaCodecUtil for decoders.
   */
  MediaCodecSelector DEFAULT = new MediaCodecSelector() {};
}
