// Stand-in for ExoPlayer 2.10 (not served by any registry): an ID3 text information frame.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

public final class TextInformationFrame implements Metadata.Entry {
  public final String id;
  public final String description;
  public final String value;

  public TextInformationFrame(String id, String description, String value) {
    this.id = id;
    this.description = description;
    this.value = value;
  }
}
