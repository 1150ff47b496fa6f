// Stand-in for ExoPlayer 2.10 (not served by any registry): a parsed HLS master or media playlist.
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ExoPlayer's HlsPlaylist also holds tags and hasIndependentSegments; the nested Master and Media
 * have no ExoPlayer counterpart.
 */
public abstract class HlsPlaylist {
  public final String baseUri;

  protected HlsPlaylist(String baseUri) {
    this.baseUri = baseUri;
  }

  public static final class Master extends HlsPlaylist {
    public final List<Uri> variantUris;
    public final List<Format> variantFormats;
    public final List<Format> audioFormats;

    public Master(String baseUri, List<Uri> variantUris, List<Format> variantFormats,
        List<Format> audioFormats) {
      super(baseUri);
      this.variantUris = Collections.unmodifiableList(variantUris);
      this.variantFormats = Collections.unmodifiableList(variantFormats);
      this.audioFormats = Collections.unmodifiableList(audioFormats);
    }

    /** One group of the variants, one of the audio renditions. */
    public TrackGroupArray getTrackGroups() {
      List<TrackGroup> groups = new ArrayList<>();
      if (!variantFormats.isEmpty()) groups.add(new TrackGroup(variantFormats.toArray(new Format[0])));
      if (!audioFormats.isEmpty()) groups.add(new TrackGroup(audioFormats.toArray(new Format[0])));
      return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
    }
  }

  public static final class Media extends HlsPlaylist {
    public final long durationUs;
    public final boolean hasEndTag;
    public final int segmentCount;

    public Media(String baseUri, long durationUs, boolean hasEndTag, int segmentCount) {
      super(baseUri);
      this.durationUs = durationUs;
      this.hasEndTag = hasEndTag;
      this.segmentCount = segmentCount;
    }
  }
}
