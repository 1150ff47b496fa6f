// Stand-in for ExoPlayer 2.10 (not served by any registry): iterates over stored downloads.
package com.google.android.exoplayer2.offline;

import java.io.Closeable;

/**
 * Has fewer methods than ExoPlayer's cursor, which also offers moveToFirst, moveToPrevious,
 * isFirst and isLast.
 */
public interface DownloadCursor extends Closeable {
  Download getDownload();

  int getCount();

  int getPosition();

  boolean moveToPosition(int position);

  default boolean moveToNext() {
    return moveToPosition(getPosition() + 1);
  }

  boolean isClosed();

  @Override
  void close();
}
