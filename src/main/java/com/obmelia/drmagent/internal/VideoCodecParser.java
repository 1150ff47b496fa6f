/*
 * Turns resolution strings and codec lists into DRMContent enums. parseResolution splits a "WxH"
 * string. parseCodecs walks a comma-separated codec list: audio entries set the audio codec, video
 * entries set codec, profile and level, and a later entry of the same kind overwrites an earlier
 * one. The H.264 profile and level come from the avc1 suffix, decoded with
 * DrmAgentUtils.hexToBytes and looked up in the toVideoProfile and toVideoProfileLevel tables.
 * getAvcProfile and getAvcLevel apply the same tables to fixed positions in a raw byte array.
 */
package com.obmelia.drmagent.internal;

import com.obmelia.drmagent.DRMContent;

/**
 * This class is responsible for providing methods to parse codec and resolution strings and find the
 * video and audio codec information.
 */
public final class VideoCodecParser {

    /**
     * Width and height start at 0, so DEFAULT_RESOLUTION reads as 0x0.
     */
    public static final class Resolution {
        public int width;
        public int height;
    }

    public static final class CodecInfo {
        public DRMContent.VideoCodec videoCodec = DRMContent.VideoCodec.NONE;
        public DRMContent.AudioCodec audioCodec = DRMContent.AudioCodec.NONE;
        public DRMContent.VideoProfile videoProfile = DRMContent.VideoProfile.NONE;
        public DRMContent.VideoProfileLevel videoProfileLevel = DRMContent.VideoProfileLevel.NONE;
    }

    /**
     * These strings are compared exactly and case-sensitively against each trimmed list entry.
     */
    public static String MP3_CODEC = "mp4a.40.34";
    public static String AAC_LC_CODEC = "mp4a.40.2";
    public static String HE_AAC_CODEC = "mp4a.40.5";
    public static String AC3_CODEC = "ac-3";
    public static String EC3_CODEC = "ec-3";

    public static String TAG = "VideoQualityLevelHelper";
    /**
     * A single instance is shared by every null parse, so callers all receive the same object.
     */
    public static Resolution DEFAULT_RESOLUTION = new Resolution();

    /**
     * " 1920x1080 " gives 1920 by 1080. Input without an 'x' throws
     * ArrayIndexOutOfBoundsException, a non-numeric part throws NumberFormatException, and an
     * upper-case 'X' is not treated as a separator.
     */
    public static Resolution parseResolution(String resStr) {
        if (resStr == null) {
            return DEFAULT_RESOLUTION;
        }
        String resArr[] = resStr.trim().split("x");
        Resolution res = new Resolution();
        res.width = Integer.valueOf(resArr[0]);
        res.height = Integer.valueOf(resArr[1]);
        return res;
    }

    public static CodecInfo parseCodecs(String codecList) {
        DRMContent.AudioCodec audioCodec = DRMContent.AudioCodec.NONE;
        DRMContent.VideoCodec videoCodec = DRMContent.VideoCodec.NONE;
        DRMContent.VideoProfile videoProfile = DRMContent.VideoProfile.NONE;
        DRMContent.VideoProfileLevel videoProfileLevel = DRMContent.VideoProfileLevel.NONE;
        boolean aacLevelFound = false;
        boolean avcLevelFound = false;
        boolean audioCodecFound = false;
        if (codecList != null) {
            String codecsArray[] = codecList.split(",");
            for (String c : codecsArray) {
                c = c.trim();
                // An audio entry is recognised only by its prefix. An entry that starts with "ac"
                // or "ec" but is not exactly "ac-3" or "ec-3" is marked UNKNOWN, and the last
                // audio entry in the list wins.
                if (c.startsWith("mp4a.") || c.startsWith("ac")  || c.startsWith("ec") ) {
                    // audio codec
                    if (MP3_CODEC.equals(c)) {
                        audioCodec = DRMContent.AudioCodec.MP3;
                    } else if (AAC_LC_CODEC.equals(c)) {
                        audioCodec = DRMContent.AudioCodec.AAC_LC;
                    } else if (HE_AAC_CODEC.equals(c)) {
                        audioCodec = DRMContent.AudioCodec.HE_AAC;
                    } else if (AC3_CODEC.equals(c)) {
                        audioCodec = DRMContent.AudioCodec.AC3;
                    } else if (EC3_CODEC.equals(c)) {
                        audioCodec = DRMContent.AudioCodec.EC3;
                    } else {
                        audioCodec = DRMContent.AudioCodec.UNKNOWN;
                    }
                    audioCodecFound = true;
                    continue;

                }
                // These video families are recognised but give an UNKNOWN codec; profile and level
                // keep whatever earlier entries set.
                if (c.startsWith("mp4v.")
                    || c.startsWith("svc1.")
                    || c.startsWith("avc2.")
                    || c.startsWith("s263.")
                    || c.startsWith("mvc1.")
                    || c.startsWith("mvc2.")) {
                    videoCodec = DRMContent.VideoCodec.UNKNOWN;
                    avcLevelFound = true;
                } else if (c.startsWith("hev1.")) {
                    videoCodec = DRMContent.VideoCodec.H265;
                    videoProfile = DRMContent.VideoProfile.UNKNOWN;
                    videoProfileLevel = DRMContent.VideoProfileLevel.UNKNOWN;
                    avcLevelFound = true;
                } else if (c.startsWith("avc1.")) {
                    videoCodec = DRMContent.VideoCodec.H264;
                    // avc1.640016
                    String values[] = c.split("\\.");
                    // A single hex suffix is read as bytes. For "avc1.640016", value[0] is 0x64
                    // (100), which gives H264_HIGH_PROFILE, and value[2] is 0x16 (22), which gives
                    // TWO_DOT_TWO; value[1] is not used. A suffix shorter than 6 hex characters
                    // leaves profile and level unchanged.
                    if (values.length == 2) {
                        byte[] value = DrmAgentUtils.hexToBytes(values[1]);
                        if (value.length >= 3) {
                            videoProfile = toVideoProfile(value[0]);
                            videoProfileLevel = toVideoProfileLevel(value[2]);
                            avcLevelFound = true;
                        }
                    } else if (values.length == 3) {
                        // The dotted decimal form "avc1.100.40" gives HIGH profile and level FOUR.
                        // A part that is not a number throws NumberFormatException.
                        videoProfile = toVideoProfile(Integer.valueOf(values[1]));
                        videoProfileLevel = toVideoProfileLevel(Integer.valueOf(values[2]));
                        avcLevelFound = true;
                    }
                    // Any avc1 entry counts as a video codec
                    avcLevelFound = true;
                }
            }
        }

        // When an audio entry was seen but no video entry matched, profile and level are set back
        // to NONE. In every other case the parsed values are returned unchanged.
        if (audioCodecFound && avcLevelFound && !aacLevelFound) {
        } else if (audioCodecFound && avcLevelFound && aacLevelFound) {
        } else if (audioCodecFound && !avcLevelFound) {
            // Audio only: no video profile applies
            videoProfile = DRMContent.VideoProfile.NONE;
            videoProfileLevel = DRMContent.VideoProfileLevel.NONE;
        }

        CodecInfo ci = new CodecInfo();
        ci.videoProfile = videoProfile;
        ci.videoProfileLevel = videoProfileLevel;
        ci.audioCodec = audioCodec;
        ci.videoCodec = videoCodec;
        return ci;
    }

