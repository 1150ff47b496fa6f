/*
 * Declares how an application works with one content: choosing tracks and quality levels,
 * acquiring or deleting rights, opening it or getting a player, and reading cache and download
 * state. The nested enums and classes are the values these methods pass around. The static
 * constants are shared sentinel instances that stand for a single, default or absent choice.
 * Several operations come as a blocking call paired with an Async form that returns a Future and
 * reports to a listener or callback.
 */
package com.obmelia.drmagent;

import android.content.Context;

import com.obmelia.drmagent.async.DRMCacheInfoRetrievingListener;
import com.obmelia.drmagent.async.DRMContentOpenListener;
import com.obmelia.drmagent.async.DRMContentRetrievingPlayerListener;
import com.obmelia.drmagent.download.DownloadManager;
import com.obmelia.drmagent.entitlements.EntitlementDelegate;
import com.obmelia.drmagent.mediaplayer.MediaPlayer;
import com.obmelia.drmagent.subtitles.SideloadedSubtitleManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Future;

/**
 * A piece of protected (or clear) content handled by the DRM agent: its rights, tracks, quality
 * levels and the player that plays it. Implemented by internal.DRMContentImpl.
 */
public interface DRMContent {

    /** Stands for the one quality level of content that lists none. */
    VideoQualityLevel SINGLE_VIDEO_QUALITY_LEVEL = new VideoQualityLevel(VideoProfile.UNKNOWN, VideoProfileLevel.UNKNOWN, 0, 0, 0, Collections.<String, String>emptyMap());

    /** Selects the audio of content without its video. */
    VideoQualityLevel AUDIO_ONLY_VIDEO_QUALITY_LEVEL = new VideoQualityLevel(VideoProfile.AUDIO_ONLY, VideoProfileLevel.NONE, 0, 0, 0, Collections.<String, String>emptyMap());

    /** Stands for the one audio track of content that lists none. */
    AudioTrack SINGLE_AUDIO_TRACK = new AudioTrack("none", "single", Collections.<String, String>emptyMap());

    /** Selects the first audio track the content lists. */
    AudioTrack DEFAULT_AUDIO_TRACK = new AudioTrack("none", "default", Collections.<String, String>emptyMap());

    /** Selects no subtitles. */
    SubtitleTrack NO_SUBTITLE_TRACK = new SubtitleTrack("none", "none", SubtitleTrackType.UNKNOWN, Collections.<String, String>emptyMap(), FourCC.UNKNOWN);

    /** Selects the subtitles the content marks as default. */
    SubtitleTrack DEFAULT_SUBTITLE_TRACK = new SubtitleTrack("none", "default", SubtitleTrackType.UNKNOWN, Collections.<String, String>emptyMap(), FourCC.UNKNOWN);

    /**
     * NONE and UNKNOWN are distinct values; an AudioTrack holds UNKNOWN until its codec is set.
     */
    enum AudioCodec { NONE, UNKNOWN, MP3, AAC_LC, HE_AAC, AC3, EC3 }

    enum VideoCodec { NONE, UNKNOWN, H264, H265, VC1 }

    /**
     * AUDIO_ONLY is the profile of AUDIO_ONLY_VIDEO_QUALITY_LEVEL, so checking mVideoProfile tells
     * that sentinel's kind of level apart.
     */
    enum VideoProfile {
        NONE, UNKNOWN, AUDIO_ONLY,
        H264_BASE_PROFILE, H264_MAIN_PROFILE, H264_EXTENDED_PROFILE, H264_HIGH_PROFILE,
        HEVC_MAIN_PROFILE, HEVC_MAIN_TEN_PROFILE
    }

    /**
     * After the NONE and UNKNOWN markers the constants ascend from ONE to FIVE_DOT_ONE; the
     * single-level sentinel uses UNKNOWN and the audio-only one uses NONE.
     */
    enum VideoProfileLevel {
        NONE, UNKNOWN,
        ONE, ONE_DOT_ONE, ONE_DOT_TWO, ONE_DOT_THREE,
        TWO, TWO_DOT_ONE, TWO_DOT_TWO,
        THREE, THREE_DOT_ONE, THREE_DOT_TWO,
        FOUR, FOUR_DOT_ONE, FOUR_DOT_TWO,
        FIVE, FIVE_DOT_ONE
    }

    enum SubtitleTrackType { SUBTITLE, CLOSED_CAPTIONS, UNKNOWN }

