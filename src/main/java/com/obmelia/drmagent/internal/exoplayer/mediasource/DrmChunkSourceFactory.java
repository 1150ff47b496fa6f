package com.obmelia.drmagent.internal.exoplayer.mediasource;

import com.obmelia.android.exoplayer.source.smoothstreaming.DefaultSsChunkSource;
import com.obmelia.android.exoplayer.source.smoothstreaming.SsChunkSource;
import com.obmelia.android.exoplayer.source.smoothstreaming.manifest.SsManifest;
import com.obmelia.android.exoplayer.trackselection.TrackSelection;
import com.obmelia.android.exoplayer.upstream.DataSource;
import com.obmelia.android.exoplayer.upstream.LoaderErrorThrower;
import com.obmelia.android.exoplayer.upstream.TransferListener;

/**
 * Chunk source factory that ignores the supplied data source factory's sources and gives each
 * stream element its own Mp4DataSource.
 */
final class DrmChunkSourceFactory extends DefaultSsChunkSource.Factory {
    public final DrmMediaSourcePreparer outer;

    public DrmChunkSourceFactory(DrmMediaSourcePreparer preparer, DataSource.Factory dataSourceFactory) {
        super(dataSourceFactory);
        outer = preparer;
    }

    /**
     * The error thrower and transfer listener are not passed on; each call creates a separate
     * Mp4DataSource, so chunk sources share no read state.
     */
    public final SsChunkSource createChunkSource(LoaderErrorThrower errorThrower, SsManifest manifest, int elementIndex, TrackSelection trackSelection, TransferListener transferListener) {

        return new DrmSsChunkSource(DrmMediaSourcePreparer.getPlayerSession(outer), manifest, elementIndex, trackSelection, new Mp4DataSource(DrmMediaSourcePreparer.getSourceContent(outer)));
    }
}
