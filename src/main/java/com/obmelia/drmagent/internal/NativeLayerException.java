/*
 * Exception carrying a native error code together with the DRMError that
 * NativeErrorCode.toDrmError maps it to. The raw code stays readable through
 * getOriginalNativeError.
 */
package com.obmelia.drmagent.internal;

import com.obmelia.drmagent.DRMAgentException;

/** Thrown by the native layer: the mapped DRMError and the native code it came from. */
public class NativeLayerException extends DRMAgentException {
    private final int originalNativeError;

    public NativeLayerException(String message, int originalNativeError) {
        // The mapping runs once, at construction, before the raw code is stored.
        super(message, NativeErrorCode.toDrmError(originalNativeError));
        this.originalNativeError = originalNativeError;
    }

    public int getOriginalNativeError() {
        return originalNativeError;
    }
}
