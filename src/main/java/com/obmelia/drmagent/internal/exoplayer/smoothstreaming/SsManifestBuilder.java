/*
 * Converts the native Smooth Streaming ClientManifest into ExoPlayer's SsManifest model.
 * buildManifest derives an optional protection element from the protection system id and header,
 * then delegates to buildStreamElements. That method creates one stream element for video (unless
 * audio-only), one for each audio track whose codec is allowed, and one for each text track.
 * Formats are filtered by selectBitrates and built by buildFormats, and chunk start times come
 * from getChunkTimes. When the content is protected, DRM init data is then stamped onto every
 * non-text format in place.
 */
package com.obmelia.drmagent.internal.exoplayer.smoothstreaming;

import android.util.Base64;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.util.CodecSpecificDataUtil;
import com.google.android.exoplayer2.util.MimeTypes;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContent.VideoQualityLevel;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.nativeplayer.MediaPlayerHelper;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest.NativeSegment;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest.NativeStreamFormat;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest.NativeTrack;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.SmoothStreamingUtils;
import com.obmelia.drmagent.internal.utils.UriUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class SsManifestBuilder {

    private static void swapBytes(byte[] u, int left, int right) {
        byte tmp = u[left];
        u[left] = u[right];
        u[right] = tmp;
    }

    /**
     * Collects the text between <KID> and </KID>, Base64-decodes it and reorders it. For decoded
     * bytes a b c d e f g h, the swaps give d c b a f e h g, and later bytes are left as they are.
     * A header without </KID> makes indexOf return -1, so substring throws. Fewer than eight
     * decoded bytes make a swap throw.
     */
    private static byte[] extractKeyId(byte[] data) {

        // The protection header is UTF-16 text; keep the low byte of each character
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i += 2) {
            sb.append((char) data[i]);
        }
        String protString = sb.toString();
        byte[] encodedKId = Base64.decode(protString.substring(protString.indexOf("<KID>") + 5,
                protString.indexOf("</KID>")), Base64.DEFAULT);
        // Reorder the little-endian GUID fields into big-endian byte order
        swapBytes(encodedKId, 0, 3);
        swapBytes(encodedKId, 1, 2);
        swapBytes(encodedKId, 4, 5);
        swapBytes(encodedKId, 6, 7);
        return encodedKId;
    }

    public static SsManifest buildManifest(boolean shouldUseTrackUrls, ClientManifest streamingManifest,
            List<VideoQualityLevel> qualityLevels) {

        SsManifest.ProtectionElement protectionElement = null;
        if (streamingManifest.isProtected()) {

            String uuid =
                    streamingManifest.getProtectionSystemId();

            // The system id may come wrapped in braces, as in "{...}"; UUID.fromString needs the
            // bare hyphenated form, so the first and last characters are removed.
            if (uuid.startsWith("{") && uuid.endsWith("}")) {
                uuid = uuid.substring(1, uuid.length() - 1);
            }

            // One encryption box covers the whole manifest: encrypted, 8-byte initialization
            // vectors, and the key id taken from the same header that forms the protection
            // element's data.
            TrackEncryptionBox[] trackEncryptionBoxes = new TrackEncryptionBox[1];
            int initializationVectorSize = 8;
            trackEncryptionBoxes[0] =
                    new TrackEncryptionBox(true, null, initializationVectorSize,
                            extractKeyId(streamingManifest.getProtectionHeader()),
                            0, 0, null);

            protectionElement =
                    new SsManifest.ProtectionElement(UUID.fromString(uuid),
                            streamingManifest.getProtectionHeader(),
                            trackEncryptionBoxes);

        }

        // A missing look-ahead count is passed as 0.
        Long lookAheadCount = streamingManifest.getLookAheadCount();

        SsManifest ssManifest =
                new SsManifest(1, 1, streamingManifest.getTimeScale(),
                        streamingManifest.getDuration(),
                        streamingManifest.getDvrWindowLength(),
                        lookAheadCount == null ? 0 : lookAheadCount.intValue(),
                        streamingManifest.isLive(),
                        protectionElement,
                        buildStreamElements(shouldUseTrackUrls, streamingManifest, qualityLevels, protectionElement));

        return ssManifest;
    }

    /**
     * Builds one DrmInitData, using the video/mp4 MIME type and the raw header, and replaces each
     * audio and video format in the array with a copy that carries it. Text formats are left
     * without DRM data.
     */
    private static void applyDrmInitData(SsManifest.StreamElement[] streamElements, SsManifest.ProtectionElement protectionElement) {
        DrmInitData drmInitData =
                new DrmInitData(new DrmInitData.SchemeData(protectionElement.uuid,
                        MimeTypes.VIDEO_MP4, protectionElement.data));
        for (SsManifest.StreamElement streamElement : streamElements) {
            if (streamElement.type != C.TRACK_TYPE_TEXT) {
                for (int i = 0; i < streamElement.formats.length; i++) {
                    Format format = streamElement.formats[i];
                    format = format.copyWithDrmInitData(drmInitData);
                    streamElement.formats[i] = format;
                }
            }
        }
    }

    private static SsManifest.StreamElement[] buildStreamElements(
            boolean shouldUseTrackUrls, ClientManifest streamingManifest,
            List<VideoQualityLevel> qualityLevels, SsManifest.ProtectionElement protectionElement) {

        ArrayList<SsManifest.StreamElement> streamElementArrayList =
                new ArrayList<SsManifest.StreamElement>();

        String baseUrl = streamingManifest.getUrl().toString();

        // With track URLs off, the manifest URL is cut to its base plus a trailing slash; a URL
        // that cannot be converted becomes a DRMAgentException with INVALID_STATE. Both calls
        // shown here pass true, so the full manifest URL is used.
        if (!shouldUseTrackUrls) {
            try {
                URI uri = streamingManifest.getUrl().toURI();
                baseUrl =
                        UriUtils.toBaseUrl(uri) + '/';
            } catch (Exception e) {
                throw new DRMAgentException("Could not convert URL to URI", DRMError.INVALID_STATE);
            }
        }


        if (!streamingManifest.isAudioOnly()) {
            NativeTrack videoTrack = streamingManifest.getVideoTrack();

            // The track needs at least one segment, because the last segment's end time is read
            // via size() - 1 and an empty list throws.
            List<NativeSegment> videoSegments = videoTrack.getSegments();
            SsManifest.StreamElement videoStreamElement =
                    new SsManifest.StreamElement(
                            baseUrl, videoTrack.getName(),
                            C.TRACK_TYPE_VIDEO,
                            null,
                            videoTrack.getTimescale().intValue(),
                            videoTrack.getLanguage(),
                            nullToZero(videoTrack.getMaxWidth()),
                            nullToZero(videoTrack.getMaxHeight()),
                            nullToZero(videoTrack.getDisplayWidth()),
                            nullToZero(videoTrack.getDisplayHeight()),
                            videoTrack.getDuration(),
                            buildFormats(C.TRACK_TYPE_VIDEO, videoTrack, selectBitrates(videoTrack, qualityLevels)),
                            getChunkTimes(videoTrack),
                            videoSegments.get(videoSegments.size() - 1).getEndTime());

            streamElementArrayList.add(videoStreamElement);
        }

        List<NativeTrack> audioTracks = streamingManifest.getAudioNativeTracks();
        for (NativeTrack nativeTrack : audioTracks) {
            // Audio tracks whose FourCC fails MediaPlayerHelper.isCodecAllowed get no stream
            // element at all.
            if (MediaPlayerHelper.isCodecAllowed(nativeTrack.getFourCc())) {
                List<NativeSegment> audioSegments = nativeTrack.getSegments();
                SsManifest.StreamElement audioStreamElement =
                        new SsManifest.StreamElement(
                                baseUrl,
                                nativeTrack.getName(),
                                C.TRACK_TYPE_AUDIO,
                                null,
                                nativeTrack.getTimescale().intValue(),
                                nativeTrack.getLanguage(),
                                nativeTrack.getMaxSize().intValue(),
                                0, 0, 0,
                                nativeTrack.getDuration(),
                                buildFormats(C.TRACK_TYPE_AUDIO, nativeTrack, selectBitrates(nativeTrack, Collections.<VideoQualityLevel>emptyList())),
                                getChunkTimes(nativeTrack),
                                audioSegments.get(audioSegments.size() - 1).getEndTime());

                streamElementArrayList.add(audioStreamElement);
            }
        }

        List<NativeTrack> textTracks = streamingManifest.getTextTracks();
        for (NativeTrack nativeTrack : textTracks) {
            SsManifest.StreamElement textStreamElement =
                    new SsManifest.StreamElement(
                            baseUrl,
                            nativeTrack.getName(),
                            C.TRACK_TYPE_TEXT,
                            null,
                            nativeTrack.getTimescale().intValue(),
                            nativeTrack.getLanguage(),
                            nativeTrack.getMaxSize().intValue(),
                            0, 0, 0,
                            nativeTrack.getDuration(),
                            buildFormats(C.TRACK_TYPE_TEXT, nativeTrack, selectBitrates(nativeTrack, Collections.<VideoQualityLevel>emptyList())),
                            getChunkTimes(nativeTrack),
                            0L);

            streamElementArrayList.add(textStreamElement);
        }

        SsManifest.StreamElement[] manifestStreamElements =
                streamElementArrayList.toArray(new SsManifest.StreamElement[streamElementArrayList.size()]);

        // Apply DRM Init Data
        if (protectionElement != null) {
            applyDrmInitData(manifestStreamElements, protectionElement);
        }

        return manifestStreamElements;
    }

    /**
     * With no levels, or with only an AUDIO_ONLY level, every format bitrate of the track is
     * allowed. Otherwise each level adds its bitrate once for every format that matches it. For
     * example, formats of 300000, 800000 and 1500000 with levels 800000 and 2000000 give [800000].
     * Unmatched levels add nothing, so the result can be empty, and then the track gets no
     * formats.
     */
    private static List<Integer> selectBitrates(NativeTrack streamNativeTrack, List<VideoQualityLevel> qualityLevels) {
        ArrayList<Integer> allowedBitrates = new ArrayList<Integer>();
        if (qualityLevels.isEmpty()
                || (qualityLevels.size() == 1
                && qualityLevels.get(0).mVideoProfile == DRMContent.VideoProfile.AUDIO_ONLY)) {

            for (NativeStreamFormat dtyStreamFormat : streamNativeTrack.getStreamFormats()) {
                allowedBitrates.add(dtyStreamFormat.getBitrate());
            }
        } else {

            for (VideoQualityLevel level : qualityLevels) {
                for (NativeStreamFormat dtyStreamFormat : streamNativeTrack.getStreamFormats()) {

                    if (level.mBitRate == dtyStreamFormat.getBitrate().intValue()) {
                        allowedBitrates.add(level.mBitRate);
                    }
                }
            }

        }
        return allowedBitrates;
    }

    private static int nullToZero(Integer a) {
        return a == null ? 0 : a;
    }

    private static Format[] buildFormats(int trackType, NativeTrack dtyTrack,
            List<Integer> allowedBitrates) {
        ArrayList<Format> formatArrayList = new ArrayList<Format>();

        List<NativeStreamFormat> nativeStreamFormats = dtyTrack.getStreamFormats();
        for (NativeStreamFormat nativeStreamFormat : nativeStreamFormats) {
            // contains compares boxed Integers with equals, so matching is by value.
            if (allowedBitrates.contains(nativeStreamFormat.getBitrate())) {

                byte[] avc8CsdBox = nativeStreamFormat.getCodecPrivateData();
                List<byte[]> initData = new ArrayList<byte[]>();
                // Codec private data is split into NAL units when splitNalUnits recognises them;
                // otherwise the whole blob is kept as one entry. Without codec private data,
                // initData stays empty.
                if (avc8CsdBox != null) {
                    byte[][] split = CodecSpecificDataUtil.splitNalUnits(avc8CsdBox);
                    if (split == null) {
                        initData.add(avc8CsdBox);
                    } else {
                        Collections.addAll(initData, split);
                    }
                }

                String fourCC = nativeStreamFormat.getFourCc();
                Format formatToAdd = null;

                switch (trackType) {
                    case C.TRACK_TYPE_AUDIO:
                        // The format id is the stream index as a string, with a missing index
                        // giving "0"; missing bitrate, channel count and sample rate also become
                        // 0.
                        formatToAdd =
                                Format.createAudioSampleFormat(String.valueOf(nullToZero(nativeStreamFormat.getIndex())),
                                        SmoothStreamingUtils.getMimeType(fourCC), null, nullToZero(nativeStreamFormat.getBitrate()),
                                        Format.NO_VALUE, nullToZero(nativeStreamFormat.getChannels()), nullToZero(nativeStreamFormat.getSampleRate()),
                                        initData,
                                        null,
                                        Format.NO_VALUE, null);
                        break;
                    case C.TRACK_TYPE_VIDEO:
                        formatToAdd =
                                Format.createVideoSampleFormat(String.valueOf(nullToZero(nativeStreamFormat.getIndex())),
                                        SmoothStreamingUtils.getMimeType(fourCC), null, nullToZero(nativeStreamFormat.getBitrate()),
                                        Format.NO_VALUE, nullToZero(nativeStreamFormat.getMaxWidth()),
                                        nullToZero(nativeStreamFormat.getMaxHeight()),
                                        -1.0F,
                                        initData, null);

                        break;
                    case C.TRACK_TYPE_TEXT:
                        // Text formats get only the id, MIME type and bitrate; the collected
                        // initData is not used.
                        formatToAdd =
                                Format.createTextSampleFormat(String.valueOf(nullToZero(nativeStreamFormat.getIndex())),
                                        SmoothStreamingUtils.getMimeType(fourCC), null, nullToZero(nativeStreamFormat.getBitrate()),
                                        Format.NO_VALUE,
                                        null,
                                        Format.NO_VALUE, null);
                        break;
                }
                // A track type other than these three would add null; buildStreamElements only
                // passes audio, video and text.
                formatArrayList.add(formatToAdd);
            }
        }

        return formatArrayList.toArray(new Format[formatArrayList.size()]);
    }

    /**
     * Returns the start time of each segment in order; the chunk count only sizes the list, so the
     * result's length is the number of segments.
     */
    private static List<Long> getChunkTimes(NativeTrack appleTrack) {
        ArrayList<Long> chunkTimes = new ArrayList<Long>(appleTrack.getChunkCount().intValue());
        for (NativeSegment appleSegment : appleTrack.getSegments()) {
            chunkTimes.add(appleSegment.getStartTime());
        }

        return chunkTimes;
    }

}
