// Stand-in for ExoPlayer 2.10's outlined log helper (not served by any registry): logs a message and a
// value as a warning.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.util.Log;

public final class MessageLogger {
  public static void log(String message, int value, String tag) {
    Log.w(tag, message + value);
  }
}
