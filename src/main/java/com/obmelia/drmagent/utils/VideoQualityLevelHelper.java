package com.obmelia.drmagent.utils;

import com.obmelia.drmagent.DRMContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoQualityLevelHelper {
    private static final String TAG = "VideoQualityLevelHelper";

    public static Set<String> extractAvailableSelectorValues(DRMContent drmContent, String selector) {
            HashSet<String> values = new HashSet<>();

            // Extract all selector values of specified selector.
            for (DRMContent.VideoQualityLevel videoQualityLevel : drmContent.getVideoQualityLevels()) {
                // Scans every entry instead of looking up the key directly; the result is the
                // union of values for that selector across all levels.
                for (Map.Entry<String, Set<String>> entry : videoQualityLevel.mSelectors.entrySet()) {
                    if (entry.getKey().equals(selector)) {
                        values.addAll(entry.getValue());
                    }
                }
            }
            return values;
        }

    public static Set<String> extractAvailableSelectors(DRMContent drmContent) {
        // Get all selectors and return unique values.
        HashSet<String> result = new HashSet<>();

        for (DRMContent.VideoQualityLevel video : drmContent.getVideoQualityLevels()) {

            // Get all the entries of selector and only get the keys.
            for (String key : video.mSelectors.keySet()) {
                // The set keeps each selector key once even when many levels share it.
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Filters the video quality levels by a selector key and its value.
     *
     * @param selector      The selector key used to filter.
     * @param selectorValue The selector value used to filter.
     * @return The list of video quality level that matches the selector and selector value.
     */
    public static List<DRMContent.VideoQualityLevel> filterBySelectorAndSelectorValue(DRMContent drmContent, String selector, String selectorValue) {
        ArrayList<DRMContent.VideoQualityLevel> videoQualityLevelsFiltered = new ArrayList<>();

        for (DRMContent.VideoQualityLevel videoQuality : drmContent.getVideoQualityLevels()) {
            // Verify if this video quality level contains the specified selector.
            Set<String> values = videoQuality.mSelectors.get(selector);

            // Levels lacking the selector are skipped rather than matched.
            if (values != null) {
                // Add to list, if it contains specified selector value.
                if (values.contains(selectorValue)) {
                    videoQualityLevelsFiltered.add(videoQuality);
                }
            }
        }
        return videoQualityLevelsFiltered;
    }

    public static boolean hasVideoQualityLevelSelectors(DRMContent drmContent) {
            return (extractAvailableSelectors(drmContent).size() > 0);
        }

    /**
     * Assumes non-null values in A; a null value there throws NullPointerException.
     */
    private static boolean isSameMetadata(Map<String, String> metaDataA, Map<String, String> metaDataB) {
        // Verify if size is different.
        if(metaDataA.size() != metaDataB.size()) {
            return false;
        }

        // Equal sizes plus every A entry found in B with an equal value means the maps hold the
        // same pairs.
        for (Map.Entry<String, String> metaDataEntryA : metaDataA.entrySet()) {
            String metaDataKeyA = metaDataEntryA.getKey();
            String metaDataValueA = metaDataA.get(metaDataKeyA);

            if(!metaDataValueA.equals(metaDataB.get(metaDataKeyA))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSameVideoQualityLevel(DRMContent.VideoQualityLevel videoQualityLevelA, DRMContent.VideoQualityLevel videoQualityLevelB) {
        // When both bit rates are zero, only the video profile name decides; metadata is ignored.
        if(videoQualityLevelA.mBitRate == 0 && videoQualityLevelB.mBitRate == 0) {
            // Verify if names are same.
            return (videoQualityLevelA.mVideoProfile.name().equals(videoQualityLevelB.mVideoProfile.name()));
        }
        // A zero rate against a non-zero rate is never the same.
        return (videoQualityLevelA.mBitRate == videoQualityLevelB.mBitRate) && (isSameMetadata(videoQualityLevelA.mMetaData, videoQualityLevelB.mMetaData));
    }

    /**
     * <p>
     *     Remove duplicated values if exist.
     * </p>
     *
     * @param videoQualityLevelList The video quality level list to check.
     * @return Video quality level list with unique values.
     */
    public static List<DRMContent.VideoQualityLevel> removeDuplicatesIfExist(List<DRMContent.VideoQualityLevel> videoQualityLevelList) {
        List<DRMContent.VideoQualityLevel> videoQualityLevelListWithoutDuplicates = new ArrayList<DRMContent.VideoQualityLevel>();

        // Loop through video quality level list and save only unique values and discard duplicates.
        for (DRMContent.VideoQualityLevel videoQualityLevelA : videoQualityLevelList) {
            boolean hasDuplicate = false;

            // Check if there are duplicates.
            for (DRMContent.VideoQualityLevel videoQualityLevelB : videoQualityLevelListWithoutDuplicates ) {
                if(isSameVideoQualityLevel(videoQualityLevelB, videoQualityLevelA)) {
                    hasDuplicate = true;
                }
            }

            // Save only unique values.
            if(!hasDuplicate) {
                videoQualityLevelListWithoutDuplicates.add(videoQualityLevelA);
            }
        }

        return videoQualityLevelListWithoutDuplicates;
    }
}
