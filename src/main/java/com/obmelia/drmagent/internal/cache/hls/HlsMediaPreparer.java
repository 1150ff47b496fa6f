/*
 * Builds the offline-cache description of an HLS stream from a TrackSet that must be an
 * HlsVariantContext. It picks the video media playlist, then parses it and each selected audio and
 * subtitle rendition playlist. Every listed segment becomes a cache segment with one HTTP part.
 * getKey and load derive the item key from the same playlist URL, so both give the same key for
 * the same context, and segment cache names are built from that URL too.
 */
package com.obmelia.drmagent.internal.cache.hls;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedAudioTrack;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedHttpPart;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedPartTarget;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedVideoTrack;
import com.obmelia.drmagent.internal.cache2.BaseLoader;
import com.obmelia.drmagent.internal.cache2.DownloadAndPlayHelper;
import com.obmelia.drmagent.internal.cache2.TrackSet;
import com.obmelia.drmagent.internal.media.MediaSegment;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HlsMediaPreparer extends BaseLoader {

    public HlsMediaPreparer(DownloadAndPlayHelper.Session session) {
        super(session);
    }

    @Override
    public final String getKey(TrackSet trackSet) {
        // Any other TrackSet subclass fails this cast with ClassCastException.
        final HlsVariantContext context = (HlsVariantContext) trackSet;
        final HlsPlaylist2 variant = context.variant;
        return CacheManager.cacheKey(variant.getUrl().toString());
    }

    @Override
    public final CachedMediaInfo load(TrackSet trackSet) throws IOException {
        final HlsVariantContext context = (HlsVariantContext) trackSet;
        final HlsPlaylist2 variant = context.variant;
        final URL playlistUrl = variant.getUrl();
        final String key = CacheManager.cacheKey(playlistUrl.toString());
        // A media playlist is used as the video track itself, while a master playlist is searched
        // for the variant of the requested videoLevel.
        final HlsPlaylist2 videoPlaylist = (variant.mediaPlaylist) ? variant : variant.findVariant(trackSet.videoLevel);
        if (videoPlaylist == null) {
            throw new DRMAgentException("Variant playlist to prepare for offline download is not found", DRMError.INVALID_PARAMETER);
        }
        final CachedMediaInfo mediaInfo = CacheManager.createMediaInfo(key, playlistUrl);
        final CachedVideoTrack videoTrack = new CachedVideoTrack(videoPlaylist.getVideoQualityLevel(), videoPlaylist.getTotalDuration());
        // Parses the playlist, which may fetch it, before the track is attached to the media info,
        // so a parse failure leaves nothing half-built in the result.
        addSegments(playlistUrl, videoPlaylist, videoTrack);
        mediaInfo.setVideoTrack(videoTrack);
        // Audio and subtitle renditions are looked up in the context's playlist (the master), not
        // in the chosen video playlist.
        mediaInfo.setAudioTracks(buildAudioTrackMap(playlistUrl, variant, context));
        mediaInfo.setSubtitleTracks(buildSubtitleTrackMap(playlistUrl, variant, context));
        return mediaInfo;
    }



    private static Map<DRMContent.AudioTrack, CachedMediaInfo.CachedAudioTrack> buildAudioTrackMap(URL playlistUrl, HlsPlaylist2 masterPlaylist, HlsVariantContext context) {
        Map<DRMContent.AudioTrack, CachedMediaInfo.CachedAudioTrack> map = new HashMap<DRMContent.AudioTrack, CachedMediaInfo.CachedAudioTrack>();
        // Renditions are only searched for in a master playlist that has separate media playlists;
        // otherwise the map stays empty and the fallback below applies. context.audioTracks is
        // iterated without a null check, so it must be set whenever this branch runs.
        if (!masterPlaylist.mediaPlaylist && masterPlaylist.hasMediaPlaylists()) {
            for (DRMContent.AudioTrack audioTrack : context.audioTracks) {
                final HlsPlaylist2 audioPlaylist = masterPlaylist.findAudioPlaylist(context.videoLevel, audioTrack);
                if (audioPlaylist != null) {
                    final CachedAudioTrack cachedAudioTrack = new CachedAudioTrack(audioPlaylist.getAudioTrack());
                    addSegments(playlistUrl, audioPlaylist, cachedAudioTrack);
                    map.put(audioTrack, cachedAudioTrack);
                }
            }
        }
        // The audio map is never returned empty: if none of the requested tracks has a playlist,
        // e.g. two tracks asked for and neither found, it holds only SINGLE_AUDIO_TRACK, and that
        // entry has no segments.
        if (map.isEmpty()) {
            final DRMContent.AudioTrack trackDefinition = DRMContent.SINGLE_AUDIO_TRACK;
            final CachedMediaInfo.CachedAudioTrack audioTrack = new CachedMediaInfo.CachedAudioTrack(trackDefinition);
            map.put(trackDefinition, audioTrack);
        }
        return map;
    }

    private static Map<DRMContent.SubtitleTrack, CachedMediaInfo.CachedSubtitleTrack> buildSubtitleTrackMap(URL playlistUrl, HlsPlaylist2 masterPlaylist, HlsVariantContext context) {
        // A null subtitle list gives an immutable empty map, while an empty list gives an empty
        // mutable HashMap.
        if (context.subtitleTracks == null) {
            return Collections.emptyMap();
        }
        final Map<DRMContent.SubtitleTrack, CachedMediaInfo.CachedSubtitleTrack> map = new HashMap<DRMContent.SubtitleTrack, CachedMediaInfo.CachedSubtitleTrack>();
        if (!masterPlaylist.mediaPlaylist && masterPlaylist.hasMediaPlaylists()) {
            for (DRMContent.SubtitleTrack subtitleTrack : context.subtitleTracks) {
                // Unlike audio, the subtitle lookup does not depend on the video level.
                final HlsPlaylist2 subtitlePlaylist = masterPlaylist.findSubtitlePlaylist(subtitleTrack);
                if (subtitlePlaylist != null) {
                    final CachedMediaInfo.CachedSubtitleTrack cachedSubtitleTrack = new CachedMediaInfo.CachedSubtitleTrack(subtitleTrack);
                    addSegments(playlistUrl, subtitlePlaylist, cachedSubtitleTrack);
                    map.put(subtitleTrack, cachedSubtitleTrack);
                }
            }
        }
        return map;
    }

    private static void addSegments(URL playlistUrl, HlsPlaylist2 playlist, CachedMediaInfo.CachedTrack cachedTrack) {
        // DRMAgentException is rethrown unchanged; any other parse failure is wrapped as
        // UNEXPECTED_CONTENT_ERROR with the original as cause.
        try {
            playlist.parsePlaylist();
        } catch (DRMAgentException e) {
            throw e;
        } catch (Exception e) {
            throw new DRMAgentException(e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
        }
        final List<MediaSegment> segments = playlist.getSegments();
        for (MediaSegment sourceSegment : segments) {
            final CachedMediaInfo.Segment segment = new CachedMediaInfo.Segment(cachedTrack);
            final String url = sourceSegment.getSegmentUrl().toString();
            // Byte-range segments of one file share a URL, so the range start is appended to keep
            // their names apart: "seg.ts" with ranges starting at 0 and 5000 gives "seg.ts@0" and
            // "seg.ts@5000".
            segment.name = buildCacheKey(playlistUrl, (sourceSegment.hasByteRange()) ? url + "@" + sourceSegment.getByteRangeStart() : url);
            final CachedHttpPart part = new CachedHttpPart();
            part.segment = segment;
            part.target = url;
            part.cacheName = segment.name;
            // Without a byte range, startOffset and length keep their defaults on the new part.
            if (sourceSegment.hasByteRange()) {
                part.startOffset = sourceSegment.getByteRangeStart();
                part.length = sourceSegment.getByteRangeLength();
            }
            // Each segment gets exactly one part, in a fixed-size list.
            segment.parts = Arrays.asList((CachedPartTarget) part);
            segment.duration = sourceSegment.getTotalDuration();
            // The index comes from the playlist's segment number, not from the segment's position
            // in the list.
            segment.index = sourceSegment.getSegmentNumber();
            cachedTrack.addSegment(segment);
        }
    }
}
