// Stand-in for ExoPlayer 2.10 (not served by any registry): reads a cached resource when the cache
// holds it, otherwise upstream.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.File;
import java.io.IOException;

public final class CacheDataSource implements DataSource {
  public static final int FLAG_BLOCK_ON_CACHE = 1;
  public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;
  public static final int FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS = 1 << 2;

  public interface EventListener {
    void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
  }

  private final Cache cache;
  private final DataSource upstream;
  private final DataSource cacheRead;
  private final int flags;
  private final EventListener eventListener;
  private DataSource current;
  private Uri uri;

  public CacheDataSource(Cache cache, DataSource upstream, DataSource cacheReadDataSource,
      DataSink cacheWriteDataSink, int flags, EventListener eventListener) {
    // cacheWriteDataSink is ignored, so upstream data is never stored; ExoPlayer writes it through
    // that sink into the cache.
    this.cache = cache;
    this.upstream = upstream;
    this.cacheRead = cacheReadDataSource;
    this.flags = flags;
    this.eventListener = eventListener;
  }

  /** The cache key of a request: its own key, else its URI. */
  public static String getKey(DataSpec dataSpec) {
    return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    uri = dataSpec.uri;
    File cached = cache == null ? null : cache.getCachedFile(getKey(dataSpec));
    if (cached != null) {
      try {
        current = cacheRead;
        long length = cacheRead.open(new DataSpec(Uri.fromFile(cached), dataSpec.position,
            dataSpec.length, dataSpec.key));
        // This reports the opened length at open; ExoPlayer reports bytes actually read from the
        // cache when the source closes.
        if (eventListener != null) eventListener.onCachedBytesRead(cache.getCacheSpace(), length);
        return length;
      } catch (IOException e) {
        if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) throw e;
      }
    }
    current = upstream;
    return upstream.open(dataSpec);
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    return current.read(buffer, offset, readLength);
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws IOException {
    if (current != null) {
      try {
        current.close();
      } finally {
        current = null;
      }
    }
  }
}
