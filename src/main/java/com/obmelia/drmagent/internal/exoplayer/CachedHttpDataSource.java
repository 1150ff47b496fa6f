/*
 * Serves media bytes for a DRM content item, reading from the local cache when an entry exists and
 * otherwise downloading over HTTP through the parent class. open() builds a cache key from the
 * content URI and the request, waits until the CacheManager lets it mark that key as pending, then
 * either opens a cached stream or calls super.open(). read() uses the cached stream if one was
 * opened and otherwise falls back to the HTTP read, and close() always releases the pending mark.
 * Calls must follow open, read, close for the pending mark and the stream to be handled correctly.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.dash.tracks.DashTrackBuilder;
import com.obmelia.drmagent.internal.exoplayer.upstream.HttpDataSource2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * Keeps per-request state in its fields (dataSpec, inputStream, cacheKey), so each instance can
 * serve only one open request at a time.
 */
public final class CachedHttpDataSource extends HttpDataSource2 {
  private DRMContentImpl content;
  private String contentUri;
  private InputStream inputStream;
  private DataSpec dataSpec;
  public String cacheKey;

  public CachedHttpDataSource(DRMContentImpl content, String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis) {
    super(userAgent, listener, connectTimeoutMillis, readTimeoutMillis);

    this.content = content;
    this.contentUri = content.getOriginalContentURI().toString();
  }

  @Override
  public final int read(byte[] buffer, int offset, int readLength) throws HttpDataSource.HttpDataSourceException {
    if (inputStream != null) {
      // A thread that is already interrupted fails at once rather than blocking on the stream.
      if(Thread.currentThread().isInterrupted()) {
        throw new HttpDataSource.HttpDataSourceException("Interrupted while waiting for read", dataSpec, HttpDataSource.HttpDataSourceException.TYPE_READ);
      }

      try {
        return inputStream.read(buffer, offset, readLength);
      } catch (InterruptedIOException e) {
        // Restores the interrupt flag that the I/O exception cleared, so callers further up can
        // still see that the thread was interrupted.
        Thread.currentThread().interrupt();

        throw new DRMAgentException("Interrupted while reading: " + e.getMessage(), DRMError.INTERRUPTED);
      } catch (IOException e) {
        throw new HttpDataSource.HttpDataSourceException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_READ);
      }
    } else {
      try {
        return super.read(buffer, offset, readLength);
      } catch (Exception e) {
        throw new DRMAgentException("Exception occurred while opening: " + e.getMessage(), DRMError.IO_HTTP_READ_ERROR, e.getCause());
      }
    }
  }

  @Override
  public final long open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
    this.dataSpec = dataSpec;

    if(content.getDRMContentFormat() == DRMContentFormat.MPEG_DASH) {
      // A DASH segment URI that does not start with "http" (this also covers https) is taken as
      // relative and resolved against the manifest's directory. For example, with a content URI
      // ending in "/video/manifest.mpd", a segment "seg1.m4s" becomes ".../video/seg1.m4s".
      if (!dataSpec.uri.toString().startsWith("http")) {
        String filePath = contentUri.substring(0, contentUri.lastIndexOf("/"));

        String resolvedUrl = filePath + "/" + dataSpec.uri;
        dataSpec.uri = Uri.parse(resolvedUrl);
      }
    }

    String key;

    switch (content.getDRMContentFormat()) {
      case MPEG_DASH:
      case HTTP_LIVE_STREAMING:
        key = dataSpec.uri.toString();
        break;
      default:
        key = "GET: " + dataSpec.uri.toString();
    }

    // A bounded request (length not -1) gets its start position added, so different byte ranges of
    // one URI are cached separately. For example, "GET: <uri>" read from 4096 becomes "GET:
    // <uri>@4096". DASH content with a single-segment representation leaves this suffix out.
    if(content.getDRMContentFormat() != DRMContentFormat.MPEG_DASH) {
      if (dataSpec.length != -1L) {
        key += "@" + dataSpec.position;
      }
    } else {
      if(!DashTrackBuilder.hasSingleSegmentRepresentation(content)) {
        if(dataSpec.length != -1L) {
          key += "@" + dataSpec.position;
        }
      }
    }

    cacheKey = CacheManager.buildKey(contentUri, key, null);

    //
    // Wait until this cache content entry can be marked as pending.
    //
    while(!CacheManager.markPending(cacheKey)) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        throw new DRMAgentException("Interrupted while waiting: " + e.getMessage(), DRMError.CACHE_CONTENT_RETRIEVAL_ERROR);
      }
    }

    //
    // Try first to see if we have cached content available
    //
    if (CacheManager.exists(cacheKey)) {
      long length;

      DataSpec spec = null;

      // The DataSpec is passed to the cache only for DASH content; for other formats the cache
      // receives null.
      if(content.getDRMContentFormat() == DRMContentFormat.MPEG_DASH) {
        spec = dataSpec;
      }

      com.obmelia.drmagent.internal.cache.CachedMediaContent cachedContent = CacheManager.loadContent(cacheKey, spec);

      inputStream = cachedContent.getInputStream();

      length = cachedContent.getBodySize();

      return length;
    }

    // When a cache miss happens while DrmAgentUtils.initialized is set, the request is rejected
    // instead of falling back to the network.
    if(DrmAgentUtils.initialized) {
      throw new DRMAgentException("In offline mode, can not download data", DRMError.IO_HTTP_OFFLINE_MODE_ERROR);
    }

    try {
      return super.open(dataSpec);
    } catch (Exception e) {
      throw new DRMAgentException("Exception occurred while opening: " + e.getMessage(), DRMError.IO_HTTP_ERROR, e.getCause());
    }
  }

  @Override
  public final void close() throws HttpDataSource.HttpDataSourceException {
    try {
      // After a cached read, the method returns early and super.close() is skipped, because no
      // HTTP connection was opened.
      if (inputStream != null) {
        try {
          inputStream.close();
          inputStream = null;
        } catch (InterruptedIOException e) {
          Thread.currentThread().interrupt();

          throw new DRMAgentException("Interrupted IO exception occurred while closing input stream: " + e.getMessage(), DRMError.INTERRUPTED);
        } catch (IOException e) {
          throw new DRMAgentException("Exception occurred while closing: " + e.getMessage(), DRMError.IO_HTTP_READ_ERROR, e);
        }
        return;
      }
    } finally {
      // Runs even when closing throws, so the pending mark set in open() is always released.
      // Clearing cacheKey afterwards stops a second close() from unmarking the key again.
      if(cacheKey != null) {
        CacheManager.unmarkPending(cacheKey);
        cacheKey = null;
      }
    }
    super.close();
  }
}
