/*
 * Helpers for Smooth Streaming client manifests: finding the segment that covers a time, building
 * fragment URLs from a stream path template, collecting the segments that cover a time window,
 * turning stream formats into video quality levels, limiting codecs for each player type, and
 * mapping codec identifiers to MIME types. buildFragmentUrl relies on expandUrlTemplate for the
 * placeholder substitution. getHighestQualityLevel relies on getQualityLevels, which uses
 * addSelectors to merge formats that share a bitrate. Every method is static and keeps no state
 * between calls.
 */
package com.obmelia.drmagent.internal.nativeplayer.smoothstreaming;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContent.VideoCodec;
import com.obmelia.drmagent.DRMContent.VideoQualityLevel;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.PlayerType;
import com.obmelia.drmagent.internal.VideoCodecParser;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest.NativeSegment;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest.NativeStreamFormat;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class SmoothStreamingUtils {


        /**
         * Scans linearly for the chunk whose half-open interval [timestamp, timestamp + duration)
         * contains the time. For example, a chunk at 100 with duration 20 matches 100 through 119
         * but not 120. An empty list, or a time in a gap, throws DRMAgentException with IO_ERROR.
         */
        public static NativeSegment findChunkForTimestamp(final List<NativeSegment> chunks,final long timestamp) {
        final Iterator<NativeSegment> iterator = chunks.iterator();
        NativeSegment chunk = null;
        while (iterator.hasNext()) {
            chunk = iterator.next();
            if (chunk.timestamp <= timestamp && timestamp < chunk.timestamp + chunk.duration) {
                return chunk;
            }
        }
        throw new DRMAgentException("Could not find a matching chunk for timestamp " + timestamp, DRMError.IO_ERROR);
    }

    public static URL buildFragmentUrl(URL manifestURL, final String streamPath, NativeStreamFormat format, long fragmentStartTime,
            int fragmentId) {
        try {
            final String urlDirectory = manifestURL.toURI().resolve(".").toString();
            final URI base = new URI(urlDirectory);

            String fragmentURI = expandUrlTemplate(streamPath, format, fragmentStartTime, fragmentId);

            // Spaces in the fragment path must be encoded
            fragmentURI = fragmentURI.replaceAll(" ", "%20");

            // A relative fragment path is joined onto the manifest directory, while an absolute
            // one replaces it.
            final URI resolvedFragmentURI = base.resolve(fragmentURI);
            return new URL(resolvedFragmentURI.toString());
        } catch (final Exception e) {
            throw new DRMAgentException("Error constructing fragment URL: " + e.getMessage() + "streamPath=" + streamPath
                    + "qualityLevel=" + format, DRMError.IO_ERROR, e);
        }
    }

    /**
     * Both the spaced and the underscored spelling of each placeholder are replaced, and the
     * bitrate placeholder is also matched with a capital B. For example,
     * "QualityLevels({bitrate})/Fragments(video={start time})" with bitrate 500000 and timestamp 0
     * becomes "QualityLevels(500000)/Fragments(video=0)". Placeholders that are absent are
     * ignored. The bitrate is unboxed here, so it must be non-null.
     */
    public static String expandUrlTemplate(String url, NativeStreamFormat format, long timestamp, int chunkId) {
        url = url.replace("{bitrate}", Integer.toString(format.getBitrate()));
        url = url.replace("{Bitrate}", Integer.toString(format.getBitrate()));

        url = url.replace("{start time}", Long.toString(timestamp));
        url = url.replace("{start_time}", Long.toString(timestamp));

        url = url.replace("{chunk id}", Integer.toString(chunkId));
        url = url.replace("{chunk_id}", Integer.toString(chunkId));

        StringBuilder sb = new StringBuilder();

        // extended user-defined attributes
        Map<String, String> customAttributes = format.getCustomAttributes();
        // Attributes are joined as key=value pairs, separated by commas, in the map's iteration
        // order, so {a=1, b=2} gives "a=1,b=2". A null or empty map replaces {CustomAttributes}
        // with an empty string.
        if ( (customAttributes != null) ) {
            final Iterator<Map.Entry<String, String>> it = customAttributes.entrySet().iterator();
            while (it.hasNext()) {
                final Map.Entry<String, String> entry = it.next();
                sb.append(String.format("%s=%s", entry.getKey(), entry.getValue()));
                if (it.hasNext()) {
                    sb.append(",");
                }
            }
        }

        String customAttrStr = sb.toString();
        if (customAttrStr != null) {
            url = url.replace("{CustomAttributes}", customAttrStr);
        }

        return url;
    }

    /**
     * The iterator is first stepped back up to two positions, so that a chunk starting before
     * startTime can still be picked up if it overlaps it. The first overlapping chunk counts only
     * its part after startTime. Later chunks count whole, until the total reaches duration.
     * Example with chunks at 0, 20, 40 and 60, each 20 long, startTime 30 and duration 25: chunk 0
     * ends at 20 and is skipped. Chunk 20 enters the range with 10 counted. Chunk 40 brings the
     * total to 30. Chunk 60 triggers the break. The result is [20, 40], and the iterator is left
     * past chunk 60.
     */
    public static List<NativeSegment> getChunksInRange(final ListIterator<NativeSegment> chunksIterator, final long startTime,
            final long duration) {
        final List<NativeSegment> result = new ArrayList<NativeSegment>();
        long timeInRange = 0;
        boolean inRange = false;

        if (chunksIterator.hasPrevious()) {
            chunksIterator.previous();
            if (chunksIterator.hasPrevious()) {
                chunksIterator.previous();
            }
        }

        while (chunksIterator.hasNext()) {
            final NativeSegment chunk = chunksIterator.next();
            if (!inRange && (chunk.timestamp <= startTime || chunk.timestamp < startTime + duration)) {
                if (chunk.timestamp + chunk.duration >= startTime) {
                    inRange = true;
                    timeInRange += chunk.duration - (startTime - chunk.timestamp);
                    result.add(chunk);
                }
                continue;
            }
            if (inRange) {
                if (timeInRange >= duration) {
                    break;
                }
                timeInRange += chunk.duration;
                result.add(chunk);
            }
            // If a chunk starts after the window end before any chunk has entered the range, the
            // scan stops and returns an empty list.
            if (!inRange && startTime + duration < chunk.timestamp) {
                break;
            }
        }
        return result;
    }

    /**
     * FourCC codes are matched case-insensitively, and any other code becomes UNKNOWN. An
     * audio-only manifest also gets the shared audio-only level appended at the end.
     */
    public static List<VideoQualityLevel> getQualityLevels(ClientManifest manifest) {
        final List<VideoQualityLevel> result = new ArrayList<VideoQualityLevel>();

        List<NativeStreamFormat> formats = manifest.getStreamFormats();
        for (NativeStreamFormat format : formats) {

            String so = format.getFourCc();

            // Handling the values from the server manifests
            VideoCodec codec = VideoCodec.UNKNOWN;
            if (("H264".equalsIgnoreCase(so)) || ("X264".equalsIgnoreCase(so))
                    || ("AVC1".equalsIgnoreCase(so)) || ("DAVC".equalsIgnoreCase(so))) {
                codec = VideoCodec.H264;
            } else if (("WVC1".equalsIgnoreCase(so)) || ("WMV3".equalsIgnoreCase(so))) {
                codec = VideoCodec.VC1;
            }

            // A missing bitrate counts as 0, so all formats without a bitrate merge into a single
            // level.
            final int bitRate = (format.getBitrate() == null) ? 0 : format.getBitrate();

            boolean alreadyCreated = false;

            // Reuse an already created level with the same bitrate instead of adding a duplicate one
            for (VideoQualityLevel aLevel : result) {
                // When a format repeats a bitrate, the first level keeps its codec, profile and
                // dimensions, and only the later format's custom attributes are added to it as
                // selectors.
                if (aLevel.mBitRate == bitRate) {
                    alreadyCreated = true;
                    addSelectors(aLevel, format.getCustomAttributes());
                    break;
                }
            }

            if (!alreadyCreated) {

                // Missing dimensions default to 0, as the bitrate does.
                int width = (format.getMaxWidth() == null) ? 0 : format.getMaxWidth();
                int height = (format.getMaxHeight() == null ) ? 0 : format.getMaxHeight();

                // The AVC profile and level are parsed from the codec private data. The level
                // starts with an empty selector map and is then filled from the format's
                // attributes.
                VideoQualityLevel newLevel = new VideoQualityLevel(codec, VideoCodecParser.getAvcProfile(format.getCodecPrivateData()),
                        VideoCodecParser.getAvcLevel(format.getCodecPrivateData()), bitRate, width, height, Collections.<String, String>emptyMap());
                addSelectors(newLevel, format.getCustomAttributes());

                result.add(newLevel);
            }
        }

        if (manifest.isAudioOnly()) {
            result.add(DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL);
        }
        return result;

    }


    /**
     * Copies each key/value pair of the map onto the level through addSelector.
     */
    private static void addSelectors(VideoQualityLevel videoQualityLevel, Map<String, String> selectors)
    {
        for (Map.Entry<String, String> entry : selectors.entrySet()) {
            videoQualityLevel.addSelector(entry.getKey(), entry.getValue());
        }
    }


    /**
     * Picks the level with the largest bitrate, and the earliest one wins a tie. If the manifest
     * has no formats and is not audio-only, the list is empty and get(0) throws.
     */
    public static VideoQualityLevel getHighestQualityLevel(ClientManifest manifest) {

        List<VideoQualityLevel> levels = getQualityLevels(manifest);

        VideoQualityLevel maxLevel = levels.get(0);
        for (VideoQualityLevel level : levels) {
            if (maxLevel.mBitRate < level.mBitRate) {
                maxLevel = level;
            }
        }

        return maxLevel;
    }

    /**
     * Filters out streams that use codecs not supported by the given player.
     * @param playerType
     *  The player that will play the given media.
     * @param manifest
     *  The manifest (media structure).
     */
    public static void configurePlayer(PlayerType playerType, ClientManifest manifest)
    {
        // The allowed codec lists must be set before filterStreams prunes the manifest. EXOPLAYER
        // accepts AC-3 audio but not WVC1 video, and NEXPLAYER accepts WVC1 but not AC-3. Any
        // other player type throws INVALID_CONFIGURATION_PARAMETER.
        switch (playerType) {

            case EXOPLAYER:
                manifest.setAllowedVideoCodecs("H264", "AVC1");
                manifest.setAllowedAudioCodecs("dtse", "AACL", "AACH", "MP4A", "EC-3", "AC-3");
                manifest.filterStreams();
                break;

            case NEXPLAYER:
                manifest.setAllowedVideoCodecs("H264", "AVC1", "WVC1");
                manifest.setAllowedAudioCodecs("dtse", "AACL", "AACH", "MP4A", "EC-3");
                manifest.filterStreams();
                break;

            default :
                throw new DRMAgentException("Unhandled player type: " + DrmAgentUtils.getState(), DRMError.INVALID_CONFIGURATION_PARAMETER);
        }
    }


    /**
     * Matching is case-insensitive, TTML and DFXP both map to the TTML MIME type, and an unknown
     * code returns null. smString must be non-null.
     */
    public static String getMimeType(String smString) {
        if (smString.equalsIgnoreCase("H264") || smString.equalsIgnoreCase("X264") || smString.equalsIgnoreCase("AVC1") || smString.equalsIgnoreCase("DAVC")) {
            return "video/avc";
        } else if (smString.equalsIgnoreCase("AAC") || smString.equalsIgnoreCase("AACL") || smString.equalsIgnoreCase("AACH") || smString.equalsIgnoreCase("AACP")) {
            return "audio/mp4a-latm";
        } else if (smString.equalsIgnoreCase("TTML")) {
            return "application/ttml+xml";
        } else if (smString.equalsIgnoreCase("DFXP")) {
            return "application/ttml+xml";
        } else if (smString.equalsIgnoreCase("EC-3")) {
            return "audio/eac3";
        } else if (smString.equalsIgnoreCase("AC-3")) {
            return "audio/ac3";
        }
        return null;
    }

}
