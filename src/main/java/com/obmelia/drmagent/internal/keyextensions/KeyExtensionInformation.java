/*
 * Holds the per-key parameters that the key-extension parser builds from playlist tags and that
 * the manager later reads for each segment: a key ID, the shared KeyData payload, the cipher name,
 * a base IV and the extension kind. MediaSegmentEntry ties one segment to such an entry and adds
 * an IV counter. KeyData lets several entries share one payload and one lazily created DRM content
 * instance.
 */
package com.obmelia.drmagent.internal.keyextensions;

import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionManager.KeyExtensionType;

import java.util.Arrays;

public final class KeyExtensionInformation
{
    /**
     * Stored on a segment under KEY_INFORMATION_TAG; several segments may point at the same
     * keyInfo and differ only in index.
     */
    public static final class MediaSegmentEntry
    {
        /**
         * Counter added to the first eight bytes of keyInfo.baseIV to derive a per-segment IV for
         * KRYPTON content.
         */
        public int index;

        public String uri;

        public KeyExtensionInformation keyInfo;

        @Override
        public final String toString()
        {
            final StringBuilder sb = new StringBuilder();
            sb.append("MediaSegmentEntry");
            sb.append("{_index=").append(index);
            sb.append(", _uri='").append(uri).append('\'');
            sb.append('}');
            // Appends Object.toString, so the class name and identity hash follow; keyInfo is left
            // out.
            sb.append(' ').append(super.toString());
            return sb.toString();
        }
    }

    /**
     * Payload decoded from an init or header tag; entries registered under the same ID share this
     * object.
     */
    public static final class KeyData
    {
        public byte[] key;

        public KeyExtensionType type;

        /**
         * Left null on construction, then filled on first use and reused by every entry holding
         * this KeyData.
         */
        public DRMContentImpl content;

        public KeyData(final KeyExtensionType type, final byte[] key)
        {
            this.key = key;
            this.type = type;
        }
    }

    public String keyId;

    public KeyData keyData;

    public String encryptionMethod;

    public byte[] baseIV;

    public boolean usesDefaultIv = false;

    public KeyExtensionType headlessType = KeyExtensionType.NONE;

    @Override
    public final boolean equals(final Object o)
    {
        if (this == o) return true;
        if (!(o instanceof KeyExtensionInformation)) return false;

        final KeyExtensionInformation that = (KeyExtensionInformation) o;

        if (usesDefaultIv != that.usesDefaultIv) return false;
        if (keyId != null ? !keyId.equals(that.keyId) : that.keyId != null) return false;
        // KeyData does not override equals, so this compares by identity: two entries match only
        // if they share the same KeyData object.
        if (keyData != null ? !keyData.equals(that.keyData) : that.keyData != null) return false;
        if (encryptionMethod != null ? !encryptionMethod.equals(that.encryptionMethod) : that.encryptionMethod != null)
            return false;
        if (!Arrays.equals(baseIV, that.baseIV)) return false;
        return headlessType == that.headlessType;
    }

    @Override
    public final int hashCode()
    {
        int result = keyId != null ? keyId.hashCode() : 0;
        result = 31 * result + (keyData != null ? keyData.hashCode() : 0);
        result = 31 * result + (encryptionMethod != null ? encryptionMethod.hashCode() : 0);
        result = 31 * result + (Arrays.hashCode(baseIV));
        result = 31 * result + (usesDefaultIv ? 1 : 0);
        result = 31 * result + (headlessType != null ? headlessType.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("KeyExtensionInformation");
        sb.append("{mBaseIV=").append(baseIV);
        sb.append(", mID='").append(keyId).append('\'');
        sb.append(", mKeyData=").append(keyData);
        sb.append(", mEncMethod='").append(encryptionMethod).append('\'');
        sb.append(", mUsesDefaultIV=").append(usesDefaultIv);
        sb.append(", mHeadlessType=").append(headlessType);
        sb.append('}');
        return sb.toString();
    }
}
