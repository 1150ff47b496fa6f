// Stand-in for ExoPlayer 2.10 (not served by any registry): formats of one adaptive group.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
  public final int length;
  private final Format[] formats;

  public TrackGroup(Format... formats) {
    // An empty group throws IllegalArgumentException here, while ExoPlayer's TrackGroup throws
    // IllegalStateException.
    if (formats.length == 0) throw new IllegalArgumentException();
    this.formats = formats;
    this.length = formats.length;
  }

  public Format getFormat(int index) {
    return formats[index];
  }

  public int indexOf(Format format) {
    for (int i = 0; i < formats.length; i++) if (formats[i] == format) return i;
    return -1;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TrackGroup && java.util.Arrays.equals(formats, ((TrackGroup) o).formats);
  }

  @Override
  public int hashCode() {
    return java.util.Arrays.hashCode(formats);
  }
}
