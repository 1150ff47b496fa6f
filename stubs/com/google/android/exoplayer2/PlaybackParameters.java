// Stand-in for ExoPlayer 2.10 (not served by any registry): playback speed and pitch.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
  public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

  public final float speed;
  public final float pitch;
  /** The vendor's playback offset, in microseconds (the DRM agent's player sets it). */
  public final long offsetUs;
  public final boolean skipSilence;

  public PlaybackParameters(float speed) {
    this(speed, 1f);
  }

  public PlaybackParameters(float speed, float pitch) {
    if (speed <= 0 || pitch <= 0) throw new IllegalArgumentException();
    this.speed = speed;
    this.pitch = pitch;
    this.offsetUs = 0;
    this.skipSilence = false;
  }

  public PlaybackParameters(float speed, float pitch, long offsetUs, boolean skipSilence) {
    if (speed <= 0 || pitch <= 0) throw new IllegalArgumentException();
    this.speed = speed;
    this.pitch = pitch;
    this.offsetUs = offsetUs;
    this.skipSilence = skipSilence;
  }

  @Override
  public boolean equals(Object o) {
    // Ignores skipSilence and offsetUs, so parameters that differ only there are equal, and
    // setPlaybackParameters skips them as no change; ExoPlayer's equals also compares skipSilence.
    return o instanceof PlaybackParameters && ((PlaybackParameters) o).speed == speed
        && ((PlaybackParameters) o).pitch == pitch;
  }

  @Override
  public int hashCode() {
    return Float.floatToIntBits(speed) * 31 + Float.floatToIntBits(pitch);
  }
}
