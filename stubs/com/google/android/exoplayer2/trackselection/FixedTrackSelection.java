// Stand-in for ExoPlayer 2.10 (not served by any registry): tracks of one group, the first played,
// or with several tracks the one of highest bitrate (the stand-in has no bandwidth to adapt to).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public class FixedTrackSelection implements TrackSelection {
  private final TrackGroup group;
  private final int[] tracks;
  private final int selectedIndex;

  /**
   * Accepts several tracks and selects the highest bitrate, the first on a tie; ExoPlayer's
   * constructor takes exactly one track.
   */
  public FixedTrackSelection(TrackGroup group, int... tracks) {
    if (tracks.length == 0) throw new IllegalArgumentException();
    this.group = group;
    this.tracks = tracks;
    int best = 0;
    for (int i = 1; i < tracks.length; i++) {
      if (group.getFormat(tracks[i]).bitrate > group.getFormat(tracks[best]).bitrate) best = i;
    }
    this.selectedIndex = best;
  }

  @Override
  public TrackGroup getTrackGroup() {
    return group;
  }

  @Override
  public int length() {
    return tracks.length;
  }

  @Override
  public Format getFormat(int index) {
    return group.getFormat(tracks[index]);
  }

  @Override
  public int getIndexInTrackGroup(int index) {
    return tracks[index];
  }

  @Override
  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public Format getSelectedFormat() {
    return getFormat(selectedIndex);
  }
}
