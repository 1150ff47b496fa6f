// Stand-in for ExoPlayer 2.10 (not served by any registry): an ID3 BINARY frame.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

public final class BinaryFrame implements Metadata.Entry {
  public final String id;
  public final byte[] data;

  public BinaryFrame(String id, byte[] data) {
    this.id = id;
    this.data = data;
  }
}
