// Stand-in for ExoPlayer 2.10 (not served by any registry): data sources of HLS by data type.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSource;

public interface HlsDataSourceFactory {
  DataSource createDataSource(int dataType);
}
