// Stand-in for ExoPlayer 2.10 (not served by any registry): an adaptive selection over several tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

public class AdaptiveTrackSelection extends FixedTrackSelection {
  public AdaptiveTrackSelection(TrackGroup group, int... tracks) {
    super(group, tracks);
  }

  public static class Factory implements TrackSelection.Factory {
    @Override
    public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
      return new AdaptiveTrackSelection(group, tracks);
    }
  }
}
