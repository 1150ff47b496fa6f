// Stand-in for ExoPlayer 2.10 (not served by any registry): names one track of a manifest.
package com.google.android.exoplayer2.offline;

/**
 * Unlike ExoPlayer's StreamKey, this stub does not implement Parcelable.
 */
public final class StreamKey implements Comparable<StreamKey> {
  public final int periodIndex;
  public final int groupIndex;
  public final int trackIndex;

  public StreamKey(int periodIndex, int groupIndex, int trackIndex) {
    this.periodIndex = periodIndex;
    this.groupIndex = groupIndex;
    this.trackIndex = trackIndex;
  }

  @Override
  public int compareTo(StreamKey o) {
    int result = periodIndex - o.periodIndex;
    if (result == 0) result = groupIndex - o.groupIndex;
    if (result == 0) result = trackIndex - o.trackIndex;
    return result;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof StreamKey && compareTo((StreamKey) o) == 0;
  }

  @Override
  public int hashCode() {
    return (periodIndex * 31 + groupIndex) * 31 + trackIndex;
  }

  @Override
  public String toString() {
    return periodIndex + "." + groupIndex + "." + trackIndex;
  }
}
