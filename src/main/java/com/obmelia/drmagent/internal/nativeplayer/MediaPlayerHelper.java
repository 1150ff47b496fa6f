/*
 * Gathers static helpers used around playback. createPlayer builds the ExoPlayer-based player
 * through PlayerFactory and turns every failure into a DRMAgentException. Other helpers find a
 * track's position in a list by the helper classes' sameness test, classify a subtitle group id by
 * keyword, filter codecs by the current player type, and tell whether a set of quality levels is
 * audio only. The two lookup tables are filled once in the static initializer and are only read by
 * the methods below.
 */
package com.obmelia.drmagent.internal.nativeplayer;

import android.content.Context;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContent.AudioTrack;
import com.obmelia.drmagent.DRMContent.SubtitleTrack;
import com.obmelia.drmagent.DRMContent.SubtitleTrackType;
import com.obmelia.drmagent.DRMContent.VideoQualityLevel;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.PlayerType;
import com.obmelia.drmagent.internal.exoplayer.ExoPlayerWrapper;
import com.obmelia.drmagent.internal.exoplayer.PlayerFactory;
import com.obmelia.drmagent.utils.AudioTrackHelper;
import com.obmelia.drmagent.utils.SubtitleTrackHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaPlayerHelper
{
    /**
     * Public and not final, so any code can replace the tag.
     */
    public static String logTag = "MediaPlayerHelper";

    /**
     * A map table giving associated keywords for each identification tag.
     */
    public final static Map<SubtitleTrackType, List<String>> subtitleKeywordsByType = new HashMap<SubtitleTrackType, List<String>>();

    /**
     * A map table giving associated codec tags for each player type.
     */
    public final static Map<PlayerType, List<String>> playerCodecTags = new HashMap<PlayerType, List<String>>();


    static {
        // Keywords are exact upper-case strings, and the two lists share no entry, so the order in
        // which the HashMap yields them cannot change subtitleTypeOf's answer.
        subtitleKeywordsByType.put(SubtitleTrackType.SUBTITLE, Arrays.asList("SUBTITLES", "SUBT"));
        subtitleKeywordsByType.put(SubtitleTrackType.CLOSED_CAPTIONS, Arrays.asList("CLOSED-CAPTIONS", "CAPT"));

        // Tags are stored upper-case because isCodecAllowed upper-cases the codec before looking
        // it up.
        playerCodecTags.put(PlayerType.EXOPLAYER, Arrays.asList("DTSE"));
        // An explicit empty list, so this player type has an entry with no tags.
        playerCodecTags.put(PlayerType.NEXPLAYER, Collections.<String>emptyList());
    }



	public static ExoPlayerWrapper createPlayer(Context context, DRMContentImpl drmContent) throws DRMAgentException
	{
		try {

		    return PlayerFactory.createPlayer(context, drmContent);

		} catch (DRMAgentException e) {
			throw e;

		} catch (Exception e) {
			// Wraps any other failure so callers only ever see DRMAgentException;
			// DRMAgentException itself is rethrown unchanged to keep its error code.
			throw new DRMAgentException("Error while initializing media player: " + e.getMessage(), DRMError.MEDIA_PLAYER_PREPARATION_ERROR, e);
		}
	}


    /**
     * Gets the index of an audio track in the given list of audio tracks.
     *
     * @param selectableAudioTracks
     * The audio tracks list to browse.
     * @param track
     * The audio track to search.
     *
     * @return the index of the audio track in the list, or the size of the
     * list if the track is not found
     */
    public static int indexOfAudioTrack(List<AudioTrack> selectableAudioTracks, AudioTrack track) {

        // A track that is not found yields the list size, so callers must range-check the result
        // before using it as an index.
        int index = 0;

        for (AudioTrack selectableAudioTrack: selectableAudioTracks) {

            // The first track that isSame accepts gives the index, so with duplicates the earliest
            // wins. For example, searching for C in [A, B] gives 2.
            if (AudioTrackHelper.isSame(selectableAudioTrack, track)) {
                return index;
            }

            index++;
        }

        return index;
    }


    /**
     * Gets the index of a subtitle track in the given list of subtitle tracks.
     *
     * @param subtitleTracks
     * The tracks list to browse.
     * @param track
     * The subtitle track to search.
     *
     * @return the index of the track in the list, or the size of the
     * list if the track is not found
     */
    public static int indexOfSubtitleTrack(List<SubtitleTrack> subtitleTracks, SubtitleTrack track)
    {
        int index = 0;

        for (SubtitleTrack subtitleTrack : subtitleTracks) {

            // Same scan as indexOfAudioTrack, using SubtitleTrackHelper.isSame as the test.
            if (SubtitleTrackHelper.isSame(subtitleTrack, track)) {
                return index;
            }

            index++;
        }

        return index;
    }


    /**
     * Matches the group id against the keywords exactly and case-sensitively, e.g. "SUBT" gives
     * SUBTITLE but "subt" gives UNKNOWN.
     */
    public static SubtitleTrackType subtitleTypeOf(String groupId)
    {
        for (Map.Entry<SubtitleTrackType, List<String>> entry : subtitleKeywordsByType.entrySet()) {

            // A null group id matches no keyword, since the lists hold no null, and gives UNKNOWN.
            if (entry.getValue().contains(groupId)) {
                return entry.getKey();
            }
        }

        return SubtitleTrackType.UNKNOWN;
    }


    public static boolean isCodecAllowed(String codec)
    {
        PlayerType playerType = DrmAgentUtils.getState();
        // NEXPLAYER maps to an empty list, so for it every codec passes; a player type with no
        // entry gives null here and the contains call throws.
        List<String> allowedCodecs = playerCodecTags.get(playerType);
        // True when the codec is null or is not in the tag list of the current player type; the
        // codec is upper-cased first, so "dtse" matches "DTSE".
        return (codec == null || !allowedCodecs.contains(codec.toUpperCase()));
    }


    public static boolean isAudioOnly(List<VideoQualityLevel> qualityLevels)
    {
        boolean result = false;

        // A null or empty list is never audio only.
        if (qualityLevels != null && !qualityLevels.isEmpty()) {
            // A single-element list holding only the audio-only level is the common case; any list
            // that contains that level anywhere also counts as audio-only.
            result = (qualityLevels.size() == 1) && qualityLevels.contains(DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL);

            if (!result) {

                for (VideoQualityLevel level: qualityLevels) {

                    // Compares by reference, so only the shared AUDIO_ONLY_VIDEO_QUALITY_LEVEL
                    // instance matches, not an equal copy.
                    if (level == DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL) {
                        return true;
                    }
                }

            } else {
                // Reached when the list is exactly one level that equals the audio-only level.
                return true;
            }
        }

        // Reached with false for a null or empty list, or for a list in which no element is the
        // shared audio-only instance.
        return result;
    }
}
