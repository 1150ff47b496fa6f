// Stand-in for ExoPlayer 2.10 (not served by any registry): logging through android.util.Log.
package com.google.android.exoplayer2.util;

/**
 * Forwards every call to android.util.Log, without the setLogLevel filtering of ExoPlayer's Log.
 */
public final class Log {
  private Log() {}

  public static void d(String tag, String message) {
    android.util.Log.d(tag, message);
  }

  public static void d(String tag, String message, Throwable throwable) {
    android.util.Log.d(tag, message, throwable);
  }

  public static void i(String tag, String message) {
    android.util.Log.i(tag, message);
  }

  public static void w(String tag, String message) {
    android.util.Log.w(tag, message);
  }

  public static void w(String tag, String message, Throwable throwable) {
    android.util.Log.w(tag, message, throwable);
  }

  public static void e(String tag, String message) {
    android.util.Log.e(tag, message);
  }

  public static void e(String tag, String message, Throwable throwable) {
    android.util.Log.e(tag, message, throwable);
  }
}
