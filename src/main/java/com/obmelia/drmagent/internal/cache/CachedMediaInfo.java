/*
 * Models one downloaded media item as a video track plus audio and subtitle tracks keyed by their
 * DRMContent descriptions. Each track holds an ordered list of segments whose parts name cache
 * entries. Counts and durations come from the video track alone, while isComplete checks every
 * track. writeBody and readBody turn the model into a fixed binary layout: root URL, optional
 * video track, then counted audio and subtitle tracks, each followed by its segments. The two
 * methods must match field for field, because nothing in the stream marks where a field starts.
 */
package com.obmelia.drmagent.internal.cache;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.obmelia.drmagent.DRMContent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tracks and segments of one piece of media prepared for 'Download & Play': one video track,
 * the selected audio and subtitle tracks, each a list of segments whose parts are cache entries.
 * A segment is marked last (done) once every part of it is in the cache.
 */
public final class CachedMediaInfo extends CacheItem {

    /**
     * rootUrl is written as its string and rebuilt with new URL on read; a null root is stored as
     * an absent string.
     */
    public URL rootUrl;

    private CachedVideoTrack mVideoTrack;

    /**
     * LinkedHashMap keeps insertion order, so tracks are written and read back in the order they
     * were added.
     */
    private Map<DRMContent.AudioTrack, CachedAudioTrack> mAudioTracks = new LinkedHashMap<>();

    private Map<DRMContent.SubtitleTrack, CachedSubtitleTrack> mSubtitleTracks = new LinkedHashMap<>();

    public CachedMediaInfo() {
        // The no-argument form passes version 10 on to CacheItem.
        this(10);
    }

    public CachedMediaInfo(int version) {
        super(CacheItemType.CACHED_MEDIA_INFO, version);
        // allowOverwrite is set on every instance, whatever version is passed.
        allowOverwrite = true;
    }

    /** One part of a segment: the cache entry named cacheName, fetched from target. */
    public static class CachedPartTarget {
        public Segment segment;
        public String cacheName;
        public String target;
    }

    /** A part fetched over HTTP, optionally a byte range of the target. */
    public static class CachedHttpPart extends CachedPartTarget {
        public long startOffset = -1;
        public long length = -1;

        /**
         * A range needs a non-negative start and a positive length. startOffset 0 with length 500
         * is a range; the defaults -1 and -1, or any length of 0, are not.
         */
        public final boolean hasRange() {
            return startOffset >= 0 && length > 0;
        }
    }

    public static final class Segment {
        /**
         * track is fixed at construction; readSegments passes in the track the segment is then
         * added to.
         */
        public final CachedTrack track;
        public int index;
        public float duration;
        public String name;
        /**
         * parts can be replaced by another list; writeSegments treats a null list as empty.
         */
        public List<CachedPartTarget> parts = new ArrayList<>();
        /** Set once every part of this segment is cached. */
        public boolean isLast;

        public Segment(CachedTrack track) {
            this.track = track;
        }
    }

    public abstract static class CachedTrack {
        /**
         * getSegments returns this list itself, so callers can change it; addSegment appends in
         * call order.
         */
        private final List<Segment> mSegments = new ArrayList<>();

        public final List<Segment> getSegments() {
            return mSegments;
        }

        public final void addSegment(Segment segment) {
            mSegments.add(segment);
        }
    }

    public static final class CachedVideoTrack extends CachedTrack {
        private final DRMContent.VideoQualityLevel mLevel;
        private final float mDuration;

        public CachedVideoTrack(DRMContent.VideoQualityLevel level, float duration) {
            mLevel = level;
            // mDuration is the track's declared duration as given, kept apart from the sum of the
            // segment durations.
            mDuration = duration;
        }

        public DRMContent.VideoQualityLevel toVideoTrack() {
            return mLevel;
        }

        public float getDuration() {
            return mDuration;
        }
    }

    public static final class CachedAudioTrack extends CachedTrack {
        private final DRMContent.AudioTrack mTrack;

        public CachedAudioTrack(DRMContent.AudioTrack track) {
            mTrack = track;
        }

        public DRMContent.AudioTrack toAudioTrack() {
            return mTrack;
        }
    }

    public static final class CachedSubtitleTrack extends CachedTrack {
        private final DRMContent.SubtitleTrack mTrack;

