/*
 * Chooses how content bytes are fetched. Download-and-play content goes through
 * CachedHttpDataSource, which is bound to the content, and all other content goes through a plain
 * HttpDataSource2. Each factory builds a new data source on every createDataSource call.
 */
package com.obmelia.drmagent.internal.dash.exoplayer;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.exoplayer.upstream.HttpDataSource2;
import com.obmelia.drmagent.internal.exoplayer.CachedHttpDataSource;

public class DashUtils {

    public static DataSource.Factory createDataSourceFactory(final DRMContentImpl content, final DefaultBandwidthMeter bandwidthMeter) {

        if (content.isDownloadAndPlay()) {

            // Download-and-play content is read through the content-aware data source.
            return createDrmDataSourceFactory(content, bandwidthMeter);

        } else {

            return new DataSource.Factory() {
                @Override
                public final DataSource createDataSource() {

                    // Timeouts are read from DrmAgentUtils on each call and multiplied by 1000, so
                    // a setting of 15 is passed as 15000, and later changes reach only sources
                    // created afterwards.
                    return new HttpDataSource2(DrmAgentUtils.getUserAgent(),
                    bandwidthMeter, DrmAgentUtils.connectTimeout * 1000, DrmAgentUtils.readTimeout * 1000);

                }
            };

        }
    }

    /**
     * Unlike the plain factory, each source made here receives the given content along with the
     * same agent, meter and scaled timeouts.
     */
    public static DataSource.Factory createDrmDataSourceFactory(final DRMContentImpl content, final DefaultBandwidthMeter bandwidthMeter) {
        return new DataSource.Factory() {
            @Override
            public final DataSource createDataSource() {
                return new CachedHttpDataSource(content, DrmAgentUtils.getUserAgent(),
                bandwidthMeter, DrmAgentUtils.connectTimeout * 1000, DrmAgentUtils.readTimeout * 1000);
            }
        };
    }

}
