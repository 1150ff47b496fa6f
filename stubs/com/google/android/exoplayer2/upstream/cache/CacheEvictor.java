// Stand-in for ExoPlayer 2.10 (not served by any registry): decides what a cache drops.
package com.google.android.exoplayer2.upstream.cache;

/**
 * Only initialization is reported here; ExoPlayer's evictor also hears of started files and of
 * spans added or removed.
 */
public interface CacheEvictor {
  void onCacheInitialized();
}
