/*
 * Tracks offline media downloads and drives them through the download service. On construction it
 * registers as a download manager listener and fills an in-memory map, keyed by request URI, from
 * the download index; later manager callbacks keep that map current and notify registered
 * listeners. Add, remove, stop and resume commands are sent to RTVDownloadService with a stop
 * reason from the companion constants rather than applied to the manager directly. For
 * DRM-protected DASH content, startDownload prepares a DownloadHelper, selects audio and video
 * tracks for every period, and submits the resulting request while clearing the matching
 * repository record.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadCursor
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IDownloadRepository
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.RTVCustomDownloadService
import jp.co.cyteria.rtvexoplayer.enums.DRMSchemeType
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The data source factory is used only by startDownload to load the manifest; the repository holds
 * per-user download records keyed by content id.
 */
class RTVDownloadTracker(
    private val dataSourceFactory: DataSource.Factory,
    private val rtvDownloadManager: RTVDownloadManager,
    private val downloadRepository: IDownloadRepository
) :
    DownloadManager.Listener {
    /**
     * Iteration works on a snapshot, so a listener set change during notification does not break
     * the loop.
     */
    private val listeners: CopyOnWriteArraySet<Listener> = CopyOnWriteArraySet()
    /**
     * Keyed by request URI, so two downloads with the same URI share one entry and the most
     * recently loaded or reported one wins.
     */
    private val downloads: HashMap<Uri, Download> = HashMap()
    private val context = RTVApplication.context
    /**
     * Stays null when the manager getter returns null; loading then does nothing and the map fills
     * only from callbacks.
     */
    private var downloadIndex: DownloadIndex? = null

    /**
     * The index must be read before loadDownloads runs. The listener is added before the initial
     * load, so a change reported meanwhile is not lost; both write the same map slot for a URI.
     */
    init {
        downloadIndex = rtvDownloadManager.getDownloadManager()?.downloadIndex
        rtvDownloadManager.getDownloadManager()?.addListener(this)
        loadDownloads()
    }

    /**
     * Copies every download stored in the index into the map; use closes the cursor even if
     * reading throws. On IOException the entries read so far stay and the error is only logged.
     */
    private fun loadDownloads() {
        try {
            downloadIndex?.getDownloads()?.use { loadedDownloads: DownloadCursor ->
                while (loadedDownloads.moveToNext()) {
                    val download = loadedDownloads.getDownload()
                    downloads[download.request.uri] = download
                }
            }
        } catch (e: IOException) {
            AppLogger.debug(e, "Failed to query downloads")
        }
    }

    /**
     * Queues the request in the stopped state DOWNLOAD_STOP_BY_CONNECTION_FAIL.
     */
    fun addDownload(request: DownloadRequest) {
        // The map is not touched here; it changes only when the manager reports the new download
        // through onDownloadChanged.
        RTVCustomDownloadService.sendAddDownload(
            context,
            RTVDownloadService::class.java,
            request,
            DOWNLOAD_STOP_BY_CONNECTION_FAIL,
            false
        )
    }

    /**
     * Matching is by content id parsed from each request's custom data, so every download whose
     * data yields itemId gets a remove command. The repository row is deleted afterwards whether
     * or not any download matched; map entries leave later through onDownloadRemoved.
     */
    suspend fun removeDownloadsOfType(itemId: Int) {
        for (download in downloads.values) {
            if (itemId == RTVDownloadActionDataHelper.getContentId(
                    RTVDownloadActionDataHelper.parseActionData(
                        download.request.data
                    )
                )
            ) {
                RTVCustomDownloadService.sendRemoveDownload(
                    context,
                    RTVDownloadService::class.java,
                    download.request.id,
                    false
                )
            }
        }
        downloadRepository.deleteDownloadById(itemId)
    }


    suspend fun setStopReasonForEntities(entities: List<DownloadEntity>, isLogout: Boolean) {
        for (entity in entities) {
            // Entities without a download id are skipped, since there is nothing to address in the
            // service.
            val downloadId = entity.downloadId ?: continue

            // Logout yields reason 4, any other call reason 3, so later code can tell why a
            // download stopped.
            val reason = if (isLogout) DOWNLOAD_STOP_BY_FORCE_LOGOUT else DOWNLOAD_STOP_BY_FORCE_STOP_OPERATION

            RTVCustomDownloadService.sendSetStopReason(
                context,
                RTVDownloadService::class.java,
                downloadId,
                reason,
                false
            );
        }
    }

    fun getStreamKeys(uri: Uri): List<StreamKey> {
        // An unknown URI, or a known one whose request is missing, gives an empty list; otherwise
        // the stored request's stream keys are returned.
        return if (!downloads.containsKey(uri)) {
            emptyList()
        } else downloads[uri]?.request?.streamKeys ?: emptyList<StreamKey>()
    }

    fun resumeDownload(downloadId: String) {
        // Reason 0 equals ExoPlayer's Download.STOP_REASON_NONE, so the download is no longer held
        // as stopped.
        RTVCustomDownloadService.sendSetStopReason(
            context,
            RTVDownloadService::class.java,
            downloadId,
            DOWNLOAD_RESTART,
            false
        )
    }

    fun resumeAllDownloads() {
        // Issues one resume command to the service instead of one per download id.
        RTVCustomDownloadService.sendResumeDownloads(
            context,
            RTVDownloadService::class.java,
            false
        )
    }

    fun startDownload(dlcModel: DownloadEntity) {
        val uri = Uri.parse(dlcModel.manifestURL)
        val contentTitle = dlcModel.contentTitle
        // The five fields are joined with " , " and stored as the request's custom data, which
        // RTVDownloadActionDataHelper later parses for the content id. An empty title becomes
        // "empty" so that field is never blank, e.g. asset a1, title "", content 7 gives "a1 ,
        // <uri> , empty , 7 , <member id>".
        val sampleData = Util.getUtf8Bytes(
            arrayOf(
                dlcModel.downloadableAssetId,
                uri.toString(),
                if (contentTitle.isEmpty()) "empty" else contentTitle,
                dlcModel.contentId,
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
            ).joinToString(" , ")
        )
        val licenseUri: String? = dlcModel.licenseUri
        // Only content with a license URI gets a helper; with a null license URI the method
        // returns without queuing anything.
        val downloadHelper: DownloadHelper? = if (licenseUri != null) {
            // Set up a DefaultDrmSessionManager.
            var httpMediaDrmCallback = RTVExoPlayerHelper.createHttpMediaDrmCallback(
                licenseUri,
                RTVExoPlayerHelper.createOkHttpDataSourceFactory(
                    RTVUtils.getUserAgent(), null
                )
            )
            val mediaPlayerControl =
                RTVExoPlayerHelper.createMediaPlayerHelper(context, true)
            // The PlayReady session manager is handed both to the renderers factory and to
            // DownloadHelper so the helper can read protected tracks.
            val drmSessionManager = mediaPlayerControl.getDrmSessionManager(
                httpMediaDrmCallback,
                RTVExoPlayerHelper.getDrmUuid(DRMSchemeType.PLAYREADY.type),
                licenseUri,
                2
            )
            // Removes the video size limit from the default parameters, so no video track is
            // excluded by resolution.
            val parameters: DefaultTrackSelector.Parameters?
            parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS.buildUpon()
                .setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
                .build()
            // Falls back to DefaultRenderersFactory when the helper returns no renderers factory.
            DownloadHelper.forDash(
                Uri.parse(dlcModel.manifestURL),
                dataSourceFactory,
                mediaPlayerControl.getRenderersFactory(drmSessionManager)
                    ?: DefaultRenderersFactory(context),
                drmSessionManager,
                parameters
            )
        } else {
            null
        }
        if (downloadHelper != null) {
            // Preparation is asynchronous; the request is built only in onPrepared, after the
            // manifest has loaded.
            downloadHelper.prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                    // With no periods there is nothing to select, so the helper is released and
                    // nothing is queued.
                    if (helper.periodCount == 0) {
                        AppLogger.log("No periods found. Downloading entire stream.")
                        downloadHelper.release()
                        return
                    }
                    // The first period's track info drives the loop for every period, so later
                    // periods are assumed to map renderers the same way.
                    val mappedTrackInfo = helper.getMappedTrackInfo(0)
                    if (!hasDownloadAbleContent(mappedTrackInfo)) {
                        AppLogger.log("No dialog content. Downloading entire stream.")
                        downloadHelper.release()
                        return
                    }
                    // Clearing first replaces the helper's initial selection. Only audio and video
                    // renderers get a selection; text renderers stay empty even though
                    // hasDownloadAbleContent counts them.
                    for (periodIndex in 0 until downloadHelper.periodCount) {
                        downloadHelper.clearTrackSelections(periodIndex)
                        for (i in 0 until mappedTrackInfo.rendererCount) {
                            val rendererType = mappedTrackInfo.getRendererType(i)
                            if (rendererType == C.TRACK_TYPE_AUDIO || rendererType == C.TRACK_TYPE_VIDEO) {
                                val defaultParams: DefaultTrackSelector.Parameters =
                                    DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS
                                val selectionOverride: DefaultTrackSelector.SelectionOverride? =
                                    defaultParams.getSelectionOverride(
                                        i,
                                        mappedTrackInfo.getTrackGroups(i)
                                    )
                                // An absent override becomes an empty list, leaving the default
                                // parameters to choose the tracks for that renderer.
                                val selectionOverrides: List<DefaultTrackSelector.SelectionOverride> =
                                    if (selectionOverride == null) emptyList() else listOf(
                                        selectionOverride
                                    )
                                downloadHelper.addTrackSelectionForSingleRenderer(
                                    periodIndex,
                                    i,
                                    defaultParams,
                                    selectionOverrides
                                )
                            }
                        }
                    }
                    // sampleData becomes the request's custom data; the helper is released once
                    // the request is built.
                    val downloadRequest = downloadHelper.getDownloadRequest(sampleData)
                    downloadHelper.release()
                    // A request without stream keys is never sent, so nothing is added to the
                    // download service. The helper is already released on this path.
                    if (downloadRequest.streamKeys.isEmpty()) {
                        return
                    }
                    // This repository removal runs in a separate IO coroutine that is not awaited,
                    // so it may finish before or after the add command below.
                    CoroutineScope(Dispatchers.IO).launch {
                        downloadRepository.removeDownload(dlcModel.contentId, downloadRequest.id)
                    }
                    // Unlike addDownload, no stop reason is passed here.
                    RTVCustomDownloadService.sendAddDownload(
                        context,
                        RTVDownloadService::class.java,
                        downloadRequest,
                        false
                    )

                }

                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    // Preparation failures are only logged; nothing is queued.
                    AppLogger.logError(e)
                }
            })
        }
    }

    fun stopDownload(downloadId: String) {
        // Reason 1 is public so other code can recognise a user stop.
        RTVCustomDownloadService.sendSetStopReason(
            context,
            RTVDownloadService::class.java,
            downloadId,
            DOWNLOAD_STOP_BY_USER,
            false
        )
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager?,
        download: Download?
    ) {
        // A null download is ignored. Otherwise the entry is replaced and every listener is
        // notified on each change.
        if (download != null) {
            downloads[download.request.uri] = download
            for (listener in listeners) {
                listener.onDownloadsChanged()
            }
        }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        // Removal is by URI, matching how the map is keyed.
        downloads.remove(download.request.uri)
        for (listener in listeners) {
            listener.onDownloadsChanged()
        }
    }

    /**
     * Notification carries no data; receivers query the tracker, such as getStreamKeys, for
     * details.
     */
    interface Listener {
        fun onDownloadsChanged()
    }

    /**
     * Returns whether any renderer has audio, video or text tracks.
     */
    private fun hasDownloadAbleContent(mappedTrackInfo: MappedTrackInfo): Boolean {
        for (i in 0 until mappedTrackInfo.rendererCount) {
            // Renderers with no track groups are skipped before their type is checked.
            if (mappedTrackInfo.getTrackGroups(i).length != 0) {
                val type = mappedTrackInfo.getRendererType(i)
                if (type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_TEXT) {
                    return true
                }
            }
        }
        return false
    }

    fun removeExoPlayerCacheIfNotNeeded() {
        // Collects the content ids the repository lists for the current member, then removes each
        // tracked download whose parsed id is absent. Example: repository ids 5 and 9 with tracked
        // downloads for 5 and 7 remove only the one for 7.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val rtvDownloadList: MutableList<Int> =
                    ArrayList<Int>()
                for (entity in downloadRepository.getDownloadListByUser(
                    RTVSharedPreference.getOrCreateInstance(
                        RTVApplication.context
                    ).encryptMemberId
                )) {
                    rtvDownloadList.add(entity.contentId)
                }
                for (download in downloads.values) {
                    val contentId = RTVDownloadActionDataHelper.getContentId(
                        RTVDownloadActionDataHelper.parseActionData(download.request.data)
                    )
                    if (!rtvDownloadList.contains(contentId)) {
                        removeDownload(download.request.id)
                        AppLogger.log("removeDownload: downloadContentId = " + download.request.id)
                    }
                }
                // Reached only when listing and every send completed without throwing; on an
                // exception it is recorded and the flag is left set.
                RTVApplication.instance.setExoPlayerCachedNeedToRemove(false)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
    }

    /**
     * Despite the parameter name, this expects the request id.
     */
    private fun removeDownload(downloadContentId: String) {
        RTVCustomDownloadService.sendRemoveDownload(
            context,
            RTVDownloadService::class.java, downloadContentId, false
        )
    }

    companion object {
        /**
         * Stop reasons sent to the service; 0 resumes, each nonzero value names a distinct cause.
         */
        private const val DOWNLOAD_RESTART = 0
        const val DOWNLOAD_STOP_BY_USER: Int = 1
        private const val DOWNLOAD_STOP_BY_CONNECTION_FAIL = 2
        private const val DOWNLOAD_STOP_BY_FORCE_STOP_OPERATION = 3
        const val DOWNLOAD_STOP_BY_FORCE_LOGOUT: Int = 4
    }

    /**
     * Each constant pairs a min and max range containing its bitrate; neighbouring ranges share
     * endpoints, e.g. BITRATE_1M spans 800,000 to 1,800,000 with 1,000,000. AUTO uses -1 for all
     * three.
     */
    enum class BitrateRangeToDownload(private val min: Int, private val max: Int, private val bitrate: Int) {
        AUTO(-1, -1, -1),
        BITRATE_200K(
            0,
            300 * 1000,
            bitrate = 200 * 1000
        ),
        BITRATE_400K(
            300 * 1000,
            500 * 1000,
            bitrate = 400 * 1000
        ),
        BITRATE_700K(
            500 * 1000,
            800 * 1000,
            bitrate = 700 * 1000
        ),
        BITRATE_1M(
            800 * 1000,
            1800 * 1000,
            bitrate = 1000 * 1000
        ),
        BITRATE_2M(
            1800 * 1000,
            2400 * 1000,
            bitrate = 2000 * 1000
        ),
        BITRATE_2_6M(2400 * 1000, 3000 * 1000, bitrate = 2600 * 1000),
        BITRATE_4M(
            3000 * 1000,
            5000 * 1000,
            bitrate = 4000 * 1000
        ),
        BITRATE_6M(
            5000 * 1000,
            7000 * 1000,
            bitrate = 6000 * 1000
        );

        companion object
    }

    interface DownloadHelperListener
}
