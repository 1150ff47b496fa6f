// Stand-in for ExoPlayer 2.10 (not served by any registry): makes DefaultDataSources.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
  private final TransferListener listener;
  private final DataSource.Factory baseDataSourceFactory;

  public DefaultDataSourceFactory(Context context, String userAgent) {
    this(context, null, new DefaultHttpDataSourceFactory(userAgent));
  }

  public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
    this(context, null, baseDataSourceFactory);
  }

  /**
   * The Context is dropped; ExoPlayer hands it to each DefaultDataSource for asset and content
   * reads.
   */
  public DefaultDataSourceFactory(Context context, TransferListener listener,
      DataSource.Factory baseDataSourceFactory) {
    this.listener = listener;
    this.baseDataSourceFactory = baseDataSourceFactory;
  }

  @Override
  public DefaultDataSource createDataSource() {
    return new DefaultDataSource(listener, baseDataSourceFactory.createDataSource());
  }
}
