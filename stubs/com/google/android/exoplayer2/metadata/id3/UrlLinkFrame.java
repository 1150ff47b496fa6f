// Stand-in for ExoPlayer 2.10 (not served by any registry): an ID3 URLLINK frame.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

public final class UrlLinkFrame implements Metadata.Entry {
  public final String id;
  public final String description;
  public final String url;

  public UrlLinkFrame(String id, String description, String url) {
    this.id = id;
    this.description = description;
    this.url = url;
  }
}
