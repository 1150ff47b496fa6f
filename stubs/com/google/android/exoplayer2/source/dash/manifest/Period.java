// Stand-in for ExoPlayer 2.10 (not served by any registry): one DASH period.
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.Collections;
import java.util.List;

/**
 * Has no eventStreams list, unlike ExoPlayer's Period.
 */
public class Period {
  public final String id;
  public final long startMs;
  public final List<AdaptationSet> adaptationSets;

  public Period(String id, long startMs, List<AdaptationSet> adaptationSets) {
    this.id = id;
    this.startMs = startMs;
    this.adaptationSets = Collections.unmodifiableList(adaptationSets);
  }
}
