/*
 * Exposes a manifest's tracks, quality levels and timing. Times are in time-scale units, so
 * seconds equal a value divided by getTimeScale: a duration of 900000 at a time scale of 90000 is
 * 10 seconds. The nested listener receives the reloaded manifest together with its content.
 */
package com.obmelia.drmagent;

import java.util.List;

/** The tracks and quality levels a content's manifest lists. */
public interface MediaManifest {

    /** Told, on the main thread, when a live manifest was reloaded. */
    interface MediaManifestUpdateListener {
        void onMediaManifestUpdate(DRMContent content, MediaManifest manifest);
    }

    List<DRMContent.AudioTrack> getAudioTracks();

    List<DRMContent.SubtitleTrack> getSubtitleTracks();

    List<DRMContent.VideoQualityLevel> getVideoQualityLevels();

    boolean isLive();

    /** Duration, in units of the time scale. */
    long getDuration();

    /** The window a live stream can be sought in, in units of the time scale. */
    long getDVRWindowSize();

    /** Time of the first segment, in units of the time scale. */
    long getStartTimestamp();

    /** Units per second of the manifest's times. */
    int getTimeScale();
}
