// Stand-in for ExoPlayer 2.10 (not served by any registry): a cache of whole resources by key.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.util.Set;

/**
 * ExoPlayer's Cache holds byte-range spans, not one whole file per key.
 */
public interface Cache {
  /** The complete cached file of the resource, or null. */
  File getCachedFile(String key);

  /** A new temporary file to fill for the resource; commit it with commitFile. */
  File startFile(String key) throws IOException;

  void commitFile(String key, File file) throws IOException;

  void removeResource(String key);

  Set<String> getKeys();

  long getCacheSpace();

  void release();
}
