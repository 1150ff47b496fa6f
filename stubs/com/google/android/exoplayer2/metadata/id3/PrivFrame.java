// Stand-in for ExoPlayer 2.10 (not served by any registry): an ID3 PRIV frame.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Implements Entry directly; ExoPlayer's extends Id3Frame.
 */
public final class PrivFrame implements Metadata.Entry {
  public final String owner;
  public final byte[] privateData;

  public PrivFrame(String owner, byte[] privateData) {
    this.owner = owner;
    this.privateData = privateData;
  }
}