    /** Format of a subtitle track's data. */
    enum FourCC { TTML, DFXP, VTT, SRT, SUB, UNKNOWN }

    /**
     * There is no equals override, so two tracks with equal fields still differ unless they are
     * the same object. Both track sentinels use the language "none" and differ only in mName,
     * "single" or "default".
     */
    class AudioTrack {
        public String mLanguage;
        public String mName;
        /**
         * The constructor leaves codec and FourCC at UNKNOWN; they are only set by assigning these
         * fields after construction.
         */
        public AudioCodec mAudioCodec = AudioCodec.UNKNOWN;
        public FourCC mFourCC = FourCC.UNKNOWN;
        /**
         * Held as passed, not copied; the sentinels hold an immutable empty map, so putting into
         * their metadata throws UnsupportedOperationException.
         */
        public Map<String, String> mMetaData;

        public AudioTrack(String language, String name, Map<String, String> metaData) {
            mLanguage = language;
            mName = name;
            mMetaData = metaData;
        }

        public Map<String, String> getMetaData() {
            return mMetaData;
        }

        @Override
        public String toString() {
            // Leaves out FourCC and metadata.
            return "AudioTrack{mLanguage=" + mLanguage + ", mName=" + mName + ", mAudioCodec=" + mAudioCodec + '}';
        }
    }

    class SubtitleTrack {
        public String mLanguage;
        public String mName;
        public SubtitleTrackType mType;
        public FourCC mFourCC;
        public Map<String, String> mMetaData;

        /**
         * The argument order differs from the field order: metaData comes before fourCC.
         */
        public SubtitleTrack(String language, String name, SubtitleTrackType type, Map<String, String> metaData, FourCC fourCC) {
            mLanguage = language;
            mName = name;
            mType = type;
            mMetaData = metaData;
            mFourCC = fourCC;
        }

        public Map<String, String> getMetaData() {
            return mMetaData;
        }

        @Override
        public String toString() {
            // Leaves out metadata.
            return "SubtitleTrack{mLanguage=" + mLanguage + ", mName=" + mName + ", mType=" + mType + ", mFourCC=" + mFourCC + '}';
        }
    }

    /**
     * The sentinel levels are shared static instances with zero bit rate, width and height; since
     * mSelectors is mutable, addSelector on a sentinel changes it for every holder.
     */
    class VideoQualityLevel {
        public VideoCodec mVideoCodec;
        public VideoProfile mVideoProfile;
        public VideoProfileLevel mVideoProfileLevel;
        public int mBitRate;
        public int mWidth;
        public int mHeight;
        public Map<String, String> mMetaData;
        /** Selector name to the values this level carries for it. */
        public Map<String, Set<String>> mSelectors = new HashMap<>();

        public VideoQualityLevel(VideoProfile profile, VideoProfileLevel level, int bitRate, int width, int height, Map<String, String> metaData) {
            // This shorter form leaves the codec UNKNOWN.
            this(VideoCodec.UNKNOWN, profile, level, bitRate, width, height, metaData);
        }

        public VideoQualityLevel(VideoCodec codec, VideoProfile profile, VideoProfileLevel level, int bitRate, int width, int height, Map<String, String> metaData) {
            mVideoCodec = codec;
            mVideoProfile = profile;
            mVideoProfileLevel = level;
            mBitRate = bitRate;
            mWidth = width;
            mHeight = height;
            mMetaData = metaData;
        }

        public Map<String, String> getMetaData() {
            return mMetaData;
        }

        /**
         * Creates a name's value set on first use; the values form a set, so adding "en" twice
         * under one name keeps one entry.
         */
        public void addSelector(String name, String value) {
            Set<String> values = mSelectors.get(name);
            if (values == null) {
                values = new HashSet<>();
                mSelectors.put(name, values);
            }
            values.add(value);
        }

        @Override
        public String toString() {
            // Leaves out codec, profile level, metadata and selectors.
            return "VideoQualityLevel{mBitRate=" + mBitRate + ", mWidth=" + mWidth + ", mHeight=" + mHeight + ", mVideoProfile=" + mVideoProfile + '}';
        }
    }

    /** What to download for 'Download & Play'. */
    class DownloadAndPlayRequest {
        /**
         * Null until assigned; the two track lists start empty rather than null, so callers can
         * add to them directly.
         */
        public VideoQualityLevel mVideoQualityLevel;
        public List<AudioTrack> mAudioTracks = new ArrayList<>();
        public List<SubtitleTrack> mSubtitleTracks = new ArrayList<>();
    }

