package com.obmelia.drmagent.utils;

import com.obmelia.drmagent.DRMContent;

public class AudioTrackHelper {
    /*
     * 1) If track A and track B are null, return false
     * 2) If track A is equal to track B, return true.
     * 3) If only one of track A and track B is null, return false.
     * 4) Verify if name, language and GROUP-ID are same and return result.
     */
    public static boolean isSame(DRMContent.AudioTrack trackA, DRMContent.AudioTrack trackB) {
        // Verify if values are null.
        if ((trackA == null && trackB != null) || (trackA != null && trackB == null)) {
            // Exactly one side null: not the same.
            return false;

            // Verify if values are null.
        } else if (trackA == null && trackB == null) {
            // Both null counts as different, unlike plain equality.
            return false;

            // Verify if they are the same instance.
        } else if (trackA == trackB) {
            return true;
        }

        // Verify if name is same.
        boolean result = (trackA.mName == null && trackB.mName == null) || (trackA.mName != null && trackA.mName.equals(trackB.mName));

        // Verify if language is same.
        if(result) {
            // Language compares null-safely; two null languages match.
            result = (trackA.mLanguage == null && trackB.mLanguage == null) || (trackA.mLanguage != null && trackB.mLanguage != null && trackA.mLanguage.equals(trackB.mLanguage));
        }

        // Verify if GROUP-ID is same.
        if(result) {
            // The cast assumes the GROUP-ID metadata value is a String; another type throws
            // ClassCastException.
            String trackAGroupId = (String) trackA.getMetaData().get("GROUP-ID");
            String trackBGroupId = (String) trackB.getMetaData().get("GROUP-ID");

            // GROUP-ID is only read when name and language already match.
            result = (trackAGroupId == null && trackBGroupId == null) || (trackAGroupId != null && trackBGroupId != null && trackAGroupId.equals(trackBGroupId));
        }

        return result;
    }
}
