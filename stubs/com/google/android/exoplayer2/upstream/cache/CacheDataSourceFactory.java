// Stand-in for ExoPlayer 2.10 (not served by any registry): makes CacheDataSources.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;

public final class CacheDataSourceFactory implements DataSource.Factory {
  private final Cache cache;
  private final DataSource.Factory upstreamFactory;
  private final DataSource.Factory cacheReadDataSourceFactory;
  private final DataSink.Factory cacheWriteDataSinkFactory;
  private final int flags;
  private final CacheDataSource.EventListener eventListener;

  public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory) {
    // Passes no write sink, so the sources made here only read the cache, unlike ExoPlayer, whose
    // two-argument constructor adds a CacheDataSinkFactory that writes fetched data into it.
    this(cache, upstreamFactory, new FileDataSourceFactory(), null, 0, null);
  }

  public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory,
      DataSource.Factory cacheReadDataSourceFactory, DataSink.Factory cacheWriteDataSinkFactory,
      int flags, CacheDataSource.EventListener eventListener) {
    this.cache = cache;
    this.upstreamFactory = upstreamFactory;
    this.cacheReadDataSourceFactory = cacheReadDataSourceFactory;
    this.cacheWriteDataSinkFactory = cacheWriteDataSinkFactory;
    this.flags = flags;
    this.eventListener = eventListener;
  }

  @Override
  public CacheDataSource createDataSource() {
    return new CacheDataSource(cache, upstreamFactory.createDataSource(),
        cacheReadDataSourceFactory.createDataSource(),
        cacheWriteDataSinkFactory == null ? null : cacheWriteDataSinkFactory.createDataSink(),
        flags, eventListener);
  }
}
