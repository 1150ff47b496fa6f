/*
 * Maps each recognised content kind to its MIME type string, read through getContentType; all four
 * are M3U playlist types.
 */
package com.obmelia.drmagent;

/** MIME types of the content the agent recognises. */
public enum DRMContentType {
    DRM_MIMETYPE_M3U("audio/x-mpegurl"),
    DRM_MIMETYPE_M3U8_APPLE("application/vnd.apple.mpegurl"),
    DRM_MIMETYPE_M3U_AUDIO_ONLY("audio/mpegurl"),
    DRM_MIMETYPE_M3U_ALT("application/x-mpegurl");

    private final String mContentType;

    DRMContentType(String contentType) {
        mContentType = contentType;
    }

    public String getContentType() {
        return mContentType;
    }
}
