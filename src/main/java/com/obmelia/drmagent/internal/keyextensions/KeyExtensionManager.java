/*
 * Turns the key information attached to segments during playlist parsing into a KeyInformation for
 * one segment of a DRM content. getKeyInformation looks up the requested location in the content's
 * HLS media playlist and reads the MediaSegmentEntry stored on that segment. If there is none, it
 * falls back to a PlayReady payload under the default ID in the key data map. It then derives the
 * IV and DRM header and attaches a cached DRMContent. setKeyData must be called with a non-null
 * map before getKeyInformation, because the fallback path calls keyData.isEmpty().
 */
package com.obmelia.drmagent.internal.keyextensions;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionInformation.KeyData;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionInformation.MediaSegmentEntry;
import com.obmelia.drmagent.internal.media.MediaSegment;
import com.obmelia.drmagent.internal.streaming.hls.HlsManifest;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;

import java.util.Arrays;
import java.util.Map;

public final class KeyExtensionManager
{
    /**
     * Result handed back per segment. equals and hashCode cover the header, IV, cipher name and
     * headless type but not drmContentInstance, so results for segments sharing a key compare
     * equal.
     */
    public static class KeyInformation
    {
        public DRMContent drmContentInstance;

        public KeyExtensionType headlessType = KeyExtensionType.NONE;

        public byte[] iv;

        public String encryptionMethod;

        /**
         * The DRM header that can be used to create the {@code drmContentInstance}.
         */
        public byte[] drmHeader;

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
                return true;

            if (!(other instanceof KeyInformation))
                return false;

            KeyInformation that = (KeyInformation) other;

            if (!Arrays.equals(drmHeader, that.drmHeader))
                return false;
            if (encryptionMethod != null ? !encryptionMethod.equals(that.encryptionMethod) : that.encryptionMethod != null)
                return false;
            if (!Arrays.equals(iv, that.iv))
                return false;
            if (headlessType != that.headlessType)
                return false;

            return true;
        }

        /**
         * Exposes the enum position as an int: NONE is 0, KRYPTON 1 and MS_PR_HLS 2, so reordering
         * the enum changes these values.
         */
        public int getHeadlessType()
        {
            return headlessType.ordinal();
        }

