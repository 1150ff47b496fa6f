// Stand-in for ExoPlayer 2.10 (not served by any registry): one DASH representation.
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.Format;

public class Representation {
  public final Format format;
  public final String baseUrl;

  public Representation(Format format, String baseUrl) {
    this.format = format;
    this.baseUrl = baseUrl;
  }
}
