// Stand-in for ExoPlayer 2.10 (not served by any registry): one DASH representation.
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;
import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.Format;

public class Representation {
  public final Format format;
  public final String baseUrl;

  public Representation(Format format, String baseUrl) {
    this.format = format;
    this.baseUrl = baseUrl;
  }

  /** The initialization segment; the stand-in's manifests carry no segment information. */
  public RangedUri getInitializationUri() {
    // ExoPlayer returns the initialization RangedUri of the SegmentBase here; this always returns
    // null.
    return null;
  }

  /** The segment index; none in the stand-in's manifests. */
  public DashSegmentIndex getIndex() {
    return null;
  }

  /** A representation that is one media file. */
  public static class SingleSegmentRepresentation extends Representation {
    public final Uri uri;

    public SingleSegmentRepresentation(Format format, String baseUrl, Uri uri) {
      super(format, baseUrl);
      this.uri = uri;
    }
  }
}
