// Stand-in for ExoPlayer 2.10 (not served by any registry): keeps the chunk data source factory.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource implements SsChunkSource {
  /**
   * Only stores the data source factory; ExoPlayer's Factory also creates chunk sources.
   */
  public static class Factory implements SsChunkSource.Factory {
    public final DataSource.Factory dataSourceFactory;

    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }
  }

  private DefaultSsChunkSource() {}
}
