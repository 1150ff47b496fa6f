/*
 * Parses a Smooth Streaming manifest, either downloaded from a URL or given as bytes, into tracks,
 * quality levels and chunks, and answers the player's track and format lookups from them. parse
 * builds an instance and calls load. load reads the root attributes and the protection header,
 * then wraps each StreamIndex in a NativeTrack whose QualityLevels become NativeStreamFormats.
 * Chunk lists are built lazily from the kept DOM element by getSegments, or at once when
 * keepSegments is set. Codec allow-lists set before load are applied at the end of each load; set
 * afterwards, they take effect only when filterStreams is called.
 */
package com.obmelia.drmagent.internal.nativeplayer.smoothstreaming;

import android.util.Base64;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.download.HttpDownloader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A Smooth Streaming client manifest (SmoothStreamingMedia): its stream indexes (tracks), their
 * quality levels (stream formats) and chunks (segments), and the protection header. Chunks are
 * read when first asked for unless the manifest is parsed with keepSegments.
 */
public final class ClientManifest {

    /**
     * Ticks per second used when the root has no TimeScale; chunk times and durations are counted
     * in these units, so this value means 100-nanosecond ticks.
     */
    private static final int DEFAULT_TIMESCALE = 10000000;

    private final URL mUrl;
    private final boolean mKeepSegments;
    private int mTimeScale;
    private long mDuration;
    private long mDvrWindowLength;
    /**
     * Null when the root has no LookAheadFragmentCount, which is kept apart from a count of 0.
     */
    private Long mLookAheadCount;
    private boolean mLive;
    private String mProtectionSystemId;
    private byte[] mProtectionHeader;
    /**
     * Replaced as a whole by each load, so re-reading a live manifest drops the previous tracks
     * and their cached chunks.
     */
    private List<NativeTrack> mTracks = new ArrayList<>();
    /**
     * Uppercased allow-lists; null means no filtering for that track type.
     */
    private List<String> mAllowedVideoCodecs;
    private List<String> mAllowedAudioCodecs;

    private ClientManifest(URL url, boolean keepSegments) {
        mUrl = url;
        mKeepSegments = keepSegments;
    }

    /** Downloads and parses the manifest at the given URL. */
    public static ClientManifest parse(URL url, boolean keepSegments) throws Exception {
        // Fetched with GET; the body may arrive as a byte array or as a stream, so both are
        // handled below.
        HttpDownloader.DownloadRequest request = new HttpDownloader.DownloadRequest(HttpDownloader.HttpMethod.GET, url, 0);
        HttpDownloader.DownloadResponse response = HttpDownloader.fetch(request, null);
        byte[] data = response.data;
        if (data == null && response.stream != null) {
            // try-with-resources closes the response stream once it has been read to its end.
            try (InputStream in = response.stream) {
                data = readAll(in);
            }
        }
        ClientManifest manifest = new ClientManifest(url, keepSegments);
        // With neither data nor a stream, an empty array reaches the XML parser, which fails, and
        // load turns that into a DRMAgentException.
        manifest.load(new ByteArrayInputStream(data == null ? new byte[0] : data));
        return manifest;
    }

    /** Parses manifest data already at hand (from the native MP4 split context). */
    public static ClientManifest parse(URL url, byte[] data) throws Exception {
        // keepSegments is true here, so every track's chunks are built during load.
        ClientManifest manifest = new ClientManifest(url, true);
        manifest.load(new ByteArrayInputStream(data));
        return manifest;
    }

