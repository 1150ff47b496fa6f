/*
 * Adapts a parsed HLS playlist to the media manifest interface. selectVariant resolves the
 * playlist to parse: the playlist itself when it is a media playlist, otherwise a chosen variant,
 * which gets the master's listener and is parsed on demand. Duration and liveness come from that
 * variant. Audio, subtitle and quality-level lists come from the playlist passed in. Start time,
 * DVR window and timescale are always 0.
 */
package com.obmelia.drmagent.internal.streaming.hls;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionManager;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.media.AbstractMediaManifest;
import com.obmelia.drmagent.internal.media.ManifestLoader;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HlsManifest
extends AbstractMediaManifest
implements ManifestLoader
{
    /**
     * Set through setQualityLevels; only its first entry affects which variant is chosen.
     */
    private List<DRMContent.VideoQualityLevel> qualityLevels;
    private static final String TAG = "a";
    private HlsPlaylist2 playlist;
    private final KeyExtensionManager keyExtensionManager;

    public HlsManifest(HlsPlaylist2 playlist, KeyExtensionManager keyExtensionManager)
    {
        this.playlist = playlist;
        this.keyExtensionManager = keyExtensionManager;
    }

    /**
     * Uses the first variant unless a quality level is set, in which case findVariant picks it.
     * Returns null when a master playlist has no variants. DRMAgentException passes through as is;
     * any other exception is wrapped as a parse error.
     */
    private HlsPlaylist2 selectVariant()
    {
        try {
            if (!playlist.mediaPlaylist) {
                // This is a master playlist
                HlsPlaylist2 variant;
                List<HlsPlaylist2> variants = playlist.getVariants();
                if (!variants.isEmpty()) {
                    variant = variants.get(0);

                    // Look for the quality level selected by the user
                    if (qualityLevels != null && !qualityLevels.isEmpty()) {
                        variant = playlist.findVariant(qualityLevels.get(0));
                    }

                    // The listener is set before parsing so the variant's parse events reach the
                    // same listener as the master's.
                    variant.setListener(playlist.getListener());

                    // Parse this variants playlist
                    variant.parsePlaylist();

                    return variant;
                } else {
                    // no variants
                    return null;
                }
            } else {
                return playlist;
            }
        }
        catch (DRMAgentException dae)
        {
            dae.getMessage();
            throw dae;
        }
        catch (Exception e) {
            e.getMessage();
            throw new DRMAgentException("Error occurred while parsing variant: " + e.getMessage(), DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR, e);
        }
    }

    @Override
    public long getStartTimestamp()
    {
        return 0;
    }

    @Override
    public long getDuration()
    {
        // Each call selects and parses the variant again. With a master playlist that has no
        // variants the variant is null and this call returns 0.
        HlsPlaylist2 variant = selectVariant();
        if (variant == null) {
            return 0;
        }

        // Rounds to the nearest whole unit, so a total of 59.5 gives 60.
        return Math.round(variant.getTotalDuration());
    }

    @Override
    public long getDVRWindowSize()
    {
        return 0;
    }

    @Override
    public boolean isLive()
    {
        // As with getDuration, this reparses the variant on every call; it returns false when
        // there are no variants.
        HlsPlaylist2 variant = selectVariant();
        if (variant == null) {
            return false;
        }

        return variant.isLive();
    }

    @Override
    public int getTimeScale()
    {
        return 0;
    }

    @Override
    public final Object getSelf()
    {
        return playlist;
    }

    @Override
    public final List<DRMContent.AudioTrack> createAudioTracks()
    {
        // With no audio tracks parsed, one default track is reported. Arrays.asList makes that
        // list fixed in size.
        if (playlist.getAudioTracks().isEmpty())
        {
            return Arrays.asList((new DRMContent.AudioTrack[]{DRMContent.SINGLE_AUDIO_TRACK}));
        }

        return playlist.getAudioTracks();
    }

    @Override
    public final void prepare()
    {
        // Loads every variant of the playlist at once, which differs from the one-variant parse
        // that selectVariant does.
        playlist.loadAllVariants();
    }

    public final HlsPlaylist2 getPlaylist()
    {
        return playlist;
    }

    public final HlsPlaylist2 getMediaPlaylist()
    {
        // Returns the playlist given to the constructor, the same object as getPlaylist, not the
        // variant selectVariant picks.
        return playlist;
    }

    public final void setQualityLevels(List<DRMContent.VideoQualityLevel> qualityLevels)
    {
        // Only affects getDuration and isLive calls made after it, since each of them runs
        // selectVariant again.
        this.qualityLevels = qualityLevels;
    }

    @Override
    public final List<DRMContent.VideoQualityLevel> createVideoQualityLevels()
    {
        // A media playlist reports one default level. A master playlist gives one level per
        // variant, in variant order.
        if (playlist.mediaPlaylist) {
            return Arrays.asList((new DRMContent.VideoQualityLevel[]{DRMContent.SINGLE_VIDEO_QUALITY_LEVEL}));

        } else {
            ArrayList<DRMContent.VideoQualityLevel> result = new ArrayList<>();

            // Create the quality levels from the variants parsed from the master playlist.
            for (HlsPlaylist2 variant : playlist.getVariants()) {
                variant.getBandwidth();

                DRMContent.VideoQualityLevel level = variant.getVideoQualityLevel();

                result.add(level);
            }

            if (DRMAgentLogger.isLoggableD()) {
                result.size();
            }

            return result;
        }
    }

    @Override
    public final List<DRMContent.SubtitleTrack> createSubtitleTracks()
    {
        return playlist.getSubtitleTracks();
    }
}
