package com.obmelia.drmagent.internal.playlist;

import com.obmelia.drmagent.internal.media.MediaSegment;

import java.net.URL;

/**
 * A listener which can be configured with a {@link HlsPlaylist2} instance.
 */
public interface PlaylistListener {

    /**
     * Invoked when playlist processing is about to begin.
     */
    public void onStart();

    /**
     * Invoked when a variant playlist has been parsed.
     *
     * @param playlist the parsed playlist.
     */
    public HlsPlaylist2 onVariantParsed(HlsPlaylist2 playlist);

    /**
     * Invoked when a playlist has been parsed.
     */
    public void onPlaylistParsed(HlsPlaylist2 playlist);

    /**
     * Invoked when a media playlist has been parsed.
     *
     * @param playlist the parsed playlist.
     */
    public HlsPlaylist2 onMediaPlaylistParsed(HlsPlaylist2 playlist);

    /**
     * Invoked when a segment has been parsed from a playlist
     * @param segment the segment that has been parsed
     */
    public void onSegment(MediaSegment segment);

    /**
     * Invoked when a non-fatal warning or error is detected.
     * @param warning the warning message
     */
    public void onWarning(String warning);

    /**
     * Invoked when a segment URL is parsed.
     * @param segmentUrl the full segment URL.
     * @param duration the segment duration
     */
    public void onSegmentUrl(URL segmentUrl, int duration);

    /**
     * Invoked to determine whether the listener is currently disabled.
     */
    public boolean isDisabled();

    /**
     * Invoked to set the current retry count
     * @param retryCount
     */
    public void setRetryCount(int retryCount);

    /**
     * Sets the number of errors encountered.
     * @param errorCount
     */
    void setErrorCount(int errorCount);

    /**
     * Stores a level value; the adapter's default is 3.
     */
    void setLevel(int level);

    /**
     * Invoked to disable that listener with the specified reason.
     * @param message The message why this listener has been disabled
     */
    void disable(String message);

}