    public static DRMContent.VideoProfileLevel getAvcLevel(byte[] value) {
        DRMContent.VideoProfileLevel result = DRMContent.VideoProfileLevel.UNKNOWN;
        // Reads byte 7; a null array or one shorter than 8 bytes gives UNKNOWN.
        if (value != null && value.length >= 8) {
            result = toVideoProfileLevel(value[7]);
        }
        return result;
    }

    /**
     * The input is the level number times ten, so 31 gives 3.1. Any value not in the table, such
     * as 9 or 52, gives UNKNOWN.
     */
    private static DRMContent.VideoProfileLevel toVideoProfileLevel(int profileLevel) {
        switch (profileLevel) {
        case 10:
            return DRMContent.VideoProfileLevel.ONE;
        case 11:
            return DRMContent.VideoProfileLevel.ONE_DOT_ONE;
        case 12:
            return DRMContent.VideoProfileLevel.ONE_DOT_TWO;
        case 13:
            return DRMContent.VideoProfileLevel.ONE_DOT_THREE;
        case 20:
            return DRMContent.VideoProfileLevel.TWO;
        case 21:
            return DRMContent.VideoProfileLevel.TWO_DOT_ONE;
        case 22:
            return DRMContent.VideoProfileLevel.TWO_DOT_TWO;
        case 30:
            return DRMContent.VideoProfileLevel.THREE;
        case 31:
            return DRMContent.VideoProfileLevel.THREE_DOT_ONE;
        case 32:
            return DRMContent.VideoProfileLevel.THREE_DOT_TWO;
        case 40:
            return DRMContent.VideoProfileLevel.FOUR;
        case 41:
            return DRMContent.VideoProfileLevel.FOUR_DOT_ONE;
        case 42:
            return DRMContent.VideoProfileLevel.FOUR_DOT_TWO;
        case 50:
            return DRMContent.VideoProfileLevel.FIVE;
        case 51:
            return DRMContent.VideoProfileLevel.FIVE_DOT_ONE;
        default:
            return DRMContent.VideoProfileLevel.UNKNOWN;
        }
    }

    public static DRMContent.VideoProfile getAvcProfile(byte[] value) {
        DRMContent.VideoProfile result = DRMContent.VideoProfile.UNKNOWN;
        // Reads byte 5; a null array or one shorter than 6 bytes gives UNKNOWN.
        if (value != null && value.length >= 6) {
            result = toVideoProfile(value[5]);
        }
        return result;
    }

    private static DRMContent.VideoProfile toVideoProfile(int profile) {
        // Byte arguments are signed, but every mapped value is below 128, so they match without
        // masking; bytes of 0x80 and above always fall to UNKNOWN.
        switch (profile) {
        case 66:
            return DRMContent.VideoProfile.H264_BASE_PROFILE;
        case 77:
            return DRMContent.VideoProfile.H264_MAIN_PROFILE;
        case 88:
            return DRMContent.VideoProfile.H264_EXTENDED_PROFILE;
        case 100:
            return DRMContent.VideoProfile.H264_HIGH_PROFILE;
        default:
            return DRMContent.VideoProfile.UNKNOWN;
        }
    }
}