        public CachedSubtitleTrack(DRMContent.SubtitleTrack track) {
            mTrack = track;
        }

        public DRMContent.SubtitleTrack toSubtitleTrack() {
            return mTrack;
        }

        @Override
        public String toString() {
            return "CachedSubtitleTrack{" + mTrack + ", segments=" + getSegments().size() + '}';
        }
    }

    public CachedVideoTrack getVideoTrack() {
        return mVideoTrack;
    }

    public void setVideoTrack(CachedVideoTrack videoTrack) {
        mVideoTrack = videoTrack;
    }

    public Map<DRMContent.AudioTrack, CachedAudioTrack> getAudioTracks() {
        return mAudioTracks;
    }

    public void setAudioTracks(Map<DRMContent.AudioTrack, CachedAudioTrack> audioTracks) {
        mAudioTracks = audioTracks;
    }

    public void addAudioTrack(CachedAudioTrack audioTrack) {
        // Keyed by the track's own description, so a track whose description equals an existing
        // key replaces that entry.
        mAudioTracks.put(audioTrack.toAudioTrack(), audioTrack);
    }

    public Map<DRMContent.SubtitleTrack, CachedSubtitleTrack> getSubtitleTracks() {
        return mSubtitleTracks;
    }

    public void setSubtitleTracks(Map<DRMContent.SubtitleTrack, CachedSubtitleTrack> subtitleTracks) {
        mSubtitleTracks = subtitleTracks;
    }

    /** The number of video segments; the video track drives the download. */
    public int getSegmentCount() {
        return mVideoTrack == null ? 0 : mVideoTrack.getSegments().size();
    }

    /**
     * Counts the video segments marked done: with 3 segments of which 2 are marked, this returns
     * 2.
     */
    public int getPlayableSegmentCount() {
        int count = 0;
        if (mVideoTrack != null) {
            for (Segment segment : mVideoTrack.getSegments()) {
                if (segment.isLast) count++;
            }
        }
        return count;
    }

    /** Seconds of video whose segments are all cached. */
    public float getPlayableDuration() {
        float duration = 0f;
        if (mVideoTrack != null) {
            for (Segment segment : mVideoTrack.getSegments()) {
                // Only done segments add to the total: segments of 4.0 s and 6.0 s with only the
                // first done give 4.0.
                if (segment.isLast) duration += segment.duration;
            }
        }
        return duration;
    }

    public float getTotalDuration() {
        // Returns the video track's declared duration, not a sum of segments, so it comes from a
        // different source than getPlayableDuration.
        return mVideoTrack == null ? 0f : mVideoTrack.getDuration();
    }

    /** True when every segment of every track is cached. */
    public boolean isComplete() {
        // Gathers all tracks so one loop checks them; the first undone segment in any track ends
        // the check.
        List<CachedTrack> tracks = new ArrayList<>();
        if (mVideoTrack != null) tracks.add(mVideoTrack);
        tracks.addAll(mAudioTracks.values());
        tracks.addAll(mSubtitleTracks.values());
        for (CachedTrack track : tracks) {
            for (Segment segment : track.getSegments()) {
                if (!segment.isLast) return false;
            }
        }
        // Reached only when no segment is undone. A media info without a video track is never
        // complete, even if its audio is cached.
        return mVideoTrack != null;
    }

    @Override
    public boolean isPinned() {
        return true;
    }

    @Override
    public void writeBody(DataOutputStream out) throws IOException {
        // The layout starts with the root URL as an optional string, then a flag for whether a
        // video track follows.
        writeString(out, rootUrl == null ? null : rootUrl.toString());
        out.writeBoolean(mVideoTrack != null);
        if (mVideoTrack != null) {
            // The level, declared duration and segments follow only when the flag is true, which
            // matches the check in readBody.
            writeLevel(out, mVideoTrack.mLevel);
            out.writeFloat(mVideoTrack.mDuration);
            writeSegments(out, mVideoTrack);
        }
        // Audio section: a count, then per track the language, name, codec and FourCC enum names,
        // the metadata map and the segments.
        out.writeInt(mAudioTracks.size());
        for (CachedAudioTrack track : mAudioTracks.values()) {
            DRMContent.AudioTrack audio = track.mTrack;
            writeString(out, audio.mLanguage);
            writeString(out, audio.mName);
            // Enums are stored by name and restored through valueOf, so renaming a constant makes
            // data written earlier fail to read with IllegalArgumentException.
            writeString(out, audio.mAudioCodec == null ? null : audio.mAudioCodec.name());
            writeString(out, audio.mFourCC == null ? null : audio.mFourCC.name());
            writeMap(out, audio.mMetaData);
            writeSegments(out, track);
        }
        // Subtitles mirror the audio layout, with the subtitle type name in place of the codec.
        out.writeInt(mSubtitleTracks.size());
        for (CachedSubtitleTrack track : mSubtitleTracks.values()) {
            DRMContent.SubtitleTrack subtitle = track.mTrack;
            writeString(out, subtitle.mLanguage);
            writeString(out, subtitle.mName);
            writeString(out, subtitle.mType == null ? null : subtitle.mType.name());
            writeString(out, subtitle.mFourCC == null ? null : subtitle.mFourCC.name());
            writeMap(out, subtitle.mMetaData);
            writeSegments(out, track);
        }
    }

