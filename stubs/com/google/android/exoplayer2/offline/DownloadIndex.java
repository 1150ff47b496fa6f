// Stand-in for ExoPlayer 2.10 (not served by any registry): reads stored downloads.
package com.google.android.exoplayer2.offline;

import java.io.IOException;

public interface DownloadIndex {
  Download getDownload(String id) throws IOException;

  DownloadCursor getDownloads(int... states) throws IOException;
}
