// Stand-in for ExoPlayer 2.10 (not served by any registry): an ID3 CHAPTER frame.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Lacks ExoPlayer's offsets, sub-frames and Id3Frame id.
 */
public final class ChapterFrame implements Metadata.Entry {
  public final String chapterId;
  public final int startTimeMs;
  public final int endTimeMs;

  public ChapterFrame(String chapterId, int startTimeMs, int endTimeMs) {
    this.chapterId = chapterId;
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
  }
}
