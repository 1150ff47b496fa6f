// Stand-in for ExoPlayer 2.10 (not served by any registry): the selection of each renderer.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
  public final int length;
  private final TrackSelection[] trackSelections;

  public TrackSelectionArray(TrackSelection... trackSelections) {
    this.trackSelections = trackSelections;
    this.length = trackSelections.length;
  }

  /**
   * An index out of range gives null here, where ExoPlayer throws.
   */
  public TrackSelection get(int index) {
    return index < 0 || index >= length ? null : trackSelections[index];
  }

  public TrackSelection[] getAll() {
    return trackSelections.clone();
  }
}
