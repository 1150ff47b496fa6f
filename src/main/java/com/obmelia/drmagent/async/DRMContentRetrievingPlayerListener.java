/*
 * Gets the player retrieved for a content, or the exception retrieval failed with; both calls name
 * the content, which tells several pending requests apart.
 */
package com.obmelia.drmagent.async;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.mediaplayer.MediaPlayer;

/** Told, on the main thread, the outcome of DRMContent.retrieveMediaPlayerAsync. */
public interface DRMContentRetrievingPlayerListener {
    void playerRetrieved(DRMContent content, MediaPlayer mediaPlayer);

    void error(DRMContent content, Exception e);
}
