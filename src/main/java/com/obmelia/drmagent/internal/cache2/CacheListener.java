/*
 * Callbacks a caching run reports through: start, per-file progress, completion with size and
 * code, errors, and per-segment byte and duration figures.
 */
package com.obmelia.drmagent.internal.cache2;

import com.obmelia.drmagent.DRMError;

import java.net.URL;

public interface CacheListener {
    void onStart(URL url, int index, int total);
    void onProgress(URL itemUrl, int fileIndex, int fileTotal, int progress);
    void onComplete(URL itemUrl, int index, int remaining, int fileSize, int code);
    void onError(DRMError error);
    void onSegment(URL itemUrl, int tsIndex, int bytes, int duration);
}
