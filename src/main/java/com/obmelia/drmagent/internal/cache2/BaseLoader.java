package com.obmelia.drmagent.internal.cache2;

import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo;

import java.io.IOException;
import java.net.URL;

/**
 * Base loader shared across all different HLS/Smooth/Dash/PIFF types
 */
public abstract class BaseLoader {
  /**
   * Set once by the constructor; subclasses reach the session through this field or getOwner().
   */
  public DownloadAndPlayHelper.Session owner;

  public BaseLoader(DownloadAndPlayHelper.Session owner) {
    this.owner = owner;
  }

  /**
   * Generate track specific cache key
   *
   * @return track specific cache key
   */
  public String getKey(TrackSet tracks) {
    // Subclasses must override this, because loadFromCache() depends on it and throws until they
    // do.
    throw new UnsupportedOperationException("Not supported");
  }

  /**
   * Load mediaInfo matching the {@link TrackSet}, or null if it cannot be found.
   */
  public final CachedMediaInfo loadFromCache(TrackSet tracks) {
    // A null result means "not cached"; a cache entry that exists is returned as stored, with no
    // check that it is complete.
    String cacheKey = getKey(tracks);
    return CacheManager.exists(cacheKey) ? CacheManager.getMediaInfo(cacheKey) : null;
  }

  /**
   * Loads the media info for the given tracks.
   */
  public CachedMediaInfo load(TrackSet tracks) throws IOException {
    throw new UnsupportedOperationException("Not supported");
  }

  public final DownloadAndPlayHelper.Session getOwner(){
    return owner;
  }

  /**
   * Builds the key from the URL's full string form, so URLs that differ only in query or fragment
   * give different keys.
   */
  public static String buildCacheKey(URL url, String key) {
    return CacheManager.buildKey(url.toString(), key, null);
  }
}
