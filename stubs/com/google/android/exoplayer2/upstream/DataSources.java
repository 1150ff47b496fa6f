// Stand-in for ExoPlayer 2.10 (not served by any registry): public entry to StreamDataSource.readAll.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;

public final class DataSources {
  private DataSources() {}

  public static byte[] readAll(DataSource dataSource, Uri uri) throws IOException {
    return StreamDataSource.readAll(dataSource, new DataSpec(uri));
  }
}
