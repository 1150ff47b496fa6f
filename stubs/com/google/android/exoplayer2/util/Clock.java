// Stand-in for ExoPlayer 2.10 (not served by any registry): the time source of a player.
package com.google.android.exoplayer2.util;

import android.os.SystemClock;

public interface Clock {
  /**
   * Only elapsedRealtime is offered here; ExoPlayer's Clock also has uptimeMillis and
   * createHandler.
   */
  Clock DEFAULT = SystemClock::elapsedRealtime;

  long elapsedRealtime();
}
