// Stand-in for ExoPlayer 2.10 (not served by any registry): an evictor that drops nothing.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
  @Override
  public void onCacheInitialized() {}
}
