/*
 * Base listener with no-op event callbacks. The two parse callbacks return the playlist they were
 * given unchanged. The setters store counters and a level in public fields, and disable and
 * isDisabled share the enabled flag.
 */
package com.obmelia.drmagent.internal.playlist;

import com.obmelia.drmagent.internal.media.MediaSegment;

import java.net.URL;

public abstract class PlaylistListenerAdapter implements PlaylistListener {

    /**
     * Public, so these fields can also be changed directly without the setters. level starts at 3.
     */
    public boolean enabled = true;
    public int retryCount = 0;
    public int errorCount = 0;
    public int level = 3;

    @Override
    public void setErrorCount(final int errorCount) {
        this.errorCount = errorCount;
    }

    @Override
    public void setRetryCount(final int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void setLevel(final int level) {
        this.level = level;
    }

    @Override
    public HlsPlaylist2 onVariantParsed(final HlsPlaylist2 playlist) {
        return playlist;
    }

    @Override
    public void onStart() {
        // Nothing required by default.
    }

    @Override
    public void onPlaylistParsed(HlsPlaylist2 playlist) {
        // Nothing required by default.
    }

    @Override
    public void onSegment(final MediaSegment segment) {
        // Nothing required by default.
    }

    @Override
    public void onWarning(final String message) {
        // Nothing required by default.
    }

    @Override
    public void onSegmentUrl(final URL segmentUrl, final int duration) {
        // Nothing required by default.
    }

    @Override
    public HlsPlaylist2 onMediaPlaylistParsed(final HlsPlaylist2 playlist) {
        return playlist;
    }

    /**
     * The reason is ignored. Once disabled, no method here turns the listener back on.
     */
    @Override
    public void disable(String reason) {
        this.enabled = false;
    }

    @Override
    public final boolean isDisabled() {
        // Final, so subclasses cannot detach the result from the enabled field.
        return !this.enabled;
    }
}
