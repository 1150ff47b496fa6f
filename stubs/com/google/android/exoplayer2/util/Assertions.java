// Stand-in for ExoPlayer 2.10 (not served by any registry): argument and state checks.
package com.google.android.exoplayer2.util;

/**
 * Always checks, while ExoPlayer skips these checks when ExoPlayerLibraryInfo.ASSERTIONS_ENABLED
 * is false.
 */
public final class Assertions {
  private Assertions() {}

  public static void checkArgument(boolean expression) {
    if (!expression) throw new IllegalArgumentException();
  }

  public static void checkArgument(boolean expression, Object errorMessage) {
    if (!expression) throw new IllegalArgumentException(String.valueOf(errorMessage));
  }

  public static void checkState(boolean expression) {
    if (!expression) throw new IllegalStateException();
  }

  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) throw new IllegalStateException(String.valueOf(errorMessage));
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null) throw new NullPointerException();
    return reference;
  }
}
