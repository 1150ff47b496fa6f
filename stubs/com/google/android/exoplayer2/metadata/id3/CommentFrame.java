// Stand-in for ExoPlayer 2.10 (not served by any registry): an ID3 COMMENT frame.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Implements Entry directly; ExoPlayer's extends Id3Frame.
 */
public final class CommentFrame implements Metadata.Entry {
  public final String language;
  public final String description;
  public final String text;

  public CommentFrame(String language, String description, String text) {
    this.language = language;
    this.description = description;
    this.text = text;
  }
}
