/*
 * Maps the first bytes of text data to the byte order mark they carry, if any, so that readers can
 * choose a decoding.
 */
package com.obmelia.drmagent.internal.media;

/**
 * The byte order mark at the start of text data, as the subtitle and XML readers detect it.
 */
public enum BomEncoding {
    NONE, UTF8, UTF16_BE, UTF16_LE, UTF32_BE, UTF32_LE;

    /** The mark that data starts with; NONE when it has none (or is null). UTF-32 is tested before UTF-16. */
    public static BomEncoding detect(byte[] data) {
        if (data == null) {
            return NONE;
        }
        // Order matters because the UTF-32 LE mark FF FE 00 00 begins with the UTF-16 LE mark FF
        // FE. Data FF FE 00 00 gives UTF32_LE, while FF FE 41 00 gives UTF16_LE.
        if (startsWith(data, 0x00, 0x00, 0xFE, 0xFF)) {
            return UTF32_BE;
        }
        if (startsWith(data, 0xFF, 0xFE, 0x00, 0x00)) {
            return UTF32_LE;
        }
        if (startsWith(data, 0xEF, 0xBB, 0xBF)) {
            return UTF8;
        }
        if (startsWith(data, 0xFE, 0xFF)) {
            return UTF16_BE;
        }
        if (startsWith(data, 0xFF, 0xFE)) {
            return UTF16_LE;
        }
        return NONE;
    }

    private static boolean startsWith(byte[] data, int... mark) {
        // Data shorter than the mark never matches, so an empty array gives NONE.
        if (data.length < mark.length) {
            return false;
        }
        for (int i = 0; i < mark.length; i++) {
            // Java bytes are signed, so each byte is masked to 0..255 first: 0xFE is stored as -2
            // and compares as 254.
            if ((data[i] & 0xFF) != mark[i]) {
                return false;
            }
        }
        return true;
    }
}