    /** Reads (or, for live content, re-reads) the manifest from the stream. */
    public void load(InputStream inputStream) {
        final Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document document = factory.newDocumentBuilder().parse(inputStream);
            root = document.getDocumentElement();
        } catch (Exception e) {
            // Any parser or I/O failure is wrapped as UNEXPECTED_CONTENT_ERROR, with the cause
            // kept.
            throw new DRMAgentException("Could not parse Smooth Streaming manifest: " + e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
        }
        if (!"SmoothStreamingMedia".equals(root.getTagName())) {
            throw new DRMAgentException("Not a Smooth Streaming manifest: " + root.getTagName(), DRMError.UNEXPECTED_CONTENT_ERROR);
        }
        // Tracks without their own TimeScale inherit this value, so it must be read before the
        // StreamIndex loop.
        mTimeScale = intAttr(root, "TimeScale", DEFAULT_TIMESCALE);
        mDuration = longAttr(root, "Duration", 0L);
        mDvrWindowLength = longAttr(root, "DVRWindowLength", 0L);
        String lookAhead = attr(root, "LookAheadFragmentCount");
        // A non-numeric value makes Long.valueOf throw NumberFormatException, which is not
        // wrapped.
        mLookAheadCount = lookAhead == null ? null : Long.valueOf(lookAhead);
        // Only the string TRUE, in any letter case, marks the content live; an absent attribute or
        // any other value means not live.
        mLive = "TRUE".equalsIgnoreCase(attr(root, "IsLive"));

        // Cleared first so that reloading a manifest without Protection does not keep the previous
        // header; if several headers are present, the last one read wins.
        mProtectionSystemId = null;
        mProtectionHeader = null;
        for (Element protection : children(root, "Protection")) {
            for (Element header : children(protection, "ProtectionHeader")) {
                mProtectionSystemId = attr(header, "SystemID");
                mProtectionHeader = Base64.decode(header.getTextContent().trim(), Base64.DEFAULT);
            }
        }

        List<NativeTrack> tracks = new ArrayList<>();
        for (Element index : children(root, "StreamIndex")) {
            // A StreamIndex's own TimeScale overrides the manifest's; for example, a root of
            // 10,000,000 and an audio index of 44,100 gives that track 44,100.
            NativeTrack track = new NativeTrack(index, intAttr(index, "TimeScale", mTimeScale));
            // Calling getSegments fills the track's cache now, so later calls do no parsing.
            if (mKeepSegments) track.getSegments();
            tracks.add(track);
        }
        mTracks = tracks;
        // Allow-lists set before this load are applied here to the new tracks.
        if (mAllowedVideoCodecs != null || mAllowedAudioCodecs != null) {
            filterStreams();
        }
    }

    /** Reads the chunks of every track. */
    public void init() {
        // Forces the lazy chunk lists of all tracks, for manifests parsed without keepSegments.
        for (NativeTrack track : mTracks) {
            track.getSegments();
        }
    }

