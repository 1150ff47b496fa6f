// Stand-in for ExoPlayer 2.10 (not served by any registry): stores downloads.
package com.google.android.exoplayer2.offline;

import java.io.IOException;

public interface WritableDownloadIndex extends DownloadIndex {
  void putDownload(Download download) throws IOException;

  void removeDownload(String id) throws IOException;

  void setStopReason(int stopReason) throws IOException;

  void setStopReason(String id, int stopReason) throws IOException;
}
