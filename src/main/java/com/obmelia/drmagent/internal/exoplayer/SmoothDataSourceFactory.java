/*
 * Supplies HTTP data sources for Smooth Streaming using the same choice as HlsDataSourceFactory: a
 * CachedHttpDataSource in download-and-play mode and an HttpDataSource2 otherwise, sharing the
 * bandwidth meter passed to the constructor.
 */
package com.obmelia.drmagent.internal.exoplayer;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.exoplayer.upstream.HttpDataSource2;

final class SmoothDataSourceFactory implements DataSource.Factory {

    private final DefaultBandwidthMeter bandwidthMeter;
    private final DRMContentImpl impl;

    public SmoothDataSourceFactory(DRMContentImpl impl, DefaultBandwidthMeter bandwidthMeter) {
        this.impl = impl;
        this.bandwidthMeter = bandwidthMeter;
    }
    @Override
    public final DataSource createDataSource() {
        // The mode is checked for each new source; both branches take the same user agent,
        // bandwidth meter and timeouts multiplied by 1000, so a readTimeout of 10 is passed as
        // 10000.
        if (impl.isDownloadAndPlay()) {
            return new CachedHttpDataSource(impl, DrmAgentUtils.getUserAgent(), bandwidthMeter,
                    DrmAgentUtils.connectTimeout * 1000,
                    DrmAgentUtils.readTimeout * 1000);
        } else {
            return new HttpDataSource2(DrmAgentUtils.getUserAgent(), bandwidthMeter,
                    DrmAgentUtils.connectTimeout * 1000,
                    DrmAgentUtils.readTimeout * 1000);
        }
    }
}
