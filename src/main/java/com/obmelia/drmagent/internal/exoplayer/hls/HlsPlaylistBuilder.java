/*
 * Converts the agent's HlsPlaylist2 model into ExoPlayer playlist objects. buildMediaPlaylist is
 * the entry point: it forces a full parse, turns each MediaSegment into an
 * HlsMediaPlaylist.Segment, and returns an HlsMediaPlaylist for media playlists. Any other
 * playlist goes to buildMasterPlaylist, which takes video variants from selectVariants and
 * collectVideoVariants and builds audio and subtitle renditions from the child media playlists,
 * filtered by the download-and-play request when one is active.
 */
package com.obmelia.drmagent.internal.exoplayer.hls;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.media.MediaSegment;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;
import com.obmelia.drmagent.internal.playlist.ParseState;
import com.obmelia.drmagent.internal.playlist.TrackType;
import com.obmelia.drmagent.utils.AudioTrackHelper;
import com.obmelia.drmagent.utils.SubtitleTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds no state; every method is static.
 */
public final class HlsPlaylistBuilder {
  /**
   * Video renditions mirror the selected variants one to one. Audio and subtitle children take
   * NAME, CODECS and LANGUAGE from their attributes, with null where absent. In download-and-play
   * mode a track is kept only if it matches a requested track; otherwise all are kept. Kept tracks
   * get ids 0, 1, 2 and so on per type, so a skipped track leaves no gap.
   */
  private static HlsMasterPlaylist buildMasterPlaylist(final HlsPlaylist2 streamPlaylist, final DRMContentImpl drmContent) {

    final List<HlsMasterPlaylist.Rendition> videos = new ArrayList<>();
    final List<HlsMasterPlaylist.Rendition> audios = new ArrayList<>();
    final List<HlsMasterPlaylist.Rendition> subtitles = new ArrayList<>();

    // Empty unless download-and-play is active, in which case the tracks come from its request.
    final List<DRMContent.AudioTrack> downloadAndPlayAudioTracks = drmContent.isDownloadAndPlay() ? drmContent.getDownloadAndPlayRequest().mAudioTracks : Collections.emptyList();
    final List<DRMContent.SubtitleTrack> downloadAndPlaySubtitleTracks = drmContent.isDownloadAndPlay() ? drmContent.getDownloadAndPlayRequest().mSubtitleTracks : Collections.emptyList();

    final List<HlsMasterPlaylist.Variant> variants = selectVariants(drmContent, streamPlaylist);
    for (final HlsMasterPlaylist.Variant variant : variants) {
      videos.add(new HlsMasterPlaylist.Rendition(variant.url, variant.format, null, null));
    }

    int audioId = 0;
    int subtitleId = 0;
    for (final HlsPlaylist2 mediaPlaylist : streamPlaylist.getMediaPlaylists()) {
      if (mediaPlaylist.getMediaType() == TrackType.AUDIO) {
        String name = null;
        String codecs = null;
        String language = null;

        final Map<String, HlsPlaylist2.Attribute> attributes = mediaPlaylist.getAttributes();

        HlsPlaylist2.Attribute attr = attributes.get("NAME");
        if (attr != null) {
          name = attr.value;
        }

        attr = attributes.get("CODECS");
        if (attr != null) {
          codecs = attr.value;
        }

        attr = attributes.get("LANGUAGE");
        if (attr != null) {
          language = attr.value;
        }

        boolean found = false;
        if (drmContent.isDownloadAndPlay()) {
          for (final DRMContent.AudioTrack track : downloadAndPlayAudioTracks) {
            if (AudioTrackHelper.isSame(mediaPlaylist.getAudioTrack(), track)) {
              found = true;
              break;
            }
          }
        } else {
          found = true; // not download and play, audio tracks don't need to match
        }

        if (found) {
          // The audio MIME type is fixed at audio/mp4a-latm whatever CODECS says; bitrate comes
          // from the child playlist's bandwidth.
          audios.add(new HlsMasterPlaylist.Rendition(Uri.parse(mediaPlaylist.getUrl().toString()),
              Format.createAudioContainerFormat(Integer.toString(audioId), null, "audio/mp4a-latm", "audio/mp4a-latm",
                  codecs, null, mediaPlaylist.getBandwidth(), Format.NO_VALUE, Format.NO_VALUE, null, Format.NO_VALUE, Format.NO_VALUE, language), null, name));
          ++audioId;
        }
      } else if (mediaPlaylist.getMediaType() == TrackType.SUBTITLES) {
        String name = null;
        String codecs = null;
        String language = null;
        final Map<String, HlsPlaylist2.Attribute> attributes = mediaPlaylist.getAttributes();

        HlsPlaylist2.Attribute attr = attributes.get("NAME");
        if (attr != null) {
          name = attr.value;
        }

        attr = attributes.get("CODECS");
        if (attr != null) {
          codecs = attr.value;
        }

        attr = attributes.get("LANGUAGE");
        if (attr != null) {
          language = attr.value;
        }

        boolean found = false;
        if (drmContent.isDownloadAndPlay()) {
          for (final DRMContent.SubtitleTrack track : downloadAndPlaySubtitleTracks) {
            if (SubtitleTrackHelper.isSame(mediaPlaylist.getSubtitleTrack(), track)) {
              found = true;
              break;
            }
          }
        } else {
          found = true; // not download and play, subtitle tracks don't need to match
        }

        if (found) {
          // Subtitles are always described as text/vtt.
          subtitles.add(new HlsMasterPlaylist.Rendition(Uri.parse(mediaPlaylist.getUrl().toString()), Format.createTextContainerFormat(Integer.toString(subtitleId), null, "text/vtt", "text/vtt", codecs,
              mediaPlaylist.getBandwidth(), Format.NO_VALUE, Format.NO_VALUE, language), null, name));
          ++subtitleId;
        }
      }
    }

    // Only the variant and rendition lists are filled; the other master playlist fields are empty,
    // null or false.
    return new HlsMasterPlaylist(streamPlaylist.getUrl().toString(), Collections.emptyList(), variants, videos, audios, subtitles, Collections.emptyList(), null, Collections.emptyList(),
        false, Collections.emptyMap(), Collections.emptyList());
  }