        @Override
        public int hashCode()
        {
            int result = iv != null ? Arrays.hashCode(iv) : 0;
            result = 31 * result + (drmHeader != null ? Arrays.hashCode(drmHeader) : 0);
            result = 31 * result + (encryptionMethod != null ? encryptionMethod.hashCode() : 0);
            result = 31 * result + headlessType.ordinal();
            return result;
        }
    }

    /**
     * Declaration order matters because getHeadlessType and hashCode use ordinal().
     */
    public enum KeyExtensionType
    {
        NONE, KRYPTON, MS_PR_HLS
    }

    private static String TAG = "KeyExtensionManager";

    private KeyExtensionType extensionType = KeyExtensionType.NONE;
    private Map<String, KeyData> keyData;

    public final KeyExtensionType getExtensionType()
    {
        return extensionType;
    }

    public final void setExtensionType(final KeyExtensionType extensionType)
    {
        this.extensionType = extensionType;
    }

    public final void setKeyData(final Map<String, KeyData> keyData)
    {
        this.keyData = keyData;
    }

    public final KeyInformation getKeyInformation(final DRMContent self, final String location)
    {
        final DRMContentImpl contentImpl = (DRMContentImpl) self;

        final HlsManifest manifest = (HlsManifest) contentImpl.getMediaManifest();

        final HlsPlaylist2 mediaPlaylist = manifest.getMediaPlaylist();

        MediaSegment mediaSegment = null;

        try
        {
            // A lookup failure is reported to the content through signalError, using the
            // DRMAgentException's own error or UNEXPECTED_CONTENT_ERROR; mediaSegment then stays
            // null and the method returns null.
            mediaSegment = mediaPlaylist.findSegment(location);
        }
        catch (Exception e)
        {
            final DRMError drmError = e instanceof DRMAgentException ? ((DRMAgentException) e).getDRMError() : DRMError.UNEXPECTED_CONTENT_ERROR;
            contentImpl.signalError(drmError, e);
        }

        if (mediaSegment != null)
        {
            final MediaSegmentEntry _mse = MediaSegmentEntry.class.cast(mediaSegment.getAttribute("KEY_INFORMATION_TAG"));

            KeyExtensionInformation info = null;

            // No entry means the parser attached no key to this segment. A segment marked clear,
            // or an empty key map, yields null; otherwise only an MS_PR_HLS payload under the
            // default ID yields headless info, and that info has no baseIV.
            if (_mse == null)
            {
                boolean doReturn = false;

                if (mediaSegment.getAttribute("KEY_EXTENSIONS_CLEAR_SEGMENT") != null)
                {
                    doReturn = true;
                }
                else if (keyData.isEmpty())
                {
                    mediaSegment.getLocation();
                    doReturn = true;
                }
                else
                {
                    final KeyData kData = keyData.get("00000000-0000-0000-0000-000000000000");

                    if (kData != null && kData.type == KeyExtensionType.MS_PR_HLS)
                    {
                        info = new KeyExtensionInformation();
                        info.keyData = kData;
                        info.encryptionMethod = "AES-128-CTR";
                        info.headlessType = KeyExtensionType.MS_PR_HLS;
                    }
                }

                if (doReturn)
                {
                    return null;
                }
            }
            else
            {
                info = _mse.keyInfo;
            }

            // Reached with null when the key map has entries but none of MS_PR_HLS type under the
            // default ID.
            if (info == null)
            {
                return null;
            }

            final KeyInformation kInfo = new KeyInformation();

            kInfo.encryptionMethod = info.encryptionMethod;
            kInfo.headlessType = info.headlessType;

            // Only AES-128-CTR gets an IV, a header and a content instance; any other method
            // returns a KeyInformation holding just the cipher name and headless type.
            if ("AES-128-CTR".equals(kInfo.encryptionMethod))
            {
                switch (info.headlessType)
                {
                    case KRYPTON:
                    {
                        // calculate IV
                        final byte[] baseIV = info.baseIV;

                        // _mse is non-null here, because a KRYPTON headlessType only comes from an
                        // entry the parser attached to the segment.
                        final int sequenceIndex = _mse.index;

                        final byte[] __vba = new byte[8];

                        System.arraycopy(baseIV, 0, __vba, 0, 8);

                        // The first eight base IV bytes are read as a long, the segment index is
                        // added, and the sum is written back. For example, if those bytes read as
                        // 100 and the index is 7, the first half encodes 107, while bytes 8 to 15
                        // are copied unchanged.
                        final byte[] segmentIV = DrmAgentUtils.longToBytes(DrmAgentUtils.bytesToLong(__vba) + sequenceIndex);

                        final byte[] finalIV = new byte[16];

                        System.arraycopy(segmentIV, 0, finalIV, 0, 8);
                        System.arraycopy(baseIV, 8, finalIV, 8, 8);

                        kInfo.iv = finalIV;
                    }
                    // KRYPTON falls through to here, so both kinds use the stored payload as the
                    // DRM header.
                    case MS_PR_HLS:
                    {
                        kInfo.drmHeader = info.keyData.key;

                        break;
                    }
                }

                final KeyData keyData = info.keyData;

                // The content is created once per KeyData from the first header seen, then reused
                // for later segments sharing that KeyData.
                if (keyData.content == null)
                {
                    keyData.content = DRMContentImpl.copyWithHeader(contentImpl, kInfo.drmHeader);
                }

                kInfo.drmContentInstance = info.keyData.content;
            }

            return kInfo;
        }

        return null;
    }
}
