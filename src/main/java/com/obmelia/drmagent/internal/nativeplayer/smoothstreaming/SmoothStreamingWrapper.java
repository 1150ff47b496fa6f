/*
 * Adapts a ClientManifest to the AbstractMediaManifest and ManifestLoader contracts. The manifest
 * must be supplied through the constructor or setManifest before any other call, and prepare
 * initialises it. Quality levels come from SmoothStreamingUtils, and audio tracks are filtered by
 * MediaPlayerHelper.isCodecAllowed. All other values are read directly from the manifest.
 */
package com.obmelia.drmagent.internal.nativeplayer.smoothstreaming;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContent.AudioTrack;
import com.obmelia.drmagent.DRMContent.SubtitleTrack;
import com.obmelia.drmagent.DRMContent.VideoQualityLevel;
import com.obmelia.drmagent.internal.media.AbstractMediaManifest;
import com.obmelia.drmagent.internal.media.ManifestLoader;
import com.obmelia.drmagent.internal.nativeplayer.MediaPlayerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SmoothStreamingWrapper extends AbstractMediaManifest implements ManifestLoader
{
    public ClientManifest manifest;


    public SmoothStreamingWrapper()
    {
    }


    public SmoothStreamingWrapper(ClientManifest manifest)
    {
        this.manifest = manifest;
    }


    @Override
    public void prepare()
    {
        manifest.init();
    }


    public void setManifest(ClientManifest manifest)
    {
        this.manifest = manifest;
    }


    @Override
    public Object getSelf()
    {
        return manifest;
    }



    @Override
    public List<VideoQualityLevel> createVideoQualityLevels()
    {
        return SmoothStreamingUtils.getQualityLevels(manifest);
    }


    @Override
    public List<AudioTrack> createAudioTracks()
    {
        List<AudioTrack> tracks = new ArrayList<AudioTrack>();

        for (AudioTrack track : manifest.getAudioTracks()) {

            // Tracks are matched on the string form of their audio codec.
            if (MediaPlayerHelper.isCodecAllowed(track.mAudioCodec.toString())) {
                tracks.add(track);
            }
        }

        // If no track passes the filter, or the manifest has no audio tracks, the default
        // single-track list is used instead. Arrays.asList returns a fixed-size list.
        if (tracks.isEmpty()) {
            tracks = Arrays.asList(DRMContent.SINGLE_AUDIO_TRACK);
        }

        return tracks;
    }


    @Override
    public List<SubtitleTrack> createSubtitleTracks()
    {
        return manifest.getSubtitleTracks();
    }


    @Override
    public long getDVRWindowSize()
    {
        return manifest.getDvrWindowLength();
    }


    @Override
    public long getDuration()
    {
        return manifest.getDuration();
    }


    @Override
    public long getStartTimestamp()
    {
        // An audio-only manifest takes its start time from the first segment of the default audio
        // track, and any other manifest from the first video segment. An empty segment list
        // throws.
        if (manifest.isAudioOnly()) {
            return manifest.getDefaultAudioTrack().getSegments().get(0).timestamp;
        }

        return manifest.getVideoTrack().getSegments().get(0).timestamp;
    }


    @Override
    public int getTimeScale()
    {
        return manifest.getTimeScale();
    }


    @Override
    public boolean isLive()
    {
        return manifest.isLive();
    }
}
