/*
 * Builds and holds the offline download stack for the member id stored in preferences. That stack
 * is a never-evicting SimpleCache under downloads/<encryptMemberId>, a shared database provider,
 * an ExoPlayer DownloadManager running one download at a time, and a tracker that resumes
 * downloads. Each part is created by its getter on first access and cached in a field.
 * requestDownload checks connectivity and the Wi-Fi-only preference before handing a content id to
 * the tracker. release closes everything and clears isInitialized, after which the getters return
 * null and requests report UNKNOWN.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import android.content.Context
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IDownloadRepository
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.RTVCustomDownloadService
import jp.co.cyteria.rtvexoplayer.RTVDownloaderFactory
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper
import logging.AppLogger
import java.io.File
import java.io.IOException

class RTVDownloadManager(
    private val downloadRepository: IDownloadRepository
) {
    companion object {
        /**
         * Assigned to maxParallelDownloads, so queued downloads run strictly one after another.
         */
        private const val PARALLEL_DOWNLOAD_NUM = 1
        private const val DOWNLOAD_CONTENT_DIRECTORY = "downloads"
        /**
         * Action files in the download directory that upgradeActionFile moves into the download
         * index and then deletes.
         */
        private const val DOWNLOAD_ACTION_FILE = "actions"
        private const val DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions"
    }

    private val userAgent = Util.getUserAgent(
        RTVApplication.context,
        RTVApplication.context.getString(R.string.app_name)
    )
    private var downloadManager: DownloadManager? = null
    private var downloadTracker: RTVDownloadTracker? = null
    private var downloadDirectory: File? = null
    private var downloadCache: Cache? = null
    /**
     * Gates every lazy getter; it is false during construction and again after release.
     */
    private var isInitialized = false

    /**
     * The getters here still see isInitialized as false and return null, so only
     * getDownloadDirectory takes effect. The manager, tracker and cache are built on their first
     * later access.
     */
    init {
        getDownloadManager()
        getDownloadTracker()
        getDownloadCache()
        getDownloadDirectory()
        isInitialized = true
    }

    fun requestDownload(
        context: Context,
        contentId: String? = null,
        resumeDownloadMediaId: Int?
    ): DownloadErrorType {
        // The order of checks picks the error: no initialization or a null id gives UNKNOWN, no
        // connection gives NETWORK_ERROR, and Wi-Fi-only while on mobile data gives
        // WIFI_CONNECT_ERROR. NONE is returned even when no tracker could be built, because
        // resumeDownload is reached through a safe call.
        return if (isInitialized) {
            if (contentId != null) {
                if (ConnectivityUtils.isConnected(context)) {
                    if (RTVSharedPreference.getOrCreateInstance(context).wifiOnlyDownload) {
                        if (ConnectivityUtils.isWifiConnected(context)) {
                            getDownloadTracker()?.resumeDownload(contentId)
                            DownloadErrorType.NONE
                        } else {
                            DownloadErrorType.WIFI_CONNECT_ERROR
                        }
                    } else {
                        getDownloadTracker()?.resumeDownload(contentId)
                        DownloadErrorType.NONE
                    }
                } else {
                    DownloadErrorType.NETWORK_ERROR
                }
            } else {
                DownloadErrorType.UNKNOWN
            }
        } else {
            DownloadErrorType.UNKNOWN
        }
    }

    /**
     * Releases the manager and the cache before closing the shared database that both were built
     * on. Clearing the singleton lets getDatabaseProvider open a fresh one, possibly for another
     * member id.
     */
    fun release() {
        downloadManager?.release()
        downloadManager = null
        downloadTracker = null
        downloadCache?.release()
        downloadCache = null
        downloadDirectory = null
        RTVExoDatabaseProvider.instance?.readableDatabase?.close()
        RTVExoDatabaseProvider.instance = null
        isInitialized = false
        RTVCustomDownloadService.clearDownloadManagerListeners()
    }

    /**
     * Creates the process-wide provider once, keyed by the member id read at that moment. Later
     * calls get the same instance even if that preference changes, until release clears it.
     * Locking on the companion stops two threads from opening two databases.
     */
    fun getDatabaseProvider(): RTVExoDatabaseProvider? {
        val encryptMemberId = RTVSharedPreference.getOrCreateInstance(
            RTVApplication.context
        ).encryptMemberId
        return synchronized(RTVExoDatabaseProvider.Companion) {
            if (RTVExoDatabaseProvider.instance == null) {
                RTVExoDatabaseProvider.instance = RTVExoDatabaseProvider(
                    RTVApplication.context.applicationContext, encryptMemberId
                )
            }
            RTVExoDatabaseProvider.instance
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot build two SimpleCache instances over the
     * same folder.
     */
    @Synchronized
    fun getDownloadCache(): Cache? {
        return if (isInitialized) {
            downloadCache ?: createDownloadCache()
        } else {
            null
        }
    }

    /**
     * Prefers app-specific external storage and falls back to internal files when it is
     * unavailable. The choice is cached until release clears it.
     */
    fun getDownloadDirectory(): File {
        if (downloadDirectory == null) {
            downloadDirectory = RTVApplication.context.getExternalFilesDir(null)
            if (downloadDirectory == null) {
                downloadDirectory = RTVApplication.context.filesDir
            }
        }
        return downloadDirectory!!
    }

    fun getDownloadManager(): DownloadManager? {
        if (isInitialized) {
            var manager = downloadManager

            if (manager == null) {
                val downloadCache = getDownloadCache()
                val dataSourceFactory = RTVExoPlayerHelper.createOkHttpDataSourceFactory(userAgent, null)
                val downloaderConstructorHelper =
                    DownloaderConstructorHelper(downloadCache, dataSourceFactory)

                // Create a downloadIndex.
                val downloadIndex = DefaultDownloadIndex(getDatabaseProvider())

                // Perform file upgrade
                upgradeActionFile(DOWNLOAD_ACTION_FILE, downloadIndex, false)
                // Entries from the tracker's action file are added as completed, while entries
                // from the main file keep their state. Both upgrades run before the manager reads
                // the index.
                upgradeActionFile(DOWNLOAD_TRACKER_ACTION_FILE, downloadIndex, true)

                manager = DownloadManager(
                    RTVApplication.context,
                    downloadIndex,
                    RTVDownloaderFactory(downloaderConstructorHelper)
                )
                manager.maxParallelDownloads = PARALLEL_DOWNLOAD_NUM
                // The Wi-Fi-only preference maps to an unmetered-network requirement, and
                // otherwise any network will do. updateRequirements applies the same rule to an
                // existing manager.
                val requirements = if (RTVSharedPreference.getOrCreateInstance(
                        RTVApplication.context
                    ).wifiOnlyDownload
                ) Requirements.NETWORK_UNMETERED else Requirements.NETWORK
                manager.requirements = Requirements(requirements)
                downloadManager = manager
            }
            return manager
        } else {
            return null
        }
    }

    fun getDownloadTracker(): RTVDownloadTracker? {
        return if (isInitialized) {
            var tracker = downloadTracker

            // If the cache is unavailable the field stays null, so the next call tries again.
            if (tracker == null) {
                val downloadCache = getDownloadCache()
                if (downloadCache != null) {
                    tracker = RTVDownloadTracker(
                        RTVExoPlayerHelper.createDataSourceFactory(
                            RTVApplication.context,
                            userAgent,
                            downloadCache,
                            null
                        ), this, downloadRepository
                    )
                }
                downloadTracker = tracker
            }
            tracker
        } else {
            null
        }
    }

    /**
     * Example: member id abc gives <download dir>/downloads/abc. NoOpCacheEvictor never removes
     * content, so downloads stay until they are deleted explicitly.
     */
    fun createDownloadCache(): Cache {
        val downloadContentDirectory = File(
            getDownloadDirectory(),
            DOWNLOAD_CONTENT_DIRECTORY +
                    "/" +
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
        )

        val cache = SimpleCache(
            downloadContentDirectory, NoOpCacheEvictor(),
            getDatabaseProvider()
        )

        downloadCache = cache

        return cache
    }

    /**
     * Affects only a manager that already exists; when there is none, getDownloadManager reads the
     * preference on creation.
     */
    fun updateRequirements() {
        downloadManager?.let { manager ->
            val requirements = if (RTVSharedPreference.getOrCreateInstance(RTVApplication.context).wifiOnlyDownload) {
                Requirements.NETWORK_UNMETERED
            } else {
                Requirements.NETWORK
            }
            manager.requirements = Requirements(requirements)
        }
    }

    /**
     * A failed upgrade is logged and swallowed so that manager creation goes on. With
     * deleteOnFailure set, an unreadable file is removed instead of being retried on every
     * creation.
     */
    fun upgradeActionFile(
        fileName: String,
        downloadIndex: DefaultDownloadIndex,
        addNewDownloadsAsCompleted: Boolean
    ) {
        try {
            ActionFileUpgradeUtil.upgradeAndDelete(
                /* actionFile= */ File(getDownloadDirectory(), fileName),
                /* downloadIdProvider= */ null,
                /* downloadIndex= */ downloadIndex,
                /* deleteOnFailure= */ true,
                /* addNewDownloadsAsCompleted= */ addNewDownloadsAsCompleted
            )
        } catch (e: IOException) {
            AppLogger.log("Failed to upgrade action file: $fileName, error: $e")
            CrashlyticsHelper.recordException(e)
        }
    }
}

/**
 * Kotlin callers read the manager's parts as properties; these lead them to the lazy getters above.
 */
val RTVDownloadManager.downloadManager: DownloadManager? get() = getDownloadManager()
val RTVDownloadManager.downloadTracker: RTVDownloadTracker? get() = getDownloadTracker()
val RTVDownloadManager.downloadCache: Cache? get() = getDownloadCache()
