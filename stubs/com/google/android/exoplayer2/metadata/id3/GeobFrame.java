// Stand-in for ExoPlayer 2.10 (not served by any registry): an ID3 GEOB frame.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Implements Entry directly; ExoPlayer's extends Id3Frame with an id.
 */
public final class GeobFrame implements Metadata.Entry {
  public final String mimeType;
  public final String filename;
  public final String description;
  public final byte[] data;

  public GeobFrame(String mimeType, String filename, String description, byte[] data) {
    this.mimeType = mimeType;
    this.filename = filename;
    this.description = description;
    this.data = data;
  }
}