  /**
   * Keeps only variants whose bitrate equals some selected level's mBitRate.
   */
  private static List<HlsMasterPlaylist.Variant> selectVariants(final DRMContentImpl drmContent, HlsPlaylist2 streamPlaylist) {

    final List<DRMContent.VideoQualityLevel> vqlComparator = drmContent.getSelectedVideoQualityLevels();
    final List<HlsMasterPlaylist.Variant> foundVariants = new ArrayList<>();

    // Nothing is selected when the selection is empty, or when it has several entries and the
    // first is SINGLE_VIDEO_QUALITY_LEVEL; a lone SINGLE_VIDEO_QUALITY_LEVEL is still matched by
    // bitrate.
    if (!vqlComparator.isEmpty() && (vqlComparator.size() == 1 || vqlComparator.get(0) != DRMContent.SINGLE_VIDEO_QUALITY_LEVEL)) {
      List<HlsMasterPlaylist.Variant> variants = collectVideoVariants(streamPlaylist);
      for (final HlsMasterPlaylist.Variant variant : variants) {
        for (final DRMContent.VideoQualityLevel bandwidth : vqlComparator) {
          if (bandwidth.mBitRate == variant.format.bitrate) {
            foundVariants.add(variant);
          }
        }
      }
    }

    return foundVariants;
  }

