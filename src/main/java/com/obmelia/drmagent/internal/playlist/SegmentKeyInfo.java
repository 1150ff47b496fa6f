package com.obmelia.drmagent.internal.playlist;

import java.net.URI;

/**
 * Stores internal metadata about segment encryption.
 */
public final class SegmentKeyInfo
{
    private String method;
    /** The URI specified by the playlist to get the key, if applicable */
    private URI uri;
    private String iv;

    public final void setMethod(final String method) {
        this.method = method;
    }
    public final void setIv(final String iv) {
        this.iv = iv;
    }
    public final void setUri(final URI uri) {
        this.uri = uri;
    }

    public final URI getUri() {
        return this.uri;
    }
    public final String getIv() {
        return this.iv;
    }

    /**
     * Only these four method names count as encrypted, compared without regard to case. A null or
     * unknown method, NONE included, gives false.
     */
    public final boolean isEncrypted() {
        return "AES-128".equalsIgnoreCase(this.method) || "SAMPLE-128".equalsIgnoreCase(this.method) || "SAMPLE-AES".equalsIgnoreCase(this.method) || "SAMPLE-AES-CTR".equalsIgnoreCase(this.method);
    }
}
