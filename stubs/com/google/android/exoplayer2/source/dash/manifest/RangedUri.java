// Stand-in for ExoPlayer 2.10 (not served by any registry): a URI with a byte range.
package com.google.android.exoplayer2.source.dash.manifest;

import java.net.URI;

public final class RangedUri {
  public final long start;
  public final long length;
  private final String referenceUri;

  public RangedUri(String referenceUri, long start, long length) {
    this.referenceUri = referenceUri == null ? "" : referenceUri;
    this.start = start;
    this.length = length;
  }

  /** The URI resolved against baseUri. */
  public String resolveUriString(String baseUri) {
    // Throws on bases with spaces, which ExoPlayer's UriUtil resolves.
    return baseUri == null ? referenceUri : URI.create(baseUri).resolve(referenceUri).toString();
  }
}