    @Override
    public void readBody(DataInputStream in, DataSpec dataSpec) throws IOException {
        String url = readString(in);
        // A stored URL string that no longer parses makes new URL throw MalformedURLException,
        // which is an IOException.
        rootUrl = url == null ? null : new URL(url);
        if (in.readBoolean()) {
            DRMContent.VideoQualityLevel level = readLevel(in);
            // readFloat runs after readLevel, matching the write order of level, then duration.
            mVideoTrack = new CachedVideoTrack(level, in.readFloat());
            readSegments(in, mVideoTrack);
        }
        // The maps are replaced rather than merged, so reading into a used instance drops its
        // earlier audio and subtitle tracks.
        mAudioTracks = new LinkedHashMap<>();
        int audioCount = in.readInt();
        for (int i = 0; i < audioCount; i++) {
            String language = readString(in);
            String name = readString(in);
            String codec = readString(in);
            String fourCC = readString(in);
            // readMap runs inside the constructor call, after the four strings above, which keeps
            // the stream order.
            DRMContent.AudioTrack audio = new DRMContent.AudioTrack(language, name, readMap(in));
            // Codec and FourCC are assigned after construction, because this constructor takes
            // only language, name and metadata.
            if (codec != null) audio.mAudioCodec = DRMContent.AudioCodec.valueOf(codec);
            if (fourCC != null) audio.mFourCC = DRMContent.FourCC.valueOf(fourCC);
            CachedAudioTrack track = new CachedAudioTrack(audio);
            readSegments(in, track);
            mAudioTracks.put(audio, track);
        }
        mSubtitleTracks = new LinkedHashMap<>();
        int subtitleCount = in.readInt();
        for (int i = 0; i < subtitleCount; i++) {
            String language = readString(in);
            String name = readString(in);
            String type = readString(in);
            String fourCC = readString(in);
            // Java evaluates arguments left to right, so the map is read next in the stream; type
            // and FourCC come from the names read just above.
            DRMContent.SubtitleTrack subtitle = new DRMContent.SubtitleTrack(language, name,
                    type == null ? null : DRMContent.SubtitleTrackType.valueOf(type), readMap(in),
                    fourCC == null ? null : DRMContent.FourCC.valueOf(fourCC));
            CachedSubtitleTrack track = new CachedSubtitleTrack(subtitle);
            readSegments(in, track);
            mSubtitleTracks.put(subtitle, track);
        }
    }

    private static void writeLevel(DataOutputStream out, DRMContent.VideoQualityLevel level) throws IOException {
        // A presence flag comes before the level, and a null level writes only false.
        out.writeBoolean(level != null);
        if (level == null) return;
        writeString(out, level.mVideoCodec == null ? null : level.mVideoCodec.name());
        writeString(out, level.mVideoProfile == null ? null : level.mVideoProfile.name());
        writeString(out, level.mVideoProfileLevel == null ? null : level.mVideoProfileLevel.name());
        out.writeInt(level.mBitRate);
        out.writeInt(level.mWidth);
        out.writeInt(level.mHeight);
        writeMap(out, level.mMetaData);
        // Selectors go out as a count, then per key its name, value count and values via writeUTF
        // with no null flag, so keys and values must be non-null.
        out.writeInt(level.mSelectors.size());
        for (Map.Entry<String, Set<String>> e : level.mSelectors.entrySet()) {
            out.writeUTF(e.getKey());
            out.writeInt(e.getValue().size());
            for (String value : e.getValue()) out.writeUTF(value);
        }
    }

