// Stand-in for ExoPlayer 2.10 (not served by any registry): copies resources from upstream into the
// cache, each under its cache key (its URI), reporting progress; remove deletes them again.
package com.google.android.exoplayer2.offline;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressiveDownloader implements Downloader {
  private final DownloaderConstructorHelper helper;
  private final Uri uri;
  private final String customCacheKey;
  private volatile boolean canceled;

  public ProgressiveDownloader(Uri uri, String customCacheKey,
      DownloaderConstructorHelper constructorHelper) {
    this.uri = uri;
    this.customCacheKey = customCacheKey;
    this.helper = constructorHelper;
  }

  /** The resources to download, as (uri, cache key) pairs; subclasses add the media of a manifest. */
  protected List<String[]> getResources() throws IOException, InterruptedException {
    return new ArrayList<>(Collections.singletonList(new String[] {uri.toString(),
        customCacheKey != null ? customCacheKey : uri.toString()}));
  }

  protected final byte[] fetch(Uri resource) throws IOException {
    return com.google.android.exoplayer2.upstream.DataSources.readAll(
        helper.createUpstreamDataSource(), resource);
  }

  @Override
  public void download(ProgressListener progressListener)
      throws InterruptedException, IOException {
    Cache cache = helper.getCache();
    List<String[]> resources = getResources();
    long bytes = 0;
    for (int i = 0; i < resources.size(); i++) {
      String[] resource = resources.get(i);
      File cached = cache.getCachedFile(resource[1]);
      if (cached != null) {
        bytes += cached.length();
      } else {
        // In this stub a resource that is not fully cached is fetched again from byte zero, and a
        // partial file is deleted on failure; ExoPlayer keeps the cached spans and resumes from
        // them.
        bytes += copy(cache, Uri.parse(resource[0]), resource[1]);
      }
      if (progressListener != null) {
        // In this stub progress is reported only after each whole resource is done, with the
        // content length given only on the last one; ExoPlayer reports progress while the bytes
        // are still being copied.
        progressListener.onProgress(i == resources.size() - 1 ? bytes : C.LENGTH_UNSET, bytes,
            (i + 1) * 100f / resources.size());
      }
    }
  }

  private long copy(Cache cache, Uri resource, String key)
      throws IOException, InterruptedException {
    DataSource source = helper.createUpstreamDataSource();
    File file = cache.startFile(key);
    long total = 0;
    try (FileOutputStream out = new FileOutputStream(file)) {
      source.open(new DataSpec(resource, 0, C.LENGTH_UNSET, key));
      byte[] buffer = new byte[16 * 1024];
      int read;
      while ((read = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
        if (canceled || Thread.interrupted()) throw new InterruptedException();
        out.write(buffer, 0, read);
        total += read;
      }
    } catch (IOException | InterruptedException e) {
      file.delete();
      throw e;
    } finally {
      source.close();
    }
    cache.commitFile(key, file);
    return total;
  }

  @Override
  public void cancel() {
    canceled = true;
  }

  @Override
  public void remove() throws InterruptedException {
    Cache cache = helper.getCache();
    List<String[]> resources;
    try {
      resources = getResources();
    } catch (IOException e) {
      resources = new ArrayList<>(Collections.singletonList(new String[] {uri.toString(),
          customCacheKey != null ? customCacheKey : uri.toString()}));
    }
    for (String[] resource : resources) cache.removeResource(resource[1]);
  }
}
