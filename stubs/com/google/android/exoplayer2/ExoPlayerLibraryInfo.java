// Stand-in for ExoPlayer 2.10 (not served by any registry): library-wide switches.
package com.google.android.exoplayer2;

/**
 * Here TRACE_ENABLED can be set and starts false; ExoPlayer's is a final constant set to true.
 */
public final class ExoPlayerLibraryInfo {
  /** Whether the library traces its work (set by the DRM agent from its log level). */
  public static boolean TRACE_ENABLED = false;

  private ExoPlayerLibraryInfo() {
  }
}