    /** Parameters an application attaches to a rights acquisition; handed back in its results. */
    class AcquireRightsContext {
        /**
         * Null until the application assigns a map.
         */
        public Map<String, Object> mContextParameters;
    }

    class AcquireRightsRequest {
        public AcquireRightsContext mAcquireRightsContext;
        public AcquireRightsCallback mAcquireRightsCallback;
    }

    class AcquireRightsResult {
        public AcquireRightsContext mAcquireRightsContext;
        /**
         * Starts as a SUCCESS report, so a result whose report nobody replaces reads as success.
         */
        public DRMContentListener.DRMErrorReport mDRMErrorReport = new DRMContentListener.DRMErrorReport(DRMError.SUCCESS);
    }

    interface AcquireRightsCallback {
        void acquireRightsCompleted(DRMContent content, AcquireRightsResult result);
    }

    interface DeleteRightsCallback {
        void deleteRightsCompleted(DRMContent content, DRMError result);
    }

    void release();

    /**
     * Blocking form of retrieveMediaPlayerAsync; failure comes as DRMAgentException instead of a
     * listener call.
     */
    MediaPlayer retrieveMediaPlayer(Context context) throws DRMAgentException;

    Future<MediaPlayer> retrieveMediaPlayerAsync(Context context, DRMContentRetrievingPlayerListener listener);

    UUID getSessionID();

    void setSessionID(UUID uuid);

    DRMScheme getSelectedDRMScheme();

    DRMContentFormat getDRMContentFormat();

    boolean clearCachedData();

    DRMCacheInfo getDRMCacheInfo();

    Future<DRMCacheInfo> getDRMCacheInfoAsync(DRMCacheInfoRetrievingListener listener);

    List<DRMScheme> getDRMSchemes();

    boolean hasCachedData();

    boolean performCacheIntegrityCheck(boolean repair);

    void setCustomData(String customData);

    void stopPlayback();

    DRMContentState getDRMContentState();

    byte[] retrieveChallenge();

    byte[] retrieveChallenge(String keyID);

    AcquireRightsContext getAcquireRightsContext();

    void setAcquireRightsContext(AcquireRightsContext acquireRightsContext);

    void setDRMContentListener(DRMContentListener listener);

    DRMContentListener getDRMContentListener();

    DRMRights getDRMRights();

    DRMRights getCachedDRMRights();

    Map<String, Object> getDRMContentSessionStore();

    Future<DRMError> deleteRightsAsync(DeleteRightsCallback callback);

    /**
     * Blocking form of openAsync, which delivers its outcome through a DRMContentOpenListener and
     * the Future.
     */
    URI open();

    Future<URI> openAsync(DRMContentOpenListener listener);

    String getContentID();

    String getLicenseAcquisitionURL();

    void setLicenseAcquisitionURL(String licenseAcquisitionURL);

    void enableHardwareDRM(boolean enabled);

    void enablePersistentWidevineSession(boolean persist);

    UUID enableDownloadAndPlay(DownloadAndPlayRequest request) throws DRMAgentException;

    UUID getDownloadAndPlayIdentifier();

    void setDownloadEventListener(DownloadManager.DownloadEventListener listener);

    DownloadManager.DownloadEventListener getDownloadEventListener();

    boolean isDownloadAndPlay();

    boolean isAquireRightsPending();

    SideloadedSubtitleManager getSideloadedSubtitleManager();

    SubtitleTrack getSubtitleTrack();

    List<SubtitleTrack> getSubtitleTracks();

    AudioTrack getAudioTrack();

    List<AudioTrack> getAudioTracks();

    void setSubtitleTrack(SubtitleTrack selectedTrack);

    boolean hasMultipleVideoQualityLevels();

    List<VideoQualityLevel> getVideoQualityLevels();

    void setVideoQualityLevels(List<VideoQualityLevel> newVideoQualityLevels);

    List<VideoQualityLevel> getSelectedVideoQualityLevels();

    boolean isLive();

    boolean isHeadlessHLS();

    void selectDRMScheme(DRMScheme scheme);

    boolean isHardwareDRMSupported();

    boolean isProtected();

    MediaManifest getMediaManifest();

    URI getOriginalContentURI();

    void setEntitlementDelegate(EntitlementDelegate entitlementDelegate);

    void setMediaManifestUpdateListener(MediaManifest.MediaManifestUpdateListener listener);

    Future<AcquireRightsResult> acquireRightsAsync(AcquireRightsRequest acquireRightsRequest);
}
