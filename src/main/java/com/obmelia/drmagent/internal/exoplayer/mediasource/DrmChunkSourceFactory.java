/*
 * Creates Smooth Streaming chunk sources for the preparer's media source. Each one reads its
 * chunks through a new Mp4DataSource built from the preparer's content and is bound to the
 * preparer's player.
 */
package com.obmelia.drmagent.internal.exoplayer.mediasource;

import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

final class DrmChunkSourceFactory extends DefaultSsChunkSource.Factory {
    /**
     * Preparer whose content and player are read through its static accessors each time a chunk
     * source is created.
     */
    public final DrmMediaSourcePreparer outer;

    public DrmChunkSourceFactory(DrmMediaSourcePreparer preparer, DataSource.Factory dataSourceFactory) {
        super(dataSourceFactory);
        outer = preparer;
    }

    public final SsChunkSource createChunkSource(LoaderErrorThrower errorThrower, SsManifest manifest, int elementIndex, TrackSelection trackSelection, TransferListener transferListener) {

        // A fresh Mp4DataSource per call gives each chunk source its own fragment buffer and read
        // offset.
        return new DrmSsChunkSource(DrmMediaSourcePreparer.getPlayerSession(outer), manifest, elementIndex, trackSelection, new Mp4DataSource(DrmMediaSourcePreparer.getSourceContent(outer)));
    }
}
