// Stand-in for ExoPlayer 2.10 (not served by any registry): a parsed SmoothStreaming manifest.
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.ManifestInfo;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.ArrayList;
import java.util.List;

public class SsManifest implements ManifestInfo, FilterableManifest<SsManifest> {
  public final long durationUs;
  public final boolean isLive;
  public final List<Format[]> streamElements;

  public SsManifest(long durationUs, boolean isLive, List<Format[]> streamElements) {
    this.durationUs = durationUs;
    this.isLive = isLive;
    this.streamElements = streamElements;
  }

  /** The manifest with only the listed tracks (empty keys keep all). */
  @Override
  public SsManifest copy(List<StreamKey> streamKeys) {
    if (streamKeys == null || streamKeys.isEmpty()) return this;
    List<Format[]> copied = new ArrayList<>();
    for (int g = 0; g < streamElements.size(); g++) {
      List<Format> kept = new ArrayList<>();
      for (StreamKey key : streamKeys) {
        if (key.groupIndex == g && key.trackIndex < streamElements.get(g).length) {
          kept.add(streamElements.get(g)[key.trackIndex]);
        }
      }
      if (!kept.isEmpty()) copied.add(kept.toArray(new Format[0]));
    }
    return new SsManifest(durationUs, isLive, copied);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public boolean isLive() {
    return isLive;
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    List<TrackGroup> groups = new ArrayList<>();
    for (Format[] formats : streamElements) if (formats.length > 0) groups.add(new TrackGroup(formats));
    return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
  }
}
