// Stand-in for ExoPlayer 2.10 (not served by any registry): an HLS master playlist in the shape the DRM agent builds.
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lacks ExoPlayer's mediaPlaylistUrls list and copy method; tags sit here because HlsPlaylist here
 * holds only baseUri.
 */
public final class HlsMasterPlaylist extends HlsPlaylist {

  public static final class Variant {
    public final Uri url;
    public final Format format;
    public final String videoGroupId;
    public final String audioGroupId;
    public final String subtitleGroupId;
    public final String captionGroupId;

    public Variant(Uri url, Format format, String videoGroupId, String audioGroupId,
        String subtitleGroupId, String captionGroupId) {
      this.url = url;
      this.format = format;
      this.videoGroupId = videoGroupId;
      this.audioGroupId = audioGroupId;
      this.subtitleGroupId = subtitleGroupId;
      this.captionGroupId = captionGroupId;
    }
  }

  public static final class Rendition {
    public final Uri url;
    public final Format format;
    public final String groupId;
    public final String name;

    public Rendition(Uri url, Format format, String groupId, String name) {
      this.url = url;
      this.format = format;
      this.groupId = groupId;
      this.name = name;
    }
  }

  public final List<String> tags;
  public final List<Variant> variants;
  public final List<Rendition> videos;
  public final List<Rendition> audios;
  public final List<Rendition> subtitles;
  public final List<Rendition> closedCaptions;
  public final Format muxedAudioFormat;
  public final List<Format> muxedCaptionFormats;
  public final boolean hasIndependentSegments;
  public final Map<String, String> variableDefinitions;
  public final List<DrmInitData> sessionKeyDrmInitData;

  public HlsMasterPlaylist(String baseUri, List<String> tags, List<Variant> variants,
      List<Rendition> videos, List<Rendition> audios, List<Rendition> subtitles,
      List<Rendition> closedCaptions, Format muxedAudioFormat, List<Format> muxedCaptionFormats,
      boolean hasIndependentSegments, Map<String, String> variableDefinitions,
      List<DrmInitData> sessionKeyDrmInitData) {
    super(baseUri);
    this.tags = Collections.unmodifiableList(tags);
    this.variants = Collections.unmodifiableList(variants);
    this.videos = Collections.unmodifiableList(videos);
    this.audios = Collections.unmodifiableList(audios);
    this.subtitles = Collections.unmodifiableList(subtitles);
    this.closedCaptions = Collections.unmodifiableList(closedCaptions);
    this.muxedAudioFormat = muxedAudioFormat;
    // Kept as passed, whereas ExoPlayer wraps this list as unmodifiable too, keeping null as null.
    this.muxedCaptionFormats = muxedCaptionFormats;
    this.hasIndependentSegments = hasIndependentSegments;
    this.variableDefinitions = Collections.unmodifiableMap(variableDefinitions);
    this.sessionKeyDrmInitData = Collections.unmodifiableList(sessionKeyDrmInitData);
  }
}
