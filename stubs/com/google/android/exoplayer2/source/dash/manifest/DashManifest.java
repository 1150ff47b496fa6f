// Stand-in for ExoPlayer 2.10 (not served by any registry): a parsed DASH manifest.
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.ManifestInfo;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.ArrayList;
import java.util.List;

public class DashManifest implements ManifestInfo, FilterableManifest<DashManifest> {
  public final long durationMs;
  public final boolean dynamic;
  public long availabilityStartTimeMs = C.TIME_UNSET;
  public long timeShiftBufferDepthMs = C.TIME_UNSET;
  private final List<Period> periods;

  public DashManifest(long durationMs, boolean dynamic, List<Period> periods) {
    this.durationMs = durationMs;
    this.dynamic = dynamic;
    this.periods = periods;
  }

  public final int getPeriodCount() {
    return periods.size();
  }

  public final Period getPeriod(int index) {
    return periods.get(index);
  }

  /** From the period's start to the next one's, or to the end of the presentation. */
  public final long getPeriodDurationMs(int index) {
    if (index == periods.size() - 1) {
      return durationMs == C.TIME_UNSET ? C.TIME_UNSET : durationMs - periods.get(index).startMs;
    }
    return periods.get(index + 1).startMs - periods.get(index).startMs;
  }

  /** The manifest holding only the listed representations (empty keys keep all). */
  @Override
  public DashManifest copy(List<StreamKey> streamKeys) {
    if (streamKeys == null || streamKeys.isEmpty()) return this;
    List<Period> copied = new ArrayList<>();
    for (int p = 0; p < periods.size(); p++) {
      List<AdaptationSet> sets = new ArrayList<>();
      List<AdaptationSet> original = periods.get(p).adaptationSets;
      for (int g = 0; g < original.size(); g++) {
        List<Representation> reps = new ArrayList<>();
        for (StreamKey key : streamKeys) {
          if (key.periodIndex == p && key.groupIndex == g
              && key.trackIndex < original.get(g).representations.size()) {
            reps.add(original.get(g).representations.get(key.trackIndex));
          }
        }
        if (!reps.isEmpty()) sets.add(new AdaptationSet(original.get(g).id, original.get(g).type, reps));
      }
      // Every period is kept here, even with no selected sets, and starts are not shifted;
      // ExoPlayer drops such periods and moves later starts and the duration back by their length.
      copied.add(new Period(periods.get(p).id, periods.get(p).startMs, sets));
    }
    // The copy's availabilityStartTimeMs and timeShiftBufferDepthMs fall back to unset, while
    // ExoPlayer's copy carries them over.
    return new DashManifest(durationMs, dynamic, copied);
  }

  @Override
  public long getDurationUs() {
    return durationMs == C.TIME_UNSET ? C.TIME_UNSET : C.msToUs(durationMs);
  }

  @Override
  public boolean isLive() {
    return dynamic;
  }

  /** One track group per adaptation set of the first period. */
  @Override
  public TrackGroupArray getTrackGroups() {
    if (periods.isEmpty()) return TrackGroupArray.EMPTY;
    List<TrackGroup> groups = new ArrayList<>();
    for (AdaptationSet set : periods.get(0).adaptationSets) {
      if (set.representations.isEmpty()) continue;
      Format[] formats = new Format[set.representations.size()];
      for (int i = 0; i < formats.length; i++) formats[i] = set.representations.get(i).format;
      groups.add(new TrackGroup(formats));
    }
    return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
  }
}
