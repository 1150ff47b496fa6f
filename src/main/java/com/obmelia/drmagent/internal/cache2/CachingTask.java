/*
 * Download session that stores one HTTP part at a time in the cache, skipping parts already stored
 * and honouring byte ranges. Reads are throttled through ThrottledInputStream using the limit last
 * passed to setDeadline. Failures are mapped onto DRMAgentException codes, and interruption stays
 * visible to callers.
 */
package com.obmelia.drmagent.internal.cache2;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedHttpPart;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedPartTarget;
import com.obmelia.drmagent.internal.download.HttpDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;

public final class CachingTask implements DownloadAndPlayHelper.Session {

    /**
     * Long.MAX_VALUE means unthrottled: ThrottledInputStream then passes reads straight through.
     */
    private long maxRate = Long.MAX_VALUE;

    @Override
    public final void setDeadline(long deadline) {
        // The value becomes the bits-per-second limit of the stream built for each later schedule
        // call; a download already running is unaffected.
        maxRate = deadline;
    }

    @Override
    public final void schedule(CachedPartTarget part) throws InterruptedException {
        // Parts must be CachedHttpPart, or the cast throws ClassCastException.
        final CachedHttpPart httpPart = (CachedHttpPart) part;
        final String cacheKey = httpPart.cacheName;
        final String url = part.target;
        // A part is skipped only when the key exists and the part itself is reported cached.
        if (CacheManager.exists(cacheKey) && CacheManager.isCached(part)) {
            return;
        }
        long startTime = System.currentTimeMillis();
        try {
            final HttpDownloader.DownloadRequest request = new HttpDownloader.DownloadRequest(HttpDownloader.HttpMethod.GET, new URL(url), 0);
            request.streaming = true;
            if (httpPart.hasRange()) {
                request.rangeLength = httpPart.length;
                request.rangeOffset = httpPart.startOffset;
            }

            final HttpDownloader.DownloadResponse response = new HttpDownloader.DownloadResponse();
            InputStream stream = null;
            try {
                HttpDownloader.download(request, response);
                // Checking the interrupt flag here avoids storing a response for a cancelled task.
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedException("Interrupted after making HTTP request");
                }
                stream = new ThrottledInputStream(response.stream, maxRate);
                // The entry is always recorded as a GET with status 200, sized by the response's
                // byteCount.
                CacheManager.storeFromStream(CacheManager.createContent(cacheKey, "GET", 200, null, response.byteCount, null), stream, response.byteCount);
                long finishTime = System.currentTimeMillis();
            } finally {
                // Closes the stream even when storing fails; if the download threw first, null is
                // passed.
                DrmAgentUtils.closeRequest(null, stream);
            }
        } catch (InterruptedException e) {
            throw e;
        } catch (DRMAgentException e) {
            throw e;
        } catch (InterruptedIOException e) {
            Thread.currentThread().interrupt();
            throw new DRMAgentException("Interrupted IO exception occurred while caching: " + e.getMessage(), DRMError.INTERRUPTED);
        } catch (IOException e) {
            throw new DRMAgentException("IO exception occurred while caching: " + e.getMessage(), DRMError.IO_NETWORK_ERROR, e);
        } catch (Exception e) {
            throw new DRMAgentException("Error occurred while caching: " + e.getMessage(), DRMError.IO_HTTP_ERROR, e);
        }
    }
}
