/*
 * Download session for MP4 content that fetches each cache part through native bridge calls, with
 * HTTP caching enabled for the calling thread only while the call runs. Subtitle parts are fetched
 * with retrieveFragment, and every other part with retrieveTSSegment, both against the manifest
 * taken from the Mp4Context.
 */
package com.obmelia.drmagent.internal.cache.mp4;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedPartTarget;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedSubtitleTrack;
import com.obmelia.drmagent.internal.cache2.DownloadAndPlayHelper;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4Manifest;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4NativeBridge;

import java.io.IOException;
import java.util.Collections;

public final class Mp4CacheDownloader implements DownloadAndPlayHelper.Session {

    private final Mp4Context context;
    public MP4Manifest manifest;
    private DRMContent.AudioTrack audioTrack;

    public Mp4CacheDownloader(Mp4Context context) {
        this.context = context;
        this.manifest = context.manifest;
        // Takes the first selected audio track, so an empty audioTracks list throws here.
        this.audioTrack = context.audioTracks.get(0);
    }

    /**
     * Deadlines have no effect, so this session never throttles.
     */
    @Override
    public final void setDeadline(long deadline) {
        // ignore
    }

    @Override
    public final void schedule(CachedPartTarget part) throws InterruptedException, IOException {
        DRMAgentNativeBridge.enableHTTPCachingForThread();
        try {
            if (part.segment.track instanceof CachedSubtitleTrack) {
                MP4NativeBridge.retrieveFragment(manifest, part.target, false);
            } else {
                MP4NativeBridge.retrieveTSSegment(manifest, Collections.emptyList(), part.target);
            }
        } finally {
            DRMAgentNativeBridge.disableHTTPCachingForThread();
        }
    }
}
