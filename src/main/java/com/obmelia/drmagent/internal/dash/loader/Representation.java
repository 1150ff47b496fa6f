/*
 * Holds one DASH representation read from a manifest: its bitrate, codecs, size and an ordered
 * list of timed segments. The constructor links it to the representation with the same id from the
 * previous parse. addSegment then walks that older segment list with a forward-only cursor. It
 * reuses matching segment objects, continues their numbering and pulls in a run of done older
 * segments ahead of the first new one. getVideoQualityLevel reads the codecs string with the AVC
 * or HEVC pattern and builds a VideoQualityLevel from the profile, the level and the width, height
 * and bitrate fields.
 */
package com.obmelia.drmagent.internal.dash.loader;


import com.obmelia.drmagent.DRMContent.VideoProfile;
import com.obmelia.drmagent.DRMContent.VideoProfileLevel;
import com.obmelia.drmagent.DRMContent.VideoQualityLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Contains segments and media codecs.
 */
public final class Representation {

    /**
     * Segments of the representation with the same id from the previous manifest; set to null once
     * a new segment starts at or after the last of them, so later calls stop scanning.
     */
    private List<TimedSegment> previousSegments;
    /**
     * Position in previousSegments where the next scan resumes; it only moves forward, so calls to
     * addSegment must come in increasing startTime order.
     */
    private int searchIndex;

    /**
     * The constructor takes this over from the previous representation with the same id, so the
     * index chunk object lives on across a reparse of the manifest.
     */
    public com.obmelia.drmagent.internal.dash.loader.DashChunk indexSegment;
    /**
     * Filled by addSegment in call order. It may begin with done segments taken from the previous
     * list, and the index of its last entry seeds the numbering of the next new segment.
     */
    public List<TimedSegment> segments = new ArrayList<>();

    public String representationId;
    public int bitrate;
    public String mimeType;
    public String codecs;
    public RangedUrl source;
    public String baseUrl;
    public int width;
    public int height;
    /**
     * Read only when addSegment creates a new segment. Segments made while it is still 0 get
     * infinite or NaN seconds; reused segments keep the seconds they were built with.
     */
    public int timescale;
    public boolean selected;

    /**
     * Groups 1 and 3 are the profile and level hex byte pairs; the middle byte pair is matched but
     * not captured. Example: "avc1.64001F" gives profile 0x64 = 100 and level 0x1F = 31.
     */
    private static final Pattern avcCodecPattern = Pattern.compile("avc[12]\\.(\\p{XDigit}{2})\\p{XDigit}{2}(\\p{XDigit}{2})");
    /**
     * Group 2 is the decimal profile number and group 4 the decimal level after L or H. Example:
     * "hev1.1.6.L93.B0" gives profile 1 and level 93.
     */
    private static final Pattern hevcCodecPattern = Pattern.compile("(hev1|hevc).\\p{Alpha}?(\\p{Digit}{1,3}).\\p{XDigit}{1,8}.(L|H)(\\p{Digit}{1,3})(.\\p{XDigit}{2})+");

    /**
     * getVideoQualityLevel accepts a mimeType only when it exactly equals one of these strings, so
     * a value with extra parameters or different case returns null.
     */
    public static final List<String> videoMimeTypes = Arrays.asList("video/mp4", "video/webm");
    public static final List<String> audioMimeTypes = Arrays.asList("audio/mp4", "audio/webm");

    /**
     * previousRepresentations may be null, or may lack this id; either way the representation
     * starts with no previous segments.
     */
    public Representation(final String representationId, final Map<String, Representation> previousRepresentations) {
        this.representationId = representationId;

        if (previousRepresentations != null) {
            // Take over the segments and the index segment of the previously parsed
            // representation with the same id.
            final Representation prevRepresentation = previousRepresentations.get(representationId);
            if (prevRepresentation != null) {
                // The previous list object itself is held, not a copy, and addSegment moves some
                // of its elements into segments.
                previousSegments = prevRepresentation.segments;
                indexSegment = prevRepresentation.indexSegment;
            }
        }
    }

