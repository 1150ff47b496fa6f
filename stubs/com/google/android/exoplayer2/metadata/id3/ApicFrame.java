// Stand-in for ExoPlayer 2.10 (not served by any registry): an ID3 APIC frame.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Implements Entry directly; ExoPlayer's extends Id3Frame, gaining an id.
 */
public final class ApicFrame implements Metadata.Entry {
  public final String mimeType;
  public final String description;
  public final int pictureType;
  public final byte[] pictureData;

  public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
    this.mimeType = mimeType;
    this.description = description;
    this.pictureType = pictureType;
    this.pictureData = pictureData;
  }
}
