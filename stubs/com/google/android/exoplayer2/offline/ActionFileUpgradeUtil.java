// Stand-in for ExoPlayer 2.10 (not served by any registry): upgrades action files of older
// ExoPlayer versions. The stand-in can't read that old binary format: a present file is an error
// (deleted when asked to), a missing one is nothing to do.
package com.google.android.exoplayer2.offline;

import java.io.File;
import java.io.IOException;

public final class ActionFileUpgradeUtil {
  public interface DownloadIdProvider {
    String getId(DownloadRequest downloadRequest);
  }

  private ActionFileUpgradeUtil() {}

  public static void upgradeAndDelete(File actionFilePath, DownloadIdProvider downloadIdProvider,
      DefaultDownloadIndex downloadIndex, boolean deleteOnFailure,
      boolean addNewDownloadsAsCompleted) throws IOException {
    if (!actionFilePath.exists()) return;
    if (deleteOnFailure) actionFilePath.delete();
    // ExoPlayer's version instead turns each stored action into a download in the index and then
    // deletes the file.
    throw new IOException("Unsupported legacy action file: " + actionFilePath);
  }
}
