/*
 * Listens to HLS playlist parsing and reads KRYPTON and PlayReady tags, handled in onWarning, into
 * a map of key payloads and a current key entry. Each later segment gets either a
 * MediaSegmentEntry pointing to the current entry with an IV counter, or a clear marker while a
 * clear-text count lasts. When a playlist finishes, the key map is published on it under
 * KEY_EXTENSIONS_KEY_DATA. segmentIndex, sequenceOffset and clearSegmentsRemaining are state
 * shared between tag handling and segment callbacks, so tags must arrive before the segments they
 * govern.
 */
package com.obmelia.drmagent.internal.keyextensions;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionInformation.MediaSegmentEntry;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionManager.KeyExtensionType;
import com.obmelia.drmagent.internal.media.MediaSegment;
import com.obmelia.drmagent.internal.playlist.AttributeParser;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;
import com.obmelia.drmagent.internal.playlist.PlaylistListenerAdapter;
import com.obmelia.drmagent.utils.Base64;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KeyExtensionParser extends PlaylistListenerAdapter
{
    /**
     * Keyed by the tag's ID, or the default ID when none is given; a later tag with the same ID
     * replaces the earlier payload.
     */
    private Map<String, KeyExtensionInformation.KeyData> keyDataMap = new HashMap<>();
    private KeyExtensionInformation currentEntry = null;
    private int clearSegmentsRemaining = 0;
    /**
     * Counts segments since the last KRYPTON-KEY tag, clear ones included.
     */
    private int segmentIndex = 0;
    /**
     * Incremented by onStart, and reset to zero by onSegmentUrl, onPlaylistParsed and each
     * KRYPTON-KEY tag.
     */
    private int sequenceOffset = 0;

    private String version;

    private final List<String> supportedVersions = Arrays.asList("2.0");

    private KeyExtensionType extensionType = KeyExtensionType.NONE;

    @Override
    public final void onSegmentUrl(final URL url, final int segmentNumber)
    {
        sequenceOffset = 0;

        super.onSegmentUrl(url, segmentNumber);
    }

    @Override
    public final void onPlaylistParsed(final HlsPlaylist2 playlist)
    {
        sequenceOffset = 0;

        if (!keyDataMap.isEmpty())
        {
            // If the playlist already holds a non-empty map, its contents are replaced in place,
            // so holders of that map see the new keys. Otherwise the parser's own map is stored,
            // so later tags also show up there.
            @SuppressWarnings("unchecked")
            final Map<String, KeyExtensionInformation.KeyData> map = Map.class.cast(playlist.getAttribute("KEY_EXTENSIONS_KEY_DATA"));

            if (map != null && !map.isEmpty())
            {
                map.clear();
                map.putAll(keyDataMap);
            }
            else
            {
                playlist.setAttribute("KEY_EXTENSIONS_KEY_DATA", keyDataMap);
            }
        }

        super.onPlaylistParsed(playlist);
    }

    @Override
    public final HlsPlaylist2 onMediaPlaylistParsed(final HlsPlaylist2 playlist)
    {
        // A copy is stored here, so later tags do not change what this media playlist holds.
        playlist.setAttribute("KEY_EXTENSIONS_KEY_DATA", new HashMap<>(keyDataMap));

        return super.onMediaPlaylistParsed(playlist);
    }

    @Override
    public final void onStart()
    {
        sequenceOffset += 1;
    }

    @Override
    public final void onSegment(final MediaSegment mediaSegment)
    {
        if (clearSegmentsRemaining == 0)
        {
            if (currentEntry != null)
            {
                final int segmentNo = mediaSegment.getSegmentNumber();

                // Example: with usesDefaultIv false, segmentIndex 2 and sequenceOffset 1 give
                // index 3; with it true, segment number 10 and offset 1 give 9.
                final int index = currentEntry.usesDefaultIv ? segmentNo - sequenceOffset : segmentIndex + sequenceOffset;

                final MediaSegmentEntry mse = new MediaSegmentEntry();

                mse.index = index;
                mse.keyInfo = currentEntry;

                mediaSegment.setAttribute("KEY_INFORMATION_TAG", mse);
            }
        }
        else
        {
            // A clear segment gets no key entry even if currentEntry is set, yet segmentIndex
            // still advances below, which shifts the IV counters of later segments.
            clearSegmentsRemaining -= 1;

            mediaSegment.setAttribute("KEY_EXTENSIONS_CLEAR_SEGMENT", Boolean.TRUE);
        }

        segmentIndex += 1;

        super.onSegment(mediaSegment);
    }

    @Override
    public final void onWarning(final String entry)
    {
        try
        {
            if (entry.startsWith("#EXT-X-KRYPTON-VERSION"))
            {
                if (supportedVersions.contains(version = getTagValue(entry)))
                {
                    // that is OK :)
                }
                else
                {
                    // Thrown for any version other than 2.0; the catch below rewraps it as
                    // MEDIA_DESCRIPTOR_PARSE_ERROR.
                    throw new DRMAgentException("Not supported version of KRYPTON found (" + entry + "); supported versions: " + supportedVersions + ".", DRMError.UNEXPECTED_CONTENT_ERROR);
                }
            }
            else if (entry.startsWith("#EXT-X-KRYPTON-INIT"))
            {
                extensionType = KeyExtensionType.KRYPTON;

                final Map<String, HlsPlaylist2.Attribute> attributes = HlsPlaylist2.parseAttributes(entry);

                AttributeParser.requireAttribute(attributes, "SYSTEM");
                AttributeParser.requireAttribute(attributes, "PAYLOAD");

                // An INIT tag only registers a payload; a KEY tag naming the same ID must come
                // after it, or findKeyData fails.
                final String keyId = AttributeParser.getAttributeOrDefault(attributes, "ID", "00000000-0000-0000-0000-000000000000");
                final byte[] keyData = Base64.decode(AttributeParser.getRequiredAttribute(attributes, "PAYLOAD")); // in base64

                putKeyData(keyId, KeyExtensionType.KRYPTON, keyData);
            }
            else if (entry.startsWith("#EXT-X-KRYPTON-KEY"))
            {
                final Map<String, HlsPlaylist2.Attribute> attributes = HlsPlaylist2.parseAttributes(entry);

                extensionType = KeyExtensionType.KRYPTON;

                // A new key restarts both counters, so IV indexes count from this tag.
                segmentIndex = 0;
                sequenceOffset = 0;

                AttributeParser.requireAttribute(attributes, "IV");

                final String iv = AttributeParser.getRequiredAttribute(attributes, "IV");
                final String id = AttributeParser.getAttributeOrDefault(attributes, "ID", "00000000-0000-0000-0000-000000000000");

                // A KRYPTON-VERSION tag must come before this tag so that version is set. For
                // version 2.0, an IV whose last sixteen hex digits are zero is rejected as an
                // eight-byte IV.
                if (version.equals("2.0") && iv.endsWith("0000000000000000"))
                {
                    throw new DRMAgentException("8-bytes IV not supported for Krytpon V 2.0; found IV (" + iv + ").", DRMError.UNEXPECTED_CONTENT_ERROR);
                }

                final KeyExtensionInformation ki = new KeyExtensionInformation();

                ki.keyData = this.findKeyData(id);
                ki.encryptionMethod = "AES-128-CTR";
                // The first two characters of the IV, such as a 0x prefix, are dropped before hex
                // decoding.
                ki.baseIV = (iv == null) ? new byte[16] : DrmAgentUtils.hexToBytes(iv.substring(2));
                ki.headlessType = KeyExtensionType.KRYPTON;

                this.currentEntry = ki;
            }
            else if (entry.startsWith("#EXT-X-KRYPTON-CLEAR-TEXT"))
            {
                // The text after the first colon must be a decimal count; anything else fails
                // parsing and is rewrapped below.
                final int count = Integer.parseInt(getTagValue(entry));

                extensionType = KeyExtensionType.KRYPTON;
                clearSegmentsRemaining = count;
            }
            else if (entry.startsWith("#EXT-X-PLAYREADYHEADER"))
            {
                extensionType = KeyExtensionType.MS_PR_HLS;

                final String v = getTagValue(entry);
                final byte[] headerValue = Base64.decode(v);
                // PlayReady headers always use the default ID, so a second header replaces the
                // first in the map, and each one becomes the current entry for the segments that
                // follow.
                final String id = "00000000-0000-0000-0000-000000000000";

                putKeyData(id, KeyExtensionType.MS_PR_HLS, headerValue);

                final KeyExtensionInformation ki = new KeyExtensionInformation();

                ki.keyData = this.findKeyData(id);
                ki.encryptionMethod = "AES-128-CTR";
                ki.headlessType = KeyExtensionType.MS_PR_HLS;

                this.currentEntry = ki;
            }
            else
            {
                super.onWarning(entry);
            }
        }
        catch (Exception e)
        {
            // Every failure in tag handling, including the version and key-lookup errors, surfaces
            // as MEDIA_DESCRIPTOR_PARSE_ERROR with the cause kept.
            throw new DRMAgentException("Error while parsing entry: " + entry, DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR, e);
        }
    }

    private void putKeyData(final String id, final KeyExtensionType ke, final byte[] keyData)
    {
        if (keyDataMap.containsKey(id))
        {
        }

        keyDataMap.put(id, new KeyExtensionInformation.KeyData(ke, keyData));
    }

    private KeyExtensionInformation.KeyData findKeyData(final String id)
    {
        // Thrown as INVALID_STATE when no INIT tag or PlayReady header has registered this ID.
        if (!keyDataMap.containsKey(id))
        {
            throw new DRMAgentException("Key data identified by " + id + " not found in registry", DRMError.INVALID_STATE);
        }

        return keyDataMap.get(id);
    }

    private static String getTagValue(final String entry)
    {
        // With no colon, indexOf gives -1, so the whole entry is returned.
        return entry.substring(entry.indexOf(":") + 1);
    }

    public final boolean hasContent()
    {
        // True once a version tag has been seen or any payload has been registered.
        return version != null || !keyDataMap.isEmpty();
    }

    public final Map<String, KeyExtensionInformation.KeyData> getKeyDataMap()
    {
        return keyDataMap;
    }

    public final KeyExtensionType getExtensionType()
    {
        return extensionType;
    }
}
