// Stand-in for ExoPlayer 2.10 (not served by any registry): MIME type names and their track types.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.C;

public final class MimeTypes {
  private MimeTypes() {}

  public static final String VIDEO_MP4 = "video/mp4";
  public static final String VIDEO_WEBM = "video/webm";
  public static final String VIDEO_H263 = "video/3gpp";
  public static final String VIDEO_H264 = "video/avc";
  public static final String VIDEO_H265 = "video/hevc";
  public static final String AUDIO_MP4 = "audio/mp4";
  public static final String AUDIO_AAC = "audio/mp4a-latm";
  public static final String AUDIO_MPEG = "audio/mpeg";
  public static final String TEXT_VTT = "text/vtt";
  public static final String APPLICATION_MP4 = "application/mp4";
  public static final String APPLICATION_MPD = "application/dash+xml";
  public static final String APPLICATION_M3U8 = "application/x-mpegURL";
  public static final String APPLICATION_SS = "application/vnd.ms-sstr+xml";
  public static final String APPLICATION_TTML = "application/ttml+xml";
  public static final String APPLICATION_ID3 = "application/id3";

  public static boolean isVideo(String mimeType) {
    return mimeType != null && mimeType.startsWith("video/");
  }

  public static boolean isAudio(String mimeType) {
    return mimeType != null && mimeType.startsWith("audio/");
  }

  public static boolean isText(String mimeType) {
    // TTML counts as text here, whereas ExoPlayer's isText checks only for the text top-level type
    // and getTrackType lists TTML separately.
    return mimeType != null && (mimeType.startsWith("text/") || APPLICATION_TTML.equals(mimeType));
  }

  public static int getTrackType(String mimeType) {
    if (mimeType == null) return C.TRACK_TYPE_UNKNOWN;
    if (isVideo(mimeType)) return C.TRACK_TYPE_VIDEO;
    if (isAudio(mimeType)) return C.TRACK_TYPE_AUDIO;
    if (isText(mimeType)) return C.TRACK_TYPE_TEXT;
    if (APPLICATION_ID3.equals(mimeType)) return C.TRACK_TYPE_METADATA;
    return C.TRACK_TYPE_UNKNOWN;
  }
}
