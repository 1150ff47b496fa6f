package com.obmelia.drmagent;

/**
 * The types of Content Format acceptable by the DRM Agent.
 */
public enum DRMContentFormat {
    /**
     * The internal ordinals are explicit and not contiguous: 2 to 5 are unused, so ordinal() and
     * getInternalOrdinal() differ from PIFF onward.
     */
    SMOOTH_STREAMING(0),
    HTTP_LIVE_STREAMING(1),
    PIFF(6),
    MPEG_DASH(7),
    CFF(8),
    MP4(9);

    private final int mInternalOrdinal;

    DRMContentFormat(int internalOrdinal) {
        mInternalOrdinal = internalOrdinal;
    }

    /**
     * Returns the internal int ordinal for this object.
     */
    public int getInternalOrdinal() {
        // Use this value, not ordinal(), whenever a format crosses the internal boundary; for
        // example, MP4 has ordinal() 5 and internal ordinal 9.
        return mInternalOrdinal;
    }

    /**
     * @return a human-readable String representing this Content Format.
     */
    public String toNiceString()
    {
        switch (this)
        {
            case SMOOTH_STREAMING:
                return "Smooth Streaming";
            case HTTP_LIVE_STREAMING:
                return "HTTP Live Streaming";
            case PIFF:
                return "PIFF";
            case MPEG_DASH:
                return "MPEG Dash";
            case CFF:
                return "CFF";
            case MP4:
                return "MP4";
            // Unreachable for the current constants; a newly added constant without its own case
            // would return an empty string.
            default:
                return "";
        }
    }

}
