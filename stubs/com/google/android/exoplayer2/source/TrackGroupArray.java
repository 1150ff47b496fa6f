// Stand-in for ExoPlayer 2.10 (not served by any registry): the track groups of a period or renderer.
package com.google.android.exoplayer2.source;

/**
 * Unlike ExoPlayer's TrackGroupArray, this stub does not implement Parcelable.
 */
public final class TrackGroupArray {
  public static final TrackGroupArray EMPTY = new TrackGroupArray();

  public final int length;
  private final TrackGroup[] trackGroups;

  public TrackGroupArray(TrackGroup... trackGroups) {
    this.trackGroups = trackGroups;
    this.length = trackGroups.length;
  }

  public TrackGroup get(int index) {
    return trackGroups[index];
  }

  public int indexOf(TrackGroup group) {
    for (int i = 0; i < length; i++) if (trackGroups[i] == group) return i;
    return -1;
  }

  public boolean isEmpty() {
    return length == 0;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TrackGroupArray && java.util.Arrays.equals(trackGroups, ((TrackGroupArray) o).trackGroups);
  }

  @Override
  public int hashCode() {
    return java.util.Arrays.hashCode(trackGroups);
  }
}
