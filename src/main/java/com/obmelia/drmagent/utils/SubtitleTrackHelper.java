package com.obmelia.drmagent.utils;

import com.obmelia.drmagent.DRMContent;

public class SubtitleTrackHelper {
    /*
     * 1) If track A is equal to track B, return true.
     * 2) Otherwise, verify if name is same.
     */
    public static boolean isSame(DRMContent.SubtitleTrack trackA, DRMContent.SubtitleTrack trackB) {
        // Verify if it is the same instance.
        if(trackA == trackB) {
            // Two null tracks are the same; a single null track is not the same as
            // any other track.
            return true;
        }

        // Check if name is same.
        return (trackA != null && trackA.mName != null && trackA.mName.equals(trackB.mName));
    }

    /*
     * Check if the subtitle track is a Closed-Captions track.
     */
    public static boolean isClosedCaption(DRMContent.SubtitleTrack subtitleTrack) {
        return subtitleTrack.mType == DRMContent.SubtitleTrackType.CLOSED_CAPTIONS;
    }
}
