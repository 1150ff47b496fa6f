/*
 * Builds the offline-cache description of MP4 content from the manifest in an Mp4Context. load
 * walks the segments of the client manifest's video track. For each segment it creates a video
 * segment pointing at a computed .ts file name, an audio segment with no parts, and a segment for
 * each selected subtitle track that points at the subtitle chunk covering the same timestamp. All
 * segments of one time slot share one cache name, and any failure in load is rethrown as
 * UNEXPECTED_CONTENT_ERROR.
 */
package com.obmelia.drmagent.internal.cache.mp4;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedAudioTrack;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedPartTarget;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedVideoTrack;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.Segment;
import com.obmelia.drmagent.internal.cache2.BaseLoader;
import com.obmelia.drmagent.internal.cache2.DownloadAndPlayHelper;
import com.obmelia.drmagent.internal.cache2.TrackSet;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4Manifest;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.SmoothStreamingUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class Mp4MediaPreparer extends BaseLoader {

    public Mp4MediaPreparer(DownloadAndPlayHelper.Session session) {
        super(session);
    }

    @Override
    public final String getKey(TrackSet trackSet) {
        try {
            final Mp4Context context = (Mp4Context)trackSet;
            final MP4Manifest manifest = context.manifest;
            // The key comes from the manifest URI, whereas load keys its media info by the client
            // manifest URL.
            return CacheManager.cacheKey(manifest.getURI().toURL().toString());
        } catch (MalformedURLException e) {
            throw new DRMAgentException("Error handling URL: " + e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
        }
    }

    @Override
    public final CachedMediaInfo load(TrackSet trackSet) throws IOException {
        try {
            Mp4Context context = (Mp4Context) trackSet;
            MP4Manifest manifest = context.manifest;
            ClientManifest clientManifest = manifest.getClientManifest();
            DRMContent.VideoQualityLevel videoQualityLevel = DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL;
            String key = CacheManager.cacheKey(clientManifest.getUrl().toString());
            CachedMediaInfo mediaInfo = CacheManager.createMediaInfo(key, clientManifest.getUrl());
            ClientManifest.NativeTrack firstTrack = clientManifest.getVideoTrack();
            // The track length in seconds is duration over timescale, e.g. 900000 at timescale
            // 10000 gives 90.0.
            CachedVideoTrack videoTrack = new CachedMediaInfo.CachedVideoTrack(trackSet.videoLevel, (float) (firstTrack.getDuration() / firstTrack.getTimescale()));
            mediaInfo.setVideoTrack(videoTrack);
            // Only the first selected audio track is cached, and its segments get no parts.
            CachedAudioTrack audioTrack =  new CachedMediaInfo.CachedAudioTrack(context.audioTracks.get(0));
            mediaInfo.addAudioTrack(audioTrack);
            Map<DRMContent.SubtitleTrack, CachedMediaInfo.CachedSubtitleTrack> subtitleTracks = new HashMap<>();
            mediaInfo.setSubtitleTracks(subtitleTracks);
            long id = System.currentTimeMillis();
            final List<ClientManifest.NativeSegment> segments = firstTrack.getSegments();

            // An empty segment list throws here, and the catch below wraps the error.
            int startSegment = segments.get(0).getNumber();
            int prerollSegments = 1;

            double prerollSeconds = firstTrack.getChunkCount() * 1.0;
            if (DRMAgentLogger.isLoggableD()) {
                segments.size();
                firstTrack.getChunkCount();
            }
            final float segmentDuration = (float) Math.ceil(prerollSeconds);
            final Integer timescale = firstTrack.getTimescale();
            for (final ListIterator<ClientManifest.NativeSegment> iter = segments.listIterator(); iter.hasNext(); ) {
                final ClientManifest.NativeSegment element = iter.next();
                final long timeStamp = element.getStartTime();
                // Because prerollSegments is 1, segmentNumber is simply the native number of the
                // first segment counted up once per iteration: first number 5 gives 5, 6, 7, and
                // the stored index and file suffix use 6, 7, 8.
                final int segmentNumber = startSegment++ / prerollSegments;
                // The segment's length in seconds: up to the next segment's start time, or to the
                // end of the track for the last segment.
                final long endTime = iter.hasNext() ? segments.get(iter.nextIndex()).getStartTime() : segments.get(0).getStartTime() + (long) firstTrack.getDuration();
                // Example: starts 0 and 20000000 at timescale 10000000 give a 2.0-second segment.
                float duration = (float) (endTime - timeStamp) / timescale.intValue();

                // The first manifest audio track and the first video quality level are used here,
                // not the context's selection, and the result is the same on every iteration.
                DRMContent.AudioTrack audio = (DRMContent.AudioTrack)manifest.getAudioTracks().get(0);
                ClientManifest.NativeStreamFormat format = (ClientManifest.NativeStreamFormat) manifest.getVideoQualityLevels().get(0);
                // %3D is the percent-encoded "=": file "movie", audio "aac", video track "video",
                // bitrate 800000 and segmentNumber 0 give "movie-aac%3D0-video%3D800000-1.ts".
                String fileName = manifest.getFileName() + "-" + audio.mName + "%3D0-" + manifest.getClientManifest().getVideoTrack().getName() + "%3D" + format.getBitrate() + "-" +
                  (segmentNumber+1) + ".ts";

                // Resolving "./" places the fragment beside the manifest, in the same directory as
                // its URI.
                URL fragmentURL = manifest.getURI().resolve("./" + fileName).toURL();
                final String fragmentURLString = fragmentURL.toString();
                final String baseURL = manifest.getURI().toURL().toString();
                // The fragment's cache key combines the manifest URL with the request line "GET: "
                // plus the fragment URL.
                String fragmentCacheKey = CacheManager.buildKey(baseURL, "GET: "+ fragmentURLString, null);

                Segment videoSegment = new CachedMediaInfo.Segment(videoTrack);
                // No segment built here is marked as last.
                videoSegment.isLast=false;
                videoSegment.index=segmentNumber+1;
                videoSegment.duration=duration;
                videoSegment.name=fragmentCacheKey;
                setSingleSegment(videoSegment, fragmentCacheKey, fileName);
                videoTrack.addSegment(videoSegment);


                Segment audioSegment = new CachedMediaInfo.Segment(audioTrack);
                audioSegment.isLast=false;
                audioSegment.index=segmentNumber+1;
                audioSegment.duration=duration;
                audioSegment.name=fragmentCacheKey;
                audioSegment.parts=Collections.emptyList();
                audioTrack.addSegment(audioSegment);

                // Subtitle tracks are created on the first segment that reaches them, so an empty
                // selection leaves the subtitle map empty.
                for (DRMContent.SubtitleTrack subtitle : context.subtitleTracks) {
                    CachedMediaInfo.CachedSubtitleTrack cachedSubtitleTrack = subtitleTracks.get(subtitle);
                    if (cachedSubtitleTrack == null) {
                        cachedSubtitleTrack = new CachedMediaInfo.CachedSubtitleTrack(subtitle);
                        subtitleTracks.put(subtitle, cachedSubtitleTrack);
                    }
                    Segment subtitleSegment = new CachedMediaInfo.Segment(cachedSubtitleTrack);
                    subtitleSegment.isLast=false;
                    subtitleSegment.index=segmentNumber+1;
                    subtitleSegment.duration=duration;
                    subtitleSegment.name=fragmentCacheKey;
                    // The native track is found by the subtitle's mName, and its chunk is the one
                    // covering the video segment's timestamp. The URL template is expanded with
                    // the track's first stream format.
                    ClientManifest.NativeTrack sbt = clientManifest.getTrack(subtitle.mName);
                    final List<ClientManifest.NativeSegment> subtitleSegments = sbt.getSegments();
                    final ClientManifest.NativeSegment nativeSegment = SmoothStreamingUtils.findChunkForTimestamp(subtitleSegments, element.getTimestamp());
                    final String subtitleUrl = SmoothStreamingUtils.expandUrlTemplate(sbt.getUrlTemplate(), (ClientManifest.NativeStreamFormat) sbt.getStreamFormats().get(0), nativeSegment.getTimestamp(), nativeSegment.getNumber());
                    setSingleSegment(subtitleSegment, fragmentCacheKey, subtitleUrl);
                    cachedSubtitleTrack.addSegment(subtitleSegment);
                }
            }

            return mediaInfo;
        } catch (Exception e) {
            throw new DRMAgentException("Error while preparing cached media info: " + e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
        }
    }

    /**
     * Replaces the segment's parts with a mutable one-element list. These are plain
     * CachedPartTarget objects, not CachedHttpPart, so they must not reach CachingTask.schedule,
     * which casts to CachedHttpPart.
     */
    private static void setSingleSegment(Segment segment, String segmentName, String variantUrl) {
        List<CachedPartTarget> parts = new ArrayList<CachedMediaInfo.CachedPartTarget>();
        CachedPartTarget part = new CachedPartTarget();
        part.segment = segment;
        part.cacheName = segmentName;
        part.target = variantUrl;
        parts.add(part);
        segment.parts = parts;
    }
}
