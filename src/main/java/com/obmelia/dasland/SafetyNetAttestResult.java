/*
 * Wraps native calls: generateNonce returns native nonce bytes, and parseAttestResult passes a JWS
 * string's bytes to native code for a verdict. The constructor loads the library.
 */
package com.obmelia.dasland;

/**
 * SafetyNetAttestResult class.
 */
class SafetyNetAttestResult {

    public SafetyNetAttestResult() throws RuntimeException {
        NativeLibraryLoader.load();
    }

    public static byte[] generateNonce() {
        return nativeGenerateNonce();
    }

    public boolean parseAttestResult(String jwsAttestResult) {
        return nativeIsDeviceCompatible(jwsAttestResult.getBytes());
    }

    private native boolean nativeIsDeviceCompatible(byte[] attestResult);

    private static native byte[] nativeGenerateNonce();
}
