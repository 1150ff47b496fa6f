/*
 * Carries an existing TrackSet selection together with the MP4 manifest that Mp4MediaPreparer and
 * Mp4CacheDownloader read.
 */
package com.obmelia.drmagent.internal.cache.mp4;

import com.obmelia.drmagent.internal.cache2.TrackSet;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4Manifest;

public final class Mp4Context extends TrackSet {

    public Mp4Context(TrackSet trackSet, MP4Manifest manifest) {
        super(trackSet);
        this.manifest = manifest;
    }

    public MP4Manifest manifest;

}
