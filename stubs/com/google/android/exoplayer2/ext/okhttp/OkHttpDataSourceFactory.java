// Stand-in for ExoPlayer 2.10's OkHttp extension (not served by any registry): makes OkHttpDataSources.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import okhttp3.Call;

public final class OkHttpDataSourceFactory extends HttpDataSource.BaseFactory {
  private final Call.Factory callFactory;
  private final String userAgent;
  private final TransferListener listener;

  public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent) {
    this(callFactory, userAgent, null);
  }

  public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent,
      TransferListener listener) {
    this.callFactory = callFactory;
    this.userAgent = userAgent;
    this.listener = listener;
  }

  @Override
  protected OkHttpDataSource createDataSourceInternal(
      HttpDataSource.RequestProperties defaultRequestProperties) {
    // No CacheControl reaches the source here, while ExoPlayer's factory can take one and pass it
    // on.
    return new OkHttpDataSource(callFactory, userAgent, listener, defaultRequestProperties);
  }
}
