// Stand-in for ExoPlayer 2.10 (not served by any registry): makes DefaultHttpDataSources.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory extends HttpDataSource.BaseFactory {
  public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
  public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;

  private final String userAgent;
  private final TransferListener listener;
  private final int connectTimeoutMillis;
  private final int readTimeoutMillis;
  private final boolean allowCrossProtocolRedirects;

  public DefaultHttpDataSourceFactory(String userAgent) {
    this(userAgent, null);
  }

  public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
    this(userAgent, listener, DEFAULT_CONNECT_TIMEOUT_MILLIS, DEFAULT_READ_TIMEOUT_MILLIS, false);
  }

  public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener,
      int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
    this.userAgent = userAgent;
    this.listener = listener;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
    this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
  }

  @Override
  protected DefaultHttpDataSource createDataSourceInternal(
      HttpDataSource.RequestProperties defaultRequestProperties) {
    return new DefaultHttpDataSource(userAgent, listener, connectTimeoutMillis, readTimeoutMillis,
        allowCrossProtocolRedirects, defaultRequestProperties);
  }
}