    /**
     * Reuses the previous segment object when one has the same startTime and duration, so its
     * state carries over; otherwise a new segment is created with the current timescale, which
     * should therefore be set before this is called.
     */
    public final void addSegment(final long startTime, final long duration, final RangedUrl rangedUrl) {
        TimedSegment cachedSegment = null;
        if (previousSegments != null) {
            // Look for an identical previous segment, stopping at the first one starting at or after startTime.
            for (; searchIndex < previousSegments.size(); searchIndex++) {
                final com.obmelia.drmagent.internal.dash.loader.Representation.TimedSegment prevSegment = previousSegments.get(searchIndex);
                // A match is kept even though the loop goes on, but the loop stops at the first
                // segment at or after startTime, so only that one can match.
                if (prevSegment.startTime == startTime && prevSegment.duration == duration)
                    cachedSegment = prevSegment;
                // Example: previous starts are 0, 100 and 200, and startTime is 150. Entries 0 and
                // 1 are passed, the loop stops at 200 with searchIndex 2, nothing matches, and a
                // new segment is created. The next call resumes at index 2.
                if (prevSegment.startTime >= startTime)
                    break;
            }
        }

        // A reused segment keeps its own rangedUrl, timescale and seconds; the rangedUrl passed in
        // is used only for a new segment.
        final com.obmelia.drmagent.internal.dash.loader.Representation.TimedSegment currentSegment = cachedSegment != null ? cachedSegment : new com.obmelia.drmagent.internal.dash.loader.Representation.TimedSegment(rangedUrl, startTime, duration, timescale);

        // A new segment is numbered after the last known one.
        if (cachedSegment == null) {
            // Numbering continues from the last added segment, or, for the first one, from the
            // last previous segment. Example: previous indices 5..9 make a new segment 10. A
            // reused segment keeps its own index.
            if (!segments.isEmpty())
                currentSegment.index = segments.get(segments.size() - 1).index + 1;
            else if (previousSegments != null && !previousSegments.isEmpty())
                currentSegment.index = previousSegments.get(previousSegments.size() - 1).index + 1;
        }

        if (previousSegments != null) {
            // Prepend the contiguous, done previous segments that end where the first new segment starts.
            if (segments.isEmpty()) {
                // Walks back from the scan position; the chain stops at the first gap or at a
                // segment that is not done. Example: a new segment at 300 pulls in done segments
                // 200+100 and 100+100, but stops if the one before ends at 90.
                long end = currentSegment.startTime;
                // Starting at searchIndex - 1 means the walk begins with the previous segment just
                // before the one that matched or stopped the scan.
                for (int index = searchIndex - 1; index >= 0; index--) {
                    final TimedSegment segment = previousSegments.get(index);
                    if (segment.startTime + segment.duration != end || !segment.isDone())
                        break;
                    // Inserting at position 0 while walking backwards keeps segments in ascending
                    // startTime order.
                    segments.add(0, segment);
                    end = segment.startTime;
                }
            }

            // Once startTime reaches the start of the last previous segment, nothing later can
            // match, so the previous list is dropped.
            if (previousSegments.isEmpty() || previousSegments.get(previousSegments.size() - 1).startTime <= startTime) {
                // Past the last previous segment: do not look at the previous representation anymore.
                previousSegments = null;
            }
        }

        // Appended after any prepended older segments, so segments stays in startTime order as
        // long as calls arrive in that order.
        segments.add(currentSegment);
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * A DashChunk with its start and length in timescale ticks, which addSegment compares to
     * decide on reuse, plus the same values in seconds.
     */
    public static final class TimedSegment extends com.obmelia.drmagent.internal.dash.loader.DashChunk {
        public long startTime;
        public long duration;
        public double startSeconds;
        public double durationSeconds;

        public TimedSegment(final RangedUrl rangedUrl, final long startTime, final long duration, final long timescale) {
            super(rangedUrl);
            this.startTime = startTime;
            this.duration = duration;
            // Seconds are derived as ticks over timescale. Example: startTime 90000 with timescale
            // 90000 gives 1.0. A timescale of zero yields infinity or NaN.
            this.startSeconds = startTime / (double) timescale;
            this.durationSeconds = duration / (double) timescale;
        }
    }

    /**
     * Returns null for non-video mime types, a null codecs string, or codecs matching neither
     * pattern and not exactly "vp9". Profile or level values outside the switch cases stay
     * UNKNOWN; vp9 always gets UNKNOWN for both.
     */
    public final VideoQualityLevel getVideoQualityLevel() {
        // A null mimeType fails the contains check and returns null, like any non-video type.
        if (videoMimeTypes.contains(mimeType) && codecs != null) {
            VideoProfile profile = VideoProfile.UNKNOWN;
            VideoProfileLevel level = VideoProfileLevel.UNKNOWN;

            // matches() needs the whole codecs string to fit. A list such as
            // "avc1.64001F,mp4a.40.2" matches neither pattern and is not "vp9", so the method
            // returns null.
            final Matcher avcMatcher = avcCodecPattern.matcher(codecs);
            if (avcMatcher.matches()) {
                // The AVC groups are hex, so case 100 is the text "64" and level case 31 is "1F".
                switch (Integer.parseInt(avcMatcher.group(1), 16 /* radix */)) {
                case 66:
                    profile = VideoProfile.H264_BASE_PROFILE;
                    break;
                case 77:
                    profile = VideoProfile.H264_MAIN_PROFILE;
                    break;
                case 88:
                    profile = VideoProfile.H264_EXTENDED_PROFILE;
                    break;
                case 100:
                    profile = VideoProfile.H264_HIGH_PROFILE;
                    break;
                }

                // The level cases are the decimal value of the hex pair: 0x28 = 40 is FOUR and
                // 0x29 = 41 is FOUR_DOT_ONE. A value such as 0x34 = 52 stays UNKNOWN.
                switch (Integer.parseInt(avcMatcher.group(2), 16 /* radix */)) {
                case 10:
                    level = VideoProfileLevel.ONE;
                    break;
                case 11:
                    level = VideoProfileLevel.ONE_DOT_ONE;
                    break;
                case 12:
                    level = VideoProfileLevel.ONE_DOT_TWO;
                    break;
                case 13:
                    level = VideoProfileLevel.ONE_DOT_THREE;
                    break;
                case 20:
                    level = VideoProfileLevel.TWO;
                    break;
                case 21:
                    level = VideoProfileLevel.TWO_DOT_ONE;
                    break;
                case 22:
                    level = VideoProfileLevel.TWO_DOT_TWO;
                    break;
                case 30:
                    level = VideoProfileLevel.THREE;
                    break;
                case 31:
                    level = VideoProfileLevel.THREE_DOT_ONE;
                    break;
                case 32:
                    level = VideoProfileLevel.THREE_DOT_TWO;
                    break;
                case 40:
                    level = VideoProfileLevel.FOUR;
                    break;
                case 41:
                    level = VideoProfileLevel.FOUR_DOT_ONE;
                    break;
                case 42:
                    level = VideoProfileLevel.FOUR_DOT_TWO;
                    break;
                case 50:
                    level = VideoProfileLevel.FIVE;
                    break;
                case 51:
                    level = VideoProfileLevel.FIVE_DOT_ONE;
                    break;
                }

            } else {
                final Matcher hevcMatcher = hevcCodecPattern.matcher(codecs);
                if (hevcMatcher.matches()) {
                    // The HEVC groups are decimal text, parsed without a radix.
                    switch (Integer.parseInt(hevcMatcher.group(2))) {
                    case 1:
                        profile = VideoProfile.HEVC_MAIN_PROFILE;
                        break;
                    case 2:
                        profile = VideoProfile.HEVC_MAIN_TEN_PROFILE;
                        break;
                    }

                    // Only 93, 123 and 153 are mapped, to 3.1, 4.1 and 5.1. For example, "L120"
                    // leaves the level UNKNOWN.
                    switch (Integer.parseInt(hevcMatcher.group(4))) {
                    case 93:
                        level = VideoProfileLevel.THREE_DOT_ONE;
                        break;
                    case 123:
                        level = VideoProfileLevel.FOUR_DOT_ONE;
                        break;
                    case 153:
                        level = VideoProfileLevel.FIVE_DOT_ONE;
                        break;
                    }

                } else if (!codecs.equals("vp9")) {
                    return null;
                }
            }

            // Width, height and bitrate are taken from the fields as they stand at call time. An
            // empty map is passed as the last argument.
            return new VideoQualityLevel(profile, level, width, height, bitrate, Collections.<String, String> emptyMap());
        }

        return null;
    }

}
