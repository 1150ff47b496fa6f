// Stand-in for ExoPlayer 2.10 (not served by any registry): local files by path, the rest upstream.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class DefaultDataSource implements DataSource {
  private final TransferListener listener;
  private final DataSource baseDataSource;
  private DataSource current;

  public DefaultDataSource(TransferListener listener, DataSource baseDataSource) {
    this.listener = listener;
    this.baseDataSource = baseDataSource;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    String scheme = dataSpec.uri.getScheme();
    // Only file or scheme-less URIs stay local here; ExoPlayer also reads asset, content and data
    // URIs itself.
    current = (scheme == null || "file".equals(scheme)) ? new FileDataSource(listener)
        : baseDataSource;
    return current.open(dataSpec);
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    return current.read(buffer, offset, readLength);
  }

  @Override
  public Uri getUri() {
    return current == null ? null : current.getUri();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return current == null ? DataSource.super.getResponseHeaders() : current.getResponseHeaders();
  }

  @Override
  public void close() throws IOException {
    if (current != null) {
      try {
        current.close();
      } finally {
        current = null;
      }
    }
  }
}
