// Stand-in for ExoPlayer 2.10 (not served by any registry): reads data from a URI.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface DataSource {
  interface Factory {
    DataSource createDataSource();
  }

  long open(DataSpec dataSpec) throws IOException;

  int read(byte[] buffer, int offset, int readLength) throws IOException;

  Uri getUri();

  /**
   * Listeners passed here are dropped; in ExoPlayer this method is abstract.
   */
  default void addTransferListener(TransferListener transferListener) {}

  default Map<String, List<String>> getResponseHeaders() {
    return Collections.emptyMap();
  }

  void close() throws IOException;
}
