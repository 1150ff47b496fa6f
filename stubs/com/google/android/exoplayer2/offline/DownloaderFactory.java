// Stand-in for ExoPlayer 2.10 (not served by any registry): makes the Downloader of a request.
package com.google.android.exoplayer2.offline;

public interface DownloaderFactory {
  Downloader createDownloader(DownloadRequest action);
}
