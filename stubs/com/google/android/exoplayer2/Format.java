// Stand-in for ExoPlayer 2.10 (not served by any registry): a track's format, the fields the callers read.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;
import java.util.List;

import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * Keeps only the fields the callers read, and it has no equals or hashCode, so two formats match
 * only when they are the same object; ExoPlayer's Format keeps every field and compares formats by
 * value.
 */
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

  // The ExoPlayer 2.10 factories the DRM agent builds its HLS and SmoothStreaming formats with.

  public Format copyWithDrmInitData(DrmInitData drmInitData) {
    return new Format(id, label, containerMimeType, sampleMimeType, codecs, bitrate, width, height,
        frameRate, channelCount, sampleRate, language, drmInitData);
  }

  /**
   * Each factory below keeps only the fields of this class and drops its other arguments
   * (metadata, initialization data, selection and role flags, max input size, accessibility
   * channel), which ExoPlayer's factories store on the format.
   */
  public static Format createVideoContainerFormat(String id, String label, String containerMimeType,
      String sampleMimeType, String codecs, Metadata metadata, int bitrate, int width, int height,
      float frameRate, List<byte[]> initializationData, int selectionFlags, int roleFlags) {
    return new Format(id, label, containerMimeType, sampleMimeType, codecs, bitrate, width, height,
        frameRate, NO_VALUE, NO_VALUE, null, null);
  }

  public static Format createAudioContainerFormat(String id, String label, String containerMimeType,
      String sampleMimeType, String codecs, Metadata metadata, int bitrate, int channelCount,
      int sampleRate, List<byte[]> initializationData, int selectionFlags, int roleFlags,
      String language) {
    return new Format(id, label, containerMimeType, sampleMimeType, codecs, bitrate, NO_VALUE,
        NO_VALUE, NO_VALUE, channelCount, sampleRate, language, null);
  }

  public static Format createTextContainerFormat(String id, String label, String containerMimeType,
      String sampleMimeType, String codecs, int bitrate, int selectionFlags, int roleFlags,
      String language) {
    return new Format(id, label, containerMimeType, sampleMimeType, codecs, bitrate, NO_VALUE,
        NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, language, null);
  }

  public static Format createVideoSampleFormat(String id, String sampleMimeType, String codecs,
      int bitrate, int maxInputSize, int width, int height, float frameRate,
      List<byte[]> initializationData, DrmInitData drmInitData) {
    return new Format(id, null, null, sampleMimeType, codecs, bitrate, width, height, frameRate,
        NO_VALUE, NO_VALUE, null, drmInitData);
  }

  public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs,
      int bitrate, int maxInputSize, int channelCount, int sampleRate,
      List<byte[]> initializationData, DrmInitData drmInitData, int selectionFlags,
      String language) {
    return new Format(id, null, null, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, NO_VALUE,
        channelCount, sampleRate, language, drmInitData);
  }

  public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs,
      int bitrate, int selectionFlags, String language, int accessibilityChannel,
      DrmInitData drmInitData) {
    return new Format(id, null, null, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, NO_VALUE,
        NO_VALUE, NO_VALUE, language, drmInitData);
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
