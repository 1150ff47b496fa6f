/*
 * Tracks downloads in two ways. A download gets a UUID returned by download, used to cancel it or
 * cap its bitrate, while cache queries and clearing go by content URI. loadDRMContentForDownload
 * creates a content from a URI, format and scheme to hand to download. Event listeners can be
 * added globally here or set on one content through DRMContent.setDownloadEventListener.
 */
package com.obmelia.drmagent.download;

import com.obmelia.drmagent.DRMCacheInfo;
import com.obmelia.drmagent.DRMCacheState;
import com.obmelia.drmagent.DRMCacheStatus;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMScheme;

import java.net.URI;
import java.util.List;
import java.util.UUID;

/** Downloads content for 'Download & Play' and keeps track of what is cached. */
public interface DownloadManager {

    /** Told the progress of a content's download. */
    interface DownloadEventListener {
        /**
         * The argument order differs between these methods, for example here against complete, so
         * match arguments by name.
         */
        void started(DRMContent content, int segment, int totalBytesDownloaded, int totalSegments);

        void segmentDownloaded(DRMContent content, int id, int totalDownloaded, int totalSegments, int segmentDownloaded);

        void stopped(DRMContent content, int reason, int segment, int totalBytesDownloaded);

        void complete(DRMContent content, int totalDownloaded, int segmentDownloaded);

        /**
         * Failure comes as a DRMError, unlike stopped, which gives an int reason.
         */
        void error(DRMContent content, DRMError reason);
    }

    boolean addGlobalDownloadEventListener(DownloadEventListener downloadEventListener);

    boolean removeGlobalDownloadEventListener(DownloadEventListener downloadEventListener);

    int cancelAllPendingDownloads();

    boolean cancelDownload(UUID uuid);

    boolean clearCachedData(URI uri);

    UUID download(DRMContent drmContent);

    DRMCacheState getCacheState(URI uri);

    DRMContent loadDRMContentForDownload(URI uri, DRMContentFormat drmContentFormat, DRMScheme drmScheme);

    List<DRMCacheInfo> retrieveDRMCacheInfo();

    DRMCacheInfo retrieveDRMCacheInfo(URI uri);

    DRMCacheStatus retrieveDRMCacheStatus();

    List<DRMContent> retrieveDownloadingDRMContent();

    /**
     * The cap is in bytes per second: 125000 allows about 1 Mbit/s.
     */
    void setMaxBitrate(UUID downloadUuid, long maxBitrateBytesPerSecond);
}
