/*
 * Decoding goes through java.util.Base64's MIME decoder, which drops characters outside the
 * alphabet; encoding uses the standard alphabet, padded, on one line.
 */
package com.obmelia.drmagent.utils;

/**
 * Base64 for the agent's manifests, headers and reports. Decoding skips characters outside the
 * alphabet (line breaks and spaces in XML text).
 */
public final class Base64 {
    public static final int DEFAULT = 0;

    private Base64() {
    }

    public static byte[] decode(String s) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }

    public static String encodeBytes(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
