// Stand-in for ExoPlayer 2.10 (not served by any registry): makes FileDataSources.
package com.google.android.exoplayer2.upstream;

public final class FileDataSourceFactory implements DataSource.Factory {
  private final TransferListener listener;

  public FileDataSourceFactory() {
    this(null);
  }

  public FileDataSourceFactory(TransferListener listener) {
    this.listener = listener;
  }

  @Override
  public DataSource createDataSource() {
    return new FileDataSource(listener);
  }
}
