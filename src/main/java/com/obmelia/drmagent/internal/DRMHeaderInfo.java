/*
 * Pairs a DRM header's bytes, key id, track ids and IV size with a native handle. bind stores the
 * handle, unbind resets it to 0, and isBound tests for non-zero, so 0 always means unbound.
 */
package com.obmelia.drmagent.internal;

import java.util.Collections;
import java.util.List;

/**
 * One DRM header of a content (a PlayReady header, a PSSH box or an MP4 track's key data), and
 * the native handle it is bound to while the content is open.
 */
public final class DRMHeaderInfo {
    /**
     * keyId is the one descriptive field left non-final, so it can be set after construction.
     */
    public String keyId;
    public final byte[] headerData;
    public final List<Integer> trackIds;
    public final int ivSize;
    private long nativeHandlePointer;

    public DRMHeaderInfo(byte[] headerData) {
        // Header-only form: a null key id, an empty immutable track list and IV size 0.
        this(null, Collections.<Integer>emptyList(), 0, headerData);
    }

    public DRMHeaderInfo(String keyId, List<Integer> trackIds, int ivSize, byte[] headerData) {
        this.keyId = keyId;
        this.trackIds = trackIds;
        this.ivSize = ivSize;
        this.headerData = headerData;
    }

    public void bind(long nativeHandlePointer) {
        this.nativeHandlePointer = nativeHandlePointer;
    }

    public void unbind() {
        nativeHandlePointer = 0;
    }

    public boolean isBound() {
        return nativeHandlePointer != 0;
    }

    public long getNativeHandlePointer() {
        return nativeHandlePointer;
    }
}
