// Stand-in for ExoPlayer 2.10 (not served by any registry): counts of a decoder's work.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
  public int decoderInitCount;
  public int decoderReleaseCount;
  public int inputBufferCount;
  public int renderedOutputBufferCount;
  public int skippedOutputBufferCount;
  public int droppedBufferCount;
  public int skippedInputBufferCount;
  public int maxConsecutiveDroppedBufferCount;
  public int droppedToKeyframeCount;

  /** Makes the counts written on the playback thread visible to the reading thread. */
  public synchronized void ensureUpdated() {}
}