    private static DRMContent.VideoQualityLevel readLevel(DataInputStream in) throws IOException {
        if (!in.readBoolean()) return null;
        String codec = readString(in);
        String profile = readString(in);
        String profileLevel = readString(in);
        // The three ints are read in the order written (bitrate, width, height) and passed to the
        // constructor in that order.
        DRMContent.VideoQualityLevel level = new DRMContent.VideoQualityLevel(
                codec == null ? null : DRMContent.VideoCodec.valueOf(codec),
                profile == null ? null : DRMContent.VideoProfile.valueOf(profile),
                profileLevel == null ? null : DRMContent.VideoProfileLevel.valueOf(profileLevel),
                in.readInt(), in.readInt(), in.readInt(), readMap(in));
        int selectors = in.readInt();
        for (int i = 0; i < selectors; i++) {
            String key = in.readUTF();
            int n = in.readInt();
            // Each key gets a HashSet, so the order of values in the stream is not kept.
            Set<String> values = new HashSet<>();
            for (int j = 0; j < n; j++) values.add(in.readUTF());
            level.mSelectors.put(key, values);
        }
        return level;
    }

    /**
     * Per segment: index, duration, optional name, done flag, then a part count and the parts.
     */
    private static void writeSegments(DataOutputStream out, CachedTrack track) throws IOException {
        out.writeInt(track.getSegments().size());
        for (Segment segment : track.getSegments()) {
            out.writeInt(segment.index);
            out.writeFloat(segment.duration);
            writeString(out, segment.name);
            out.writeBoolean(segment.isLast);
            List<CachedPartTarget> parts = segment.parts == null ? Collections.<CachedPartTarget>emptyList() : segment.parts;
            out.writeInt(parts.size());
            for (CachedPartTarget part : parts) {
                boolean http = part instanceof CachedHttpPart;
                // A type flag per part decides whether offset and length follow, so a
                // CachedHttpPart survives the round trip; any other subclass comes back as a plain
                // CachedPartTarget.
                out.writeBoolean(http);
                writeString(out, part.cacheName);
                writeString(out, part.target);
                if (http) {
                    out.writeLong(((CachedHttpPart) part).startOffset);
                    out.writeLong(((CachedHttpPart) part).length);
                }
            }
        }
    }

    private static void readSegments(DataInputStream in, CachedTrack track) throws IOException {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            Segment segment = new Segment(track);
            segment.index = in.readInt();
            segment.duration = in.readFloat();
            segment.name = readString(in);
            segment.isLast = in.readBoolean();
            int partCount = in.readInt();
            List<CachedPartTarget> parts = new ArrayList<>(partCount);
            for (int j = 0; j < partCount; j++) {
                boolean http = in.readBoolean();
                // Each part is rebuilt with its back-link to the segment, which is not stored in
                // the stream.
                CachedPartTarget part = http ? new CachedHttpPart() : new CachedPartTarget();
                part.segment = segment;
                part.cacheName = readString(in);
                part.target = readString(in);
                if (http) {
                    ((CachedHttpPart) part).startOffset = in.readLong();
                    ((CachedHttpPart) part).length = in.readLong();
                }
                parts.add(part);
            }
            // A fresh list replaces the segment's default one, and segments are appended to the
            // track in stream order.
            segment.parts = parts;
            track.addSegment(segment);
        }
    }

    /**
     * Strings carry a presence flag so that null survives; writeUTF itself rejects null and throws
     * UTFDataFormatException above 65535 encoded bytes.
     */
    private static void writeString(DataOutputStream out, String value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) out.writeUTF(value);
    }

    private static String readString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    private static void writeMap(DataOutputStream out, Map<String, String> map) throws IOException {
        // -1 marks a null map, so readMap can tell null apart from empty (count 0).
        out.writeInt(map == null ? -1 : map.size());
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                writeString(out, e.getKey());
                writeString(out, e.getValue());
            }
        }
    }

    private static Map<String, String> readMap(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0) return null;
        Map<String, String> map = new HashMap<>();
        // The key is read before the value because put's arguments are evaluated left to right;
        // entries go into a HashMap, so their order is not kept.
        for (int i = 0; i < n; i++) map.put(readString(in), readString(in));
        return map;
    }
}
