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
}
