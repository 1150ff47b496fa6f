// Stand-in for ExoPlayer 2.10 (not served by any registry): one DASH adaptation set.
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.Collections;
import java.util.List;

public class AdaptationSet {
  public final int id;
  public final int type;
  public final List<Representation> representations;

  public AdaptationSet(int id, int type, List<Representation> representations) {
    this.id = id;
    this.type = type;
    this.representations = Collections.unmodifiableList(representations);
  }
}
