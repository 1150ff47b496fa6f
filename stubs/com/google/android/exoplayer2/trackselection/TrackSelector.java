// Stand-in for ExoPlayer 2.10 (not served by any registry): chooses the tracks the renderers play.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {
  public interface InvalidationListener {
    void onTrackSelectionsInvalidated();
  }

  private InvalidationListener listener;

  public final void init(InvalidationListener listener) {
    this.listener = listener;
  }

  /** Selects a track selection (or null) for each renderer of the given track types. */
  public abstract TrackSelectionArray selectTracks(int[] rendererTrackTypes,
      TrackGroupArray trackGroups);

  protected final void invalidate() {
    if (listener != null) listener.onTrackSelectionsInvalidated();
  }
}