    public URL getUrl() {
        return mUrl;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getTimeScale() {
        return mTimeScale;
    }

    public long getDvrWindowLength() {
        return mDvrWindowLength;
    }

    public Long getLookAheadCount() {
        return mLookAheadCount;
    }

    public boolean isLive() {
        return mLive;
    }

    public boolean isProtected() {
        // True once a ProtectionHeader has been decoded in the latest load.
        return mProtectionHeader != null;
    }

    /** The protection system's id as the manifest gives it, often in braces. */
    public String getProtectionSystemId() {
        return mProtectionSystemId;
    }

    /** The decoded protection header (a PlayReady object). */
    public byte[] getProtectionHeader() {
        return mProtectionHeader;
    }

    /**
     * Takes effect at the next load or filterStreams call, not by itself.
     */
    public void setAllowedVideoCodecs(String... codecs) {
        mAllowedVideoCodecs = upper(codecs);
    }

    public void setAllowedAudioCodecs(String... codecs) {
        mAllowedAudioCodecs = upper(codecs);
    }

    /**
     * Drops the video quality levels whose FourCC is not an allowed video codec, and the audio
     * tracks none of whose quality levels is an allowed audio codec.
     */
    public void filterStreams() {
        // Edits the tracks' own format lists in place, so lists returned earlier by
        // getStreamFormats change too.
        for (Iterator<NativeTrack> it = mTracks.iterator(); it.hasNext(); ) {
            NativeTrack track = it.next();
            if (track.isVideo() && mAllowedVideoCodecs != null) {
                for (Iterator<NativeStreamFormat> f = track.formats.iterator(); f.hasNext(); ) {
                    // A video track is never removed here, even when every one of its levels is
                    // dropped; isAudioOnly then reports true.
                    if (!isAllowed(mAllowedVideoCodecs, f.next().getFourCc())) f.remove();
                }
            } else if (track.isAudio() && mAllowedAudioCodecs != null) {
                for (Iterator<NativeStreamFormat> f = track.formats.iterator(); f.hasNext(); ) {
                    if (!isAllowed(mAllowedAudioCodecs, f.next().getFourCc())) f.remove();
                }
                // An audio track left with no level is removed from mTracks; text tracks and other
                // types are never touched.
                if (track.formats.isEmpty()) it.remove();
            }
        }
    }

    private static boolean isAllowed(List<String> allowed, String fourCc) {
        // The FourCC is uppercased the same way as the lists, so matching ignores case; a level
        // with no FourCC is never allowed and is dropped.
        return fourCc != null && allowed.contains(fourCc.toUpperCase(Locale.US));
    }

    /** True when there is no video track with a quality level left. */
    public boolean isAudioOnly() {
        // Also true when a video track exists but filterStreams has removed all of its levels.
        return !hasVideoLevels();
    }

    public boolean hasVideoLevels() {
        NativeTrack video = getVideoTrack();
        return video != null && !video.formats.isEmpty();
    }

    public NativeTrack getVideoTrack() {
        // Takes the first track whose Type is video in any case; later video tracks are not
        // reached by this method or by the methods that call it.
        for (NativeTrack track : mTracks) {
            if (track.isVideo()) return track;
        }
        return null;
    }

    public NativeTrack getVideoPlaylist() {
        return getVideoTrack();
    }

    public NativeTrack getAudioPlaylist() {
        return getDefaultAudioTrack();
    }

    /** The video quality levels, in manifest order. */
    public List<NativeStreamFormat> getStreamFormats() {
        NativeTrack video = getVideoTrack();
        // Returns the track's own list, not a copy.
        return video == null ? Collections.<NativeStreamFormat>emptyList() : video.formats;
    }

    public NativeStreamFormat getVideoFormat(int bitrate) {
        for (NativeStreamFormat format : getStreamFormats()) {
            // Only an exact bitrate match counts; levels without a Bitrate are skipped, and no
            // nearest level is chosen.
            if (format.getBitrate() != null && format.getBitrate() == bitrate) return format;
        }
        throw new DRMAgentException("No video quality level with bitrate " + bitrate, DRMError.INVALID_PARAMETER);
    }

    public List<NativeTrack> getAudioNativeTracks() {
        return tracksOfType("audio");
    }

    public List<NativeTrack> getTextTracks() {
        return tracksOfType("text");
    }

    public NativeTrack getDefaultAudioTrack() {
        List<NativeTrack> audio = getAudioNativeTracks();
        return audio.isEmpty() ? null : audio.get(0);
    }

    /** The audio track of the given name; a null name gives the default (first) one. */
    public NativeTrack getAudioTrack(String name) {
        // Names come from the Name attribute or, when that is absent, from the Type, so an unnamed
        // audio track answers to "audio".
        if (name == null) return getDefaultAudioTrack();
        for (NativeTrack track : getAudioNativeTracks()) {
            if (name.equals(track.getName())) return track;
        }
        throw new DRMAgentException("No audio track named " + name, DRMError.INVALID_PARAMETER);
    }

    public NativeStreamFormat getAudioFormat(String name) {
        // Takes the track's first quality level, in manifest order and after any filtering.
        return getAudioTrack(name).formats.get(0);
    }

    public NativeTrack getSubtitleTrack(String name) {
        for (NativeTrack track : getTextTracks()) {
            // A null name matches no track, so this always ends in the exception.
            if (name != null && name.equals(track.getName())) return track;
        }
        throw new DRMAgentException("No subtitle track named " + name, DRMError.INVALID_PARAMETER);
    }

    public NativeTrack getTrack(String name) {
        // Searches tracks of every type, unlike the audio and subtitle lookups.
        for (NativeTrack track : mTracks) {
            if (name != null && name.equals(track.getName())) return track;
        }
        throw new DRMAgentException("No track named " + name, DRMError.INVALID_PARAMETER);
    }

    public List<DRMContent.AudioTrack> getAudioTracks() {
        List<DRMContent.AudioTrack> result = new ArrayList<>();
        for (NativeTrack track : getAudioNativeTracks()) {
            DRMContent.AudioTrack audio = new DRMContent.AudioTrack(track.getLanguage(), track.getName(), Collections.<String, String>emptyMap());
            // The codec comes from the track's first quality level; for example, "aacl" uppercases
            // to AACL and maps to AAC_LC.
            audio.mAudioCodec = audioCodec(track.getFourCc());
            result.add(audio);
        }
        return result;
    }

    public List<DRMContent.SubtitleTrack> getSubtitleTracks() {
        List<DRMContent.SubtitleTrack> result = new ArrayList<>();
        for (NativeTrack track : getTextTracks()) {
            // Subtype is matched case-insensitively: CAPT gives closed captions, SUBT gives
            // subtitles, and anything else, or no Subtype, gives UNKNOWN.
            String subType = track.subType == null ? "" : track.subType.toUpperCase(Locale.US);
            DRMContent.SubtitleTrackType type = "CAPT".equals(subType) ? DRMContent.SubtitleTrackType.CLOSED_CAPTIONS
                    : "SUBT".equals(subType) ? DRMContent.SubtitleTrackType.SUBTITLE : DRMContent.SubtitleTrackType.UNKNOWN;
            result.add(new DRMContent.SubtitleTrack(track.getLanguage(), track.getName(), type,
                    Collections.<String, String>emptyMap(), subtitleFourCc(track.getFourCc())));
        }
        return result;
    }

    private static DRMContent.AudioCodec audioCodec(String fourCc) {
        // Null is turned into an empty string first, because a switch on a null String throws; the
        // empty string then falls to UNKNOWN.
        String f = fourCc == null ? "" : fourCc.toUpperCase(Locale.US);
        switch (f) {
            case "AACL": case "AAC": case "MP4A": return DRMContent.AudioCodec.AAC_LC;
            case "AACH": case "AACP": return DRMContent.AudioCodec.HE_AAC;
            case "AC-3": return DRMContent.AudioCodec.AC3;
            case "EC-3": return DRMContent.AudioCodec.EC3;
            default: return DRMContent.AudioCodec.UNKNOWN;
        }
    }

    private static DRMContent.FourCC subtitleFourCc(String fourCc) {
        String f = fourCc == null ? "" : fourCc.toUpperCase(Locale.US);
        switch (f) {
            case "TTML": return DRMContent.FourCC.TTML;
            case "DFXP": return DRMContent.FourCC.DFXP;
            default: return DRMContent.FourCC.UNKNOWN;
        }
    }

    private List<NativeTrack> tracksOfType(String type) {
        List<NativeTrack> result = new ArrayList<>();
        for (NativeTrack track : mTracks) {
            // Type is compared ignoring case; a track with no Type never matches.
            if (type.equalsIgnoreCase(track.type)) result.add(track);
        }
        return result;
    }

    /** One StreamIndex: a video, audio or text track. */
    public static final class NativeTrack {
        /**
         * type, subType and formats are package-visible so the manifest can read and filter them
         * directly.
         */
        final String type;
        final String subType;
        private final String name;
        private final String language;
        private final String urlTemplate;
        private final Integer timescale;
        private final Integer maxWidth, maxHeight, displayWidth, displayHeight;
        private final Integer chunks;
        final List<NativeStreamFormat> formats = new ArrayList<>();
        /**
         * Kept so the chunk list can be built later, on the first getSegments call.
         */
        private final Element element;
        /**
         * Null until getSegments first runs; after that, the cached list is returned.
         */
        private List<NativeSegment> segments;

        NativeTrack(Element index, int timescale) {
            element = index;
            type = attr(index, "Type");
            subType = attr(index, "Subtype");
            name = attr(index, "Name") != null ? attr(index, "Name") : type;
            language = attr(index, "Language");
            urlTemplate = attr(index, "Url");
            this.timescale = timescale;
            maxWidth = integerAttr(index, "MaxWidth");
            maxHeight = integerAttr(index, "MaxHeight");
            displayWidth = integerAttr(index, "DisplayWidth");
            displayHeight = integerAttr(index, "DisplayHeight");
            chunks = integerAttr(index, "Chunks");
            // Position counter, used as the Index of a level that has none.
            int i = 0;
            for (Element level : children(index, "QualityLevel")) {
                formats.add(new NativeStreamFormat(level, i++, type));
            }
        }

        boolean isVideo() {
            return "video".equalsIgnoreCase(type);
        }

        boolean isAudio() {
            return "audio".equalsIgnoreCase(type);
        }

        /**
         * The chunks of the track. A chunk without a start time follows the previous one, and a
         * repeat count r adds r-1 more chunks of the same duration.
         */
        public List<NativeSegment> getSegments() {
            if (segments == null) {
                List<NativeSegment> list = new ArrayList<>();
                // Start time for a chunk without t: the end of the previous chunk, or 0 for the
                // first.
                long next = 0;
                for (Element c : children(element, "c")) {
                    long start = longAttr(c, "t", next);
                    // A chunk without d has duration 0, so the next chunk starts at the same time.
                    long duration = longAttr(c, "d", 0L);
                    int repeat = intAttr(c, "r", 1);
                    Integer number = integerAttr(c, "n");
                    // Example: c t=0 d=20 r=3 followed by c d=10 gives chunks starting at 0, 20
                    // and 40 with duration 20, and one at 60 with duration 10; an r of 0 or less
                    // still yields one chunk.
                    for (int r = 0; r < Math.max(repeat, 1); r++) {
                        // An explicit n numbers only the first chunk of a repeat; the other
                        // chunks, and chunks without n, take their position in the list.
                        int n = (number != null && r == 0) ? number : list.size();
                        list.add(new NativeSegment(n, start, duration));
                        start += duration;
                    }
                    next = start;
                }
                segments = list;
            }
            return segments;
        }

        public String getName() {
            return name;
        }

        public String getLanguage() {
            return language;
        }

        public String getUrlTemplate() {
            return urlTemplate;
        }

        public Integer getTimescale() {
            return timescale;
        }

        public Integer getMaxWidth() {
            return maxWidth;
        }

        public Integer getMaxHeight() {
            return maxHeight;
        }

        public Integer getDisplayWidth() {
            return displayWidth;
        }

        public Integer getDisplayHeight() {
            return displayHeight;
        }

        /** The largest width of the track, 0 when none is given (audio and text). */
        public Integer getMaxSize() {
            return maxWidth == null ? 0 : maxWidth;
        }

        public Integer getChunkCount() {
            // The Chunks attribute wins over the counted list; chunks are parsed for counting only
            // when it is absent.
            return chunks != null ? chunks : getSegments().size();
        }

        public List<NativeStreamFormat> getStreamFormats() {
            return formats;
        }

        public String getFourCc() {
            // The track's FourCC is that of its first quality level, or null when it has none.
            return formats.isEmpty() ? null : formats.get(0).getFourCc();
        }

        /** The duration in the track's timescale: from the first chunk's start to the last one's end. */
        public long getDuration() {
            List<NativeSegment> list = getSegments();
            if (list.isEmpty()) return 0L;
            // With the chunks from the getSegments example: the last end, 70, minus the first
            // start, 0, gives 70.
            return list.get(list.size() - 1).getEndTime() - list.get(0).getStartTime();
        }

        /** Seconds. */
        public double getTotalDuration() {
            // Example: 70,000,000 ticks at 10,000,000 per second gives 7.0 seconds.
            return (double) getDuration() / timescale;
        }

        /** The mean chunk length in seconds. */
        public double getDefaultSegmentDuration() {
            List<NativeSegment> list = getSegments();
            // Example: 7.0 seconds over 4 chunks gives 1.75; an empty list gives 0 rather than
            // dividing by zero.
            return list.isEmpty() ? 0d : getTotalDuration() / list.size();
        }
    }

    /** One chunk (c element), times in the track's timescale. */
    public static final class NativeSegment {
        public final int number;
        public final long timestamp;
        public final long duration;

        NativeSegment(int number, long timestamp, long duration) {
            this.number = number;
            this.timestamp = timestamp;
            this.duration = duration;
        }

        public int getNumber() {
            return number;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public long getStartTime() {
            return timestamp;
        }

        public long getEndTime() {
            // Start plus duration, in the same track ticks.
            return timestamp + duration;
        }

        public long getDuration() {
            return duration;
        }
    }

    /** One QualityLevel of a track. */
    public static final class NativeStreamFormat {
        private final Integer index;
        private final Integer bitrate;
        private final String fourCc;
        private final Integer maxWidth, maxHeight;
        private final Integer channels, sampleRate;
        private final byte[] codecPrivateData;
        private final Map<String, String> customAttributes = new LinkedHashMap<>();

        NativeStreamFormat(Element level, int position, String trackType) {
            Integer i = integerAttr(level, "Index");
            // The Index defaults to the level's position among its QualityLevel siblings, counting
            // from 0.
            index = i == null ? position : i;
            bitrate = integerAttr(level, "Bitrate");
            String f = attr(level, "FourCC");
            // Text and AAC levels may leave out the FourCC.
            fourCc = f != null && !f.isEmpty() ? f : "audio".equalsIgnoreCase(trackType) ? "AACL" : f;
            maxWidth = integerAttr(level, "MaxWidth");
            maxHeight = integerAttr(level, "MaxHeight");
            channels = integerAttr(level, "Channels");
            sampleRate = integerAttr(level, "SamplingRate");
            // Absent, empty or odd-length hex gives null rather than a partial array.
            codecPrivateData = hex(attr(level, "CodecPrivateData"));
            for (Element custom : children(level, "CustomAttributes")) {
                for (Element a : children(custom, "Attribute")) {
                    // A later Attribute with the same Name replaces an earlier one; LinkedHashMap
                    // keeps first-insertion order.
                    customAttributes.put(attr(a, "Name"), attr(a, "Value"));
                }
            }
        }

        public Integer getIndex() {
            return index;
        }

        public Integer getBitrate() {
            return bitrate;
        }

        public String getFourCc() {
            return fourCc;
        }

        public Integer getMaxWidth() {
            return maxWidth;
        }

        public Integer getMaxHeight() {
            return maxHeight;
        }

        public Integer getChannels() {
            return channels;
        }

        public Integer getSampleRate() {
            return sampleRate;
        }

        public byte[] getCodecPrivateData() {
            return codecPrivateData;
        }

        public Map<String, String> getCustomAttributes() {
            return customAttributes;
        }

        @Override
        public String toString() {
            return "NativeStreamFormat{bitrate=" + bitrate + ", fourCc=" + fourCc + '}';
        }
    }

    private static byte[] hex(String s) {
        // Example: "0A1B" gives the bytes 0x0A and 0x1B; a non-hex pair makes Integer.parseInt
        // throw NumberFormatException.
        if (s == null || s.isEmpty() || s.length() % 2 != 0) return null;
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair parses to 0..255, and the byte cast wraps values above 127; for example,
            // FF becomes -1.
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static List<String> upper(String[] codecs) {
        List<String> list = new ArrayList<>();
        // Locale.US keeps uppercasing independent of the device locale, so "avc1" always becomes
        // AVC1.
        for (String codec : Arrays.asList(codecs)) list.add(codec.toUpperCase(Locale.US));
        return list;
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // Only direct children whose node name equals the tag exactly are taken; deeper
            // descendants and prefixed names are not matched.
            if (node.getNodeType() == Node.ELEMENT_NODE && tag.equals(node.getNodeName())) {
                list.add((Element) node);
            }
        }
        return list;
    }

    private static String attr(Element e, String name) {
        // DOM getAttribute returns an empty string for a missing attribute, so hasAttribute is
        // checked to tell an absent attribute (null) from an empty one.
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    private static Integer integerAttr(Element e, String name) {
        String v = attr(e, name);
        // An empty value counts as absent; a non-numeric value throws NumberFormatException.
        return v == null || v.isEmpty() ? null : Integer.valueOf(v);
    }

    private static int intAttr(Element e, String name, int def) {
        Integer v = integerAttr(e, name);
        return v == null ? def : v;
    }

    private static long longAttr(Element e, String name, long def) {
        String v = attr(e, name);
        // Same rule, but parsed as a long, because tick counts can exceed the int range.
        return v == null || v.isEmpty() ? def : Long.parseLong(v);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        // Reads in 8 KiB blocks until read returns -1, then returns the bytes gathered so far.
        return out.toByteArray();
    }
}
