// Stand-in for ExoPlayer 2.10 (not served by any registry): an adaptive selection over several tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import com.google.android.exoplayer2.source.TrackGroup;

public class AdaptiveTrackSelection extends FixedTrackSelection {
  public AdaptiveTrackSelection(TrackGroup group, int... tracks) {
    super(group, tracks);
  }

  public static class Factory implements TrackSelection.Factory {
    @Override
    public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
      return createAdaptiveTrackSelection(group, null, tracks);
    }

    /** Made for each selection; the DRM agent overrides it to choose by its quality levels. */
    public AdaptiveTrackSelection createAdaptiveTrackSelection(TrackGroup group,
        BandwidthMeter bandwidthMeter, int[] tracks) {
      return new AdaptiveTrackSelection(group, tracks);
    }
  }
}
