/*
 * Adapts a parsed DASH manifest and its MpdParser session to the agent's manifest interface. The
 * DVR window and start time come from the ExoPlayer DashManifest. Duration, the live flag and the
 * video, audio and subtitle track lists come from the session and its representations. prepare
 * hands caching to the session. setManifest swaps the held manifest, after which getManifest and
 * getSelf return the new one.
 */
package com.obmelia.drmagent.internal.dash.loader;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.internal.media.AbstractMediaManifest;
import com.obmelia.drmagent.internal.media.ManifestLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DashManifestWrapper extends AbstractMediaManifest implements ManifestLoader {

    private MpdParser session;
    private DashManifest manifest;


    public DashManifestWrapper(MpdParser session, DashManifest manifest) {
        this.session = session;
        this.manifest = manifest;
    }

    @Override
    public final long getDVRWindowSize() {
        // Taken directly from the manifest's time shift buffer depth, in milliseconds.
        return this.manifest.timeShiftBufferDepthMs;
    }

    @Override
    public final long getDuration() {
        return session.presentationDuration;
    }

    @Override
    public final long getStartTimestamp() {
        return manifest.availabilityStartTimeMs;
    }

    @Override
    public final boolean isLive() {
        return session.dynamic;
    }

    public final DashManifest getManifest() {
        return manifest;
    }

    @Override
    public final void prepare() {
        session.cacheManifest();
    }

    @Override
    public final List<DRMContent.VideoQualityLevel> createVideoQualityLevels() {
        List<DRMContent.VideoQualityLevel> ret = new ArrayList<DRMContent.VideoQualityLevel>();

        // Only representations that yield a non-null quality level are added, so the result may be
        // empty; order follows the session map's iteration order.
        for (Map.Entry<String, Representation> entry : session.representations.entrySet()) {
            DRMContent.VideoQualityLevel videoQualityLevel = entry.getValue().getVideoQualityLevel();
            if (videoQualityLevel != null) {
                ret.add(videoQualityLevel);
            }
        }

        return ret;
    }

    @Override
    public final int getTimeScale() {
        // Always -1; this adapter supplies no timescale of its own.
        return -1;
    }

    @Override
    public final Object getSelf() {
        return manifest;
    }

    public final void setManifest(DashManifest manifest) {
        this.manifest = manifest;
    }

    @Override
    public final List<DRMContent.AudioTrack> createAudioTracks() {
        List<DRMContent.AudioTrack> ret = new ArrayList<DRMContent.AudioTrack>();

        for (Map.Entry<String, Representation> entry : session.representations.entrySet()) {
            Representation rep = entry.getValue();
            // A representation counts as audio when its mime type is listed in
            // Representation.audioMimeTypes; the track is built from its base URL and
            // representation id with an empty map.
            if (Representation.audioMimeTypes.contains(rep.mimeType)) {
                ret.add(new DRMContent.AudioTrack(rep.baseUrl, rep.representationId, (Map<String, String>)Collections.EMPTY_MAP));
            }
        }

        return ret;
    }

    @Override
    public final List<DRMContent.SubtitleTrack> createSubtitleTracks() {
        List<DRMContent.SubtitleTrack> ret = new ArrayList<DRMContent.SubtitleTrack>();

        for (Map.Entry<String, Representation> entry : session.representations.entrySet()) {
            Representation rep = entry.getValue();
            // Subtitles are recognized only by a codecs string of exactly "wvtt"; the null check
            // skips representations that declare no codecs.
            if (null != rep.codecs && rep.codecs.equals("wvtt")) {
                ret.add(new DRMContent.SubtitleTrack(rep.representationId, rep.baseUrl, DRMContent.SubtitleTrackType.SUBTITLE, (Map<String, String>)Collections.EMPTY_MAP, DRMContent.FourCC.UNKNOWN));
            }
        }

        return ret;
    }
}
