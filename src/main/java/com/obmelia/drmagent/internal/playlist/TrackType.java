/*
 * Turns a track type string into a TrackType. "CLOSED-CAPTIONS" is matched by hand because of its
 * hyphen.
 */
package com.obmelia.drmagent.internal.playlist;

public enum TrackType {
    AUDIO,
    VIDEO,
    SUBTITLES,
    CLOSED_CAPTIONS,
    UNRECOGNISED;

    public static TrackType parse(final String value) {
        if ("CLOSED-CAPTIONS".equals(value)) {
            return CLOSED_CAPTIONS;
        }

        try {
            // The match is case-sensitive. A null value throws NullPointerException, which is not
            // caught.
            return TrackType.valueOf(value);
        } catch (final IllegalArgumentException iae) {
            return UNRECOGNISED;
        }
    }
}
