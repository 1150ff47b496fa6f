/*
 * Receives a cache-info lookup's outcome: cacheInfoRetrieved on success, error with the exception
 * on failure, each with the content asked about.
 */
package com.obmelia.drmagent.async;

import com.obmelia.drmagent.DRMCacheInfo;
import com.obmelia.drmagent.DRMContent;

/** Told, on the main thread, the outcome of DRMContent.getDRMCacheInfoAsync. */
public interface DRMCacheInfoRetrievingListener {
    void cacheInfoRetrieved(DRMContent content, DRMCacheInfo cacheInfo);

    void error(DRMContent content, Exception e);
}