  /**
   * Builds one Variant per child variant playlist with sequential ids. Width and height stay 0
   * when the quality level is missing or is AUDIO_ONLY_VIDEO_QUALITY_LEVEL; frame rate stays
   * Format.NO_VALUE when FRAME-RATE is absent.
   */
  private static List<HlsMasterPlaylist.Variant> collectVideoVariants(final HlsPlaylist2 streamPlaylist) {
    final List<HlsMasterPlaylist.Variant> variants = new ArrayList<>();
    int variantId = 0;
    for (final HlsPlaylist2 variantPlaylist : streamPlaylist.getVariants()) {
      int width = 0;
      int height = 0;
      final DRMContent.VideoQualityLevel vql = variantPlaylist.getVideoQualityLevel();
      if (vql != null && vql != DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL) {
        height = vql.mHeight;
        width = vql.mWidth;
      }

      String codecs = null;
      final Map<String, HlsPlaylist2.Attribute> attributes = variantPlaylist.getAttributes();
      HlsPlaylist2.Attribute attr = attributes.get("CODECS");
      if (attr != null) {
        codecs = attr.value;
      }

      float frameRate = Format.NO_VALUE;
      attr = attributes.get("FRAME-RATE");
      if (attr != null) {
        // Float.valueOf throws NumberFormatException on a non-numeric FRAME-RATE, and the
        // exception reaches the caller.
        frameRate = Float.valueOf(attr.value);
      }

      variants.add(new HlsMasterPlaylist.Variant(Uri.parse(variantPlaylist.getUrl().toString()),
          Format.createVideoContainerFormat(Integer.toString(variantId), null, "application/x-mpegURL", null, codecs, null,
              variantPlaylist.getBandwidth(), width, height, frameRate, null, Format.NO_VALUE, Format.NO_VALUE), null, null, null, null));

      ++variantId;
    }

    return variants;
  }

  /**
   * Exceptions thrown by parsePlaylist propagate to the caller.
   */
  public static HlsPlaylist buildMediaPlaylist(final DRMContentImpl drmContent, final HlsPlaylist2 streamPlaylist) throws Exception {
    // parse the playlist right away
    streamPlaylist.eagerLoad = true;
    streamPlaylist.parsePlaylist();

    final List<HlsMediaPlaylist.Segment> segments = new ArrayList<>();

    for (MediaSegment segment : streamPlaylist.getSegments()) {
      String encryptionKeyUri = null;
      String encryptionIV = null;

      // Key URI and IV are set only for encrypted segments and stay null otherwise.
      if (segment.isEncrypted()) {
        encryptionKeyUri = segment.getEncryptionInfo().getUri().toString();
        encryptionIV = segment.getEncryptionInfo().getIv();
      }

      // Duration and start are scaled by 1,000,000 into microseconds and truncated, so 6.006
      // becomes 6006000; without a byte range the length is C.LENGTH_UNSET.
      final HlsMediaPlaylist.Segment hlsSegment = new HlsMediaPlaylist.Segment(
        segment.getSegmentUrl().toString(),
        null,
        null,
        (long)(1000000*segment.getTotalDuration()),
        0,
        (long)(1000000*segment.getStartsAt()),
        null,
        encryptionKeyUri,
        encryptionIV,
        segment.getByteRangeStart(),
        segment.hasByteRange() ? segment.getByteRangeLength() : C.LENGTH_UNSET,
        false
      );

      segments.add(hlsSegment);
    }

    // VOD and EVENT map to their ExoPlayer types and anything else maps to unknown; non-live
    // playlists get the end-list flag, and target duration is scaled to microseconds.
    if (streamPlaylist.mediaPlaylist) {
      return new HlsMediaPlaylist(
        streamPlaylist.playlistType == ParseState.VOD ? HlsMediaPlaylist.PLAYLIST_TYPE_VOD : (streamPlaylist.playlistType == ParseState.EVENT ? HlsMediaPlaylist.PLAYLIST_TYPE_EVENT : HlsMediaPlaylist.PLAYLIST_TYPE_UNKNOWN),
        streamPlaylist.getUrl().toString(),
        Collections.<String>emptyList(),
        C.TIME_UNSET,
        0L,
        false,
        0,
        0L,
        3,
        streamPlaylist.getTargetDuration() * 1000000L,
        false,
        !streamPlaylist.isLive(),
        false,
        null,
        segments
      );
    }

    // Anything that is not a media playlist is returned as a master playlist.
    return buildMasterPlaylist(streamPlaylist, drmContent);
  }
}
