/*
 * Implements the sideloaded subtitle manager by forwarding to a SubtitleCollection given at
 * construction. Subtitle lists go straight to the collection, while a stream is first read fully
 * into bytes and then handed to parseSubtitles with a media start time. The selected track is only
 * stored and returned here and starts as NO_SUBTITLE_TRACK.
 */
package com.obmelia.drmagent.internal.subtitles;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.media.SubtitleCollection;
import com.obmelia.drmagent.subtitles.SideloadedSubtitleManager;
import com.obmelia.drmagent.subtitles.Subtitle;

import java.io.InputStream;
import java.util.List;

/**
 * @hide
 */
public final class SubtitleManagerImpl implements SideloadedSubtitleManager
{

    private SubtitleCollection registry = null;
    /**
     * Set and read without validation, so setSelectedTrack accepts any value, including null.
     */
    private DRMContent.SubtitleTrack selectedTrack = DRMContent.NO_SUBTITLE_TRACK;

    public SubtitleManagerImpl(SubtitleCollection subtitleManager)
    {
        DrmAgentUtils.requireNonNull("subtitleManager", subtitleManager);
        // This is the only assignment, so registry is never null after construction.
        this.registry = subtitleManager;
    }

    public void setSelectedTrack(DRMContent.SubtitleTrack subtitleTrack)
    {
        this.selectedTrack = subtitleTrack;
    }

    public DRMContent.SubtitleTrack getSelectedTrack()
    {
        return selectedTrack;
    }

    @Override
    public void addSubtitles(DRMContent.SubtitleTrack subtitleTrack, List<Subtitle> subtitleEntries)
    {
        DrmAgentUtils.requireNonNull("subtitleTrack", subtitleTrack);
        DrmAgentUtils.requireNonNull("subtitleManager", this.registry);
        this.registry.addSubtitles(subtitleTrack, subtitleEntries);
    }

    @Override
    public void addSubtitles(DRMContent.SubtitleTrack subtitleTrack, InputStream subtitleStream,
            long mediaStartTime)
    {
        DrmAgentUtils.requireNonNull("subtitleTrack", subtitleTrack);
        // The stream path also requires the track's mFourCC to be set, which the list path does
        // not check.
        DrmAgentUtils.requireNonNull("subtitleTrack.fourCC", subtitleTrack.mFourCC);
        DrmAgentUtils.requireNonNull("subtitleManager", this.registry);
        // The whole stream is read into a byte array before parsing starts.
        this.registry.parseSubtitles(subtitleTrack, DRMAgentNativeBridge.readBytes(subtitleStream),
                mediaStartTime);
    }

    @Override
    public void clearSubtitles(DRMContent.SubtitleTrack subtitleTrack)
    {
        DrmAgentUtils.requireNonNull("subtitleManager", this.registry);
        if (!this.registry.removeTrack(subtitleTrack))
        {
            // Track was not registered.
            subtitleTrack.toString();
        }
    }

    @Override
    public boolean hasSideloadedSubtitleTracks()
    {
        // No null check is needed: the constructor rejects a null collection and nothing reassigns
        // registry.
        return registry.hasActiveTracks();
    }

}
