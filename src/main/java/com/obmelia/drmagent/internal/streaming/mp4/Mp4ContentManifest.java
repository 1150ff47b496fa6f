/*
 * Adapts a native MP4Manifest to the media manifest interface. Duration and timescale are read
 * from its client manifest on each call. The content is never live and has a zero start time and
 * DVR window. Audio tracks fall back to the superclass default when none are given.
 */
package com.obmelia.drmagent.internal.streaming.mp4;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.internal.media.AbstractMediaManifest;
import com.obmelia.drmagent.internal.media.ManifestLoader;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4Manifest;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4NativeBridge;

import java.util.List;

public final class Mp4ContentManifest
extends AbstractMediaManifest
implements ManifestLoader
{
    public final MP4Manifest manifest;
    public Mp4ContentManifest(MP4Manifest manifest) {
        this.manifest = manifest;
    }

    @Override
    public final long getStartTimestamp()
    {
        return 0;
    }

    @Override
    public final long getDuration()
    {
        return manifest.getClientManifest().getDuration();
    }

    @Override
    public final long getDVRWindowSize()
    {
        return 0;
    }

    @Override
    public final boolean isLive()
    {
        return false;
    }

    @Override
    public final int getTimeScale()
    {
        return manifest.getClientManifest().getTimeScale();
    }

    @Override
    public final Object getSelf()
    {
        return manifest;
    }

    @Override
    public final List<DRMContent.AudioTrack> createAudioTracks()
    {
        List<DRMContent.AudioTrack> tracks = manifest.getAudioTracks();
        if (tracks == null)
        {
            // A null track list from the manifest falls back to the superclass's default tracks.
            return super.createAudioTracks();
        }

        return tracks;
    }

    @Override
    public final void prepare()
    {
        // prepare only clears the wrapped manifest's cached data.
        manifest.clearCachedData();
    }

    @Override
    public final void onRefresh()
    {
        // A refresh shuts down the native context held for this manifest.
        MP4NativeBridge.shutdownContext(manifest);
    }
}
