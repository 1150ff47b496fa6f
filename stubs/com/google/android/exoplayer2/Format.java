// Stand-in for ExoPlayer 2.10 (not served by any registry): a track's format, the fields the callers read.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;

public final class Format {
  public static final int NO_VALUE = -1;

  public final String id;
  public final String label;
  public final String containerMimeType;
  public final String sampleMimeType;
  public final String codecs;
  public final int bitrate;
  public final int width;
  public final int height;
  public final float frameRate;
  public final int channelCount;
  public final int sampleRate;
  public final String language;
  public final DrmInitData drmInitData;

  public Format(String id, String label, String containerMimeType, String sampleMimeType,
      String codecs, int bitrate, int width, int height, float frameRate, int channelCount,
      int sampleRate, String language, DrmInitData drmInitData) {
    this.id = id;
    this.label = label;
    this.containerMimeType = containerMimeType;
    this.sampleMimeType = sampleMimeType;
    this.codecs = codecs;
    this.bitrate = bitrate;
    this.width = width;
    this.height = height;
    this.frameRate = frameRate;
    this.channelCount = channelCount;
    this.sampleRate = sampleRate;
    this.language = language;
    this.drmInitData = drmInitData;
  }

  /** The track type of this format, from its sample or container MIME type. */
  public int getTrackType() {
    int type = com.google.android.exoplayer2.util.MimeTypes.getTrackType(sampleMimeType);
    return type != C.TRACK_TYPE_UNKNOWN ? type
        : com.google.android.exoplayer2.util.MimeTypes.getTrackType(containerMimeType);
  }

  @Override
  public String toString() {
    return "Format(" + id + ", " + label + ", " + sampleMimeType + ", " + codecs + ", " + bitrate
        + ", " + width + "x" + height + ", " + language + ")";
  }
}
