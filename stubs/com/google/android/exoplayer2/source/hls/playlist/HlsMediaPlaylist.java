// Stand-in for ExoPlayer 2.10 (not served by any registry): an HLS media playlist in the shape the DRM agent builds.
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import java.util.Collections;
import java.util.List;

public final class HlsMediaPlaylist extends HlsPlaylist {
  public static final int PLAYLIST_TYPE_UNKNOWN = 0;
  public static final int PLAYLIST_TYPE_VOD = 1;
  public static final int PLAYLIST_TYPE_EVENT = 2;

  public static final class Segment {
    public final String url;
    public final Segment initializationSegment;
    public final String title;
    public final long durationUs;
    public final int relativeDiscontinuitySequence;
    public final long relativeStartTimeUs;
    public final DrmInitData drmInitData;
    public final String fullSegmentEncryptionKeyUri;
    public final String encryptionIV;
    public final long byterangeOffset;
    public final long byterangeLength;
    public final boolean hasGapTag;

    public Segment(String url, Segment initializationSegment, String title, long durationUs,
        int relativeDiscontinuitySequence, long relativeStartTimeUs, DrmInitData drmInitData,
        String fullSegmentEncryptionKeyUri, String encryptionIV, long byterangeOffset,
        long byterangeLength, boolean hasGapTag) {
      this.url = url;
      this.initializationSegment = initializationSegment;
      this.title = title;
      this.durationUs = durationUs;
      this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
      this.relativeStartTimeUs = relativeStartTimeUs;
      this.drmInitData = drmInitData;
      this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
      this.encryptionIV = encryptionIV;
      this.byterangeOffset = byterangeOffset;
      this.byterangeLength = byterangeLength;
      this.hasGapTag = hasGapTag;
    }
  }

  public final int playlistType;
  public final long startOffsetUs;
  public final long startTimeUs;
  public final boolean hasDiscontinuitySequence;
  public final int discontinuitySequence;
  public final long mediaSequence;
  public final int version;
  public final long targetDurationUs;
  public final boolean hasIndependentSegments;
  public final boolean hasEndTag;
  public final boolean hasProgramDateTime;
  public final DrmInitData protectionSchemes;
  public final List<Segment> segments;
  /** Sum of the segment durations. */
  public final long durationUs;

  public HlsMediaPlaylist(int playlistType, String baseUri, List<String> tags, long startOffsetUs,
      long startTimeUs, boolean hasDiscontinuitySequence, int discontinuitySequence,
      long mediaSequence, int version, long targetDurationUs, boolean hasIndependentSegments,
      boolean hasEndTag, boolean hasProgramDateTime, DrmInitData protectionSchemes,
      List<Segment> segments) {
    super(baseUri);
    this.playlistType = playlistType;
    // Stored as given, whereas ExoPlayer turns a negative offset into durationUs plus that offset
    // and keeps C.TIME_UNSET.
    this.startOffsetUs = startOffsetUs;
    this.startTimeUs = startTimeUs;
    this.hasDiscontinuitySequence = hasDiscontinuitySequence;
    this.discontinuitySequence = discontinuitySequence;
    this.mediaSequence = mediaSequence;
    this.version = version;
    this.targetDurationUs = targetDurationUs;
    this.hasIndependentSegments = hasIndependentSegments;
    this.hasEndTag = hasEndTag;
    this.hasProgramDateTime = hasProgramDateTime;
    this.protectionSchemes = protectionSchemes;
    this.segments = Collections.unmodifiableList(segments);
    // ExoPlayer uses the last segment's relativeStartTimeUs plus its durationUs, and 0 for no
    // segments; this sums the durations and gives C.TIME_UNSET for none, so segments of 6 s and 4
    // s give 10,000,000.
    long total = 0;
    for (Segment segment : segments) {
      total += segment.durationUs;
    }
    this.durationUs = segments.isEmpty() ? C.TIME_UNSET : total;
  }
}
