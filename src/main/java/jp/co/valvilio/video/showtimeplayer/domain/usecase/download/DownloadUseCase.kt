/*
 * Manages offline downloads of DRM-protected content. It fetches PlayReady licenses, stores
 * download records through the repository, and tells the app's download tracker to pause, resume
 * or remove downloads. Server calls run on the IO dispatcher and turn repository failures into
 * TaskError through toTaskError. Local state lives only in the repository's DownloadEntity rows,
 * keyed by content id and member id, with DownloadStatus ordinals stored as plain Int values. A
 * usual sequence is saveDownload to queue a record, then requestLicense or checkLicenseAndUpdate
 * to attach the DRM header, then progress updates, and finally deleteDownloadedFile to drop the
 * rights and data.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.util.Util
import com.obmelia.drmagent.DRMContent
import com.obmelia.drmagent.DRMContentFormat
import com.obmelia.drmagent.DRMError
import com.obmelia.drmagent.DRMScheme
import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadDeleteResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadLimitDeleteResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadLimitInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedFirstPlayResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedPlayableResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IDownloadRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.ui.common.StorageAvailableAreaChecker
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.download.model.DownloadableData
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadLicenseHelper
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadService
import jp.co.valvilio.video.showtimeplayer.util.download.downloadTracker
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.helper.MediaPlayerHelperDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements IDownloadUseCase over the injected repository and keeps no mutable fields of its own.
 * Context, the download manager and credentials all come from app-wide singletons such as
 * RTVApplication and RTVSharedPreference.
 */
class DownloadUseCase(private val downloadRepository: IDownloadRepository) : BaseUseCase(), IDownloadUseCase {

    companion object {
        /**
         * Matches "filter=" and the following run of characters up to the next parenthesis, comma
         * or question mark. For example, in "Manifest(filter=hd,format=mpd)" it matches
         * "filter=hd".
         */
        internal val REPLACE_FILTER_REGEX = "(filter=[^(),?]+)".toRegex()
        /**
         * Matches a parenthesised group that ends the string, with no parentheses or '?' inside,
         * and captures its contents. "Manifest(format=mpd)" captures "format=mpd", while
         * "Manifest(a)?x" does not match because the group is not last.
         */
        internal val INSERT_FILTER_REGEX = "\\(([^()\\?]+)\\)$".toRegex()
    }

    /**
     * Removes the DRM rights and the downloaded data of a content,
     * then resumes the remaining downloads when no download service is running.
     */
    override suspend fun deleteDownloadedFile(
        contentId: Int,
        listener: DownloadModalListener?
    ) {
        // With no stored record there is nothing to delete, and the listener is never called.
        val entity = findDownloadEntity(contentId) ?: return

        // An empty DRM header means no license was kept for this download, so rights removal
        // counts as already done.
        val isDeleted =
            if (entity.drmHeader.isEmpty()) {
                true
            } else {
                // The agent may be null; the null chain then leaves licenseStore null, and the
                // delete counts as successful.
                val drmAgent = MediaPlayerHelperDelegate.getDRMAgent(
                    RTVApplication.instance.applicationContext,
                    false
                )
                val future = drmAgent?.getDRMContentAsync(
                    entity.drmHeader,
                    DRMContentFormat.MPEG_DASH, DRMScheme.PLAYREADY, null
                )
                // get() blocks the calling thread until the DRM content lookup finishes.
                val licenseStore: DRMContent? = future?.get()
                if (licenseStore != null) {
                    // A null result from the rights deletion does not equal SUCCESS, so it is
                    // treated as a failure.
                    val result = licenseStore.deleteRightsAsync(null)?.get()
                    // The DRM content is released after the delete attempt whatever its outcome,
                    // before the result is compared.
                    licenseStore.release()
                    result == DRMError.SUCCESS
                } else {
                    // If no DRM content exists for the header, there are no rights left to remove.
                    true
                }
            }

        // When rights removal fails, dialog CODE_406 is shown and both the record and the
        // downloaded data are left in place.
        if (!isDeleted) {
            listener?.onDialogAction(DialogCode.CODE_406)
        } else {

            val downloadId = entity.downloadId
            // A record that never got a tracker download id is removed straight from the
            // repository. Otherwise the tracker is asked to remove the downloads for this content
            // id.
            if (downloadId.isNullOrEmpty()) {
                downloadRepository.deleteDownloadById(entity.contentId)
            } else {
                RTVApplication.instance.downloadManager?.downloadTracker?.removeDownloadsOfType(
                    entity.contentId
                )
            }


            // Only in the foreground does it check whether the app's own download service is still
            // running.
            if (RTVApplication.instance.isAppForeground) {
                val currentDownloadingServices =
                    (RTVApplication.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(
                        Int.MAX_VALUE
                    ).filter { it.service.className == RTVDownloadService::class.java.name }

                // Resume the remaining downloads when the download service is not running
                if (currentDownloadingServices.size == 0) {
                    // No RTVDownloadService instance is running, so the tracker restarts the
                    // remaining downloads.
                    RTVApplication.instance.downloadManager?.downloadTracker?.resumeAllDownloads()
                }
            }
            // onDismissed is reached only on the success path, after removal and the optional
            // resume.
            listener?.onDismissed()
        }
    }

    /**
     * Downloads the license for the model's manifest, then reads the DRM header from the cached
     * player helper and stores it on the model. The returned model is the same instance that was
     * passed in.
     */
    override suspend fun requestLicense(model: DownloadModel): DownloadModel {
        val accessToken =
            RTVSharedPreference.getOrCreateInstance(RTVApplication.instance.applicationContext).accessToken
        // The custom data sent with the license request carries the access token, the resolution
        // and the content id.
        val customData = StringUtils.createLicenseCustomData(
            false,
            accessToken, model.resolution.toString(),
            model.contentId.toString()
        )

        // A model without its own license URI falls back to the app-wide license URL.
        val licenseUrl = model.licenseUri ?: Const.licenseUrl
        // Trigger a fetch of the license
        val contentUri = Uri.parse(model.manifestURL)
        RTVDownloadLicenseHelper.downloadLicense(
            Util.getUserAgent(
                RTVApplication.context.applicationContext,
                RTVApplication.context.applicationContext.getString(R.string.app_name)
            ),
            licenseUrl,
            customData.orEmpty(),
            contentUri
        )
        // If reading the header fails, the exception is logged and the model is returned with its
        // drmHeader unchanged; nothing is saved.
        try {
            val playerHelper = MediaPlayerHelperDelegate.getMediaPlayerHelper(
                RTVApplication.instance.applicationContext,
                true
            ).apply { setCachedState(true) }
            // get() blocks until the header read finishes. The helper is put into cached state
            // first so the header comes from the downloaded data.
            val licenseStore = playerHelper.getDrmHeader(contentUri).get()

            model.drmHeader = licenseStore
            // The save runs in a separate IO coroutine that is not awaited, so this method can
            // return before the entity is written.
            CoroutineScope(Dispatchers.IO).launch {
                val entity = DownloadModel.toEntity(model)
                saveDownloadEntity(entity)
            }
        } catch (ex: Exception) {
            CrashlyticsHelper.logException(ex)
        }
        return model
    }

    /**
     * Repeats the license fetch and header read from requestLicense, then asks
     * RTVDownloadLicenseHelper whether the license is usable. It records the answer in
     * postDownloadSuccess and saves the entity. Exceptions thrown by downloadLicense, before the
     * try block, propagate to the caller.
     */
    suspend fun checkLicenseAndUpdate(model: DownloadModel) {

        val accessToken =
            RTVSharedPreference.getOrCreateInstance(RTVApplication.instance.applicationContext).accessToken
        val customData = StringUtils.createLicenseCustomData(
            false,
            accessToken, model.resolution.toString(),
            model.contentId.toString()
        )

        val licenseUrl = model.licenseUri ?: Const.licenseUrl
        // Trigger a fetch of the license
        val contentUri = Uri.parse(model.manifestURL)
        RTVDownloadLicenseHelper.downloadLicense(
            Util.getUserAgent(
                RTVApplication.context.applicationContext,
                RTVApplication.context.applicationContext.getString(R.string.app_name)
            ),
            licenseUrl,
            customData.orEmpty(),
            contentUri
        )
        try {
            val playerHelper = MediaPlayerHelperDelegate.getMediaPlayerHelper(
                RTVApplication.instance.applicationContext,
                true
            ).apply { setCachedState(true) }
            val licenseStore = playerHelper.getDrmHeader(contentUri).get()

            model.drmHeader = licenseStore

            // The validity callback can arrive later; each invocation saves the entity in its own
            // IO coroutine with the reported flag.
            RTVDownloadLicenseHelper.enabledDownloadContentLicense(licenseStore) { isLicenseValid: Boolean ->
                CoroutineScope(Dispatchers.IO).launch {
                    model.postDownloadSuccess = isLicenseValid
                    saveDownloadEntity(DownloadModel.toEntity(model))
                }
            }

        } catch (ex: Exception) {
            // Any failure in reading the header or checking the license marks the download as
            // unsuccessful. The entity is then saved inside this coroutine rather than in a new
            // one.
            CrashlyticsHelper.logException(ex)
            model.postDownloadSuccess = false
            val entity = DownloadModel.toEntity(model)
            saveDownloadEntity(entity)
        }

    }

    /**
     * Builds a new QUEUING record from the content details and inserts it, returning the Long
     * produced by insertDownload.
     */
    suspend fun saveDownload(
        contentId: Int, downloadableAssetId: Long, title: String, manifestUrl: String,
        filterName: String, bitrate: String, thumbnailUrl: String,
        contentSize: Long, endPos: Int, downloadCount: Int, resumePosition: String,
        hasSubtitleOrDubbedContent: Boolean, contentDetailInfo: ContentDetailInfoMultiModel,
        contentView: DownloadableData
    ): Long {
        // The same encrypted member id fills both userId and encryptMemberID on the new entity.
        val encryptMemberId =
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
        // A count of -1 is replaced by the count stored in the repository
        val entityDownloadCount =
            if (downloadCount == -1) downloadRepository.getDownloadCount() else downloadCount
        // A resolution or ratingType that does not parse as Int is stored as 0. An empty
        // resumePosition falls back to the position in contentView.resume.
        val contentDetail = DownloadEntity(
            contentId = contentId,
            userId = encryptMemberId,
            encryptMemberID = encryptMemberId,
            downloadableAssetId = downloadableAssetId,
            manifestURL = manifestUrl,
            contentType = contentDetailInfo.type,
            resolution = contentDetailInfo.resolution.toIntOrNull() ?: 0,
            ratingType = contentView.ratingType.toIntOrNull() ?: 0,
            contentGenreId = contentDetailInfo.genreId,
            contentTitle = title,
            contentHasNext = contentView.isHasNext,
            contentCopyright = contentView.copyright,
            contentAttribute = contentView.attribute,
            contentImageUrlJacketHL = contentView.imageUrlJacketHL,
            contentImageUrlMain = contentView.imageUrlMain,
            contentCommentShort = contentDetailInfo.commentShort,
            contentCommentLong = contentDetailInfo.commentLong,
            contentCatchCopy = contentDetailInfo.catchCopy,
            contentLength = contentDetailInfo.length,
            contentCaption = contentDetailInfo.caption,
            information = contentDetailInfo.information,
            alert = contentDetailInfo.alert,
            hasSubtitleOrDubbedContent = hasSubtitleOrDubbedContent,
            attributeName = contentView.attributeName,
            endPos = endPos,
            filterName = filterName,
            bitrate = bitrate,
            thumbnailUrl = thumbnailUrl,
            contentSize = contentSize,
            resumePosition = resumePosition.ifEmpty { contentView.resume.position },
            licenseUri = Const.licenseUrl,
            downloadDate = System.currentTimeMillis(),
            indexId = entityDownloadCount
        ).apply {
            // The QUEUING status is set after construction. QUEUING is one of the three statuses
            // that getDownloadingContents treats as downloading.
            this.downloadStatus = DownloadStatus.QUEUING.ordinal
        }
        return downloadRepository.insertDownload(contentDetail)
    }

    /**
     * Does nothing if no download is queuing, starting or in progress, or if the download manager
     * or its tracker is absent.
     */
    override suspend fun forcePauseAllDownloadingContents() {
        val downloadingEntities = getDownloadingContents()

        if (downloadingEntities.isEmpty()) return

        val downloadManager = RTVApplication.instance.downloadManager ?: return
        val downloadTracker = downloadManager.downloadTracker ?: return

        // Passes every downloading entity to the tracker in one call, with the stop-reason flag
        // set to true.
        downloadTracker.setStopReasonForEntities(downloadingEntities, true)
    }

    /**
     * Keeps every record whose status is not COMPLETE, USER_STOP or PAUSE. That covers QUEUING,
     * START and IN_PROGRESS, plus any other status value.
     */
    override suspend fun getInProgressDownloadContent(isBelowTimestamp: Boolean): List<DownloadEntity> {
        return downloadRepository.getDownloadListByUser().filter {
            it.downloadStatus != DownloadStatus.COMPLETE.ordinal &&
                    it.downloadStatus != DownloadStatus.USER_STOP.ordinal &&
                    it.downloadStatus != DownloadStatus.PAUSE.ordinal
        }
    }

    /**
     * Returns at once in the background. Otherwise it works on the application scope, so the
     * caller is not blocked.
     */
    override fun resumeAllForceStoppedDownloadingContents() {
        if (!RTVApplication.instance.isAppForeground) return
        RTVApplication.applicationScope.launch {
            // With no stored token and id, nothing is resumed.
            if (!RTVUtils.hasStoredTokenAndId()) return@launch
            getInProgressDownloadContent(false).let { pausedEntities ->
                pausedEntities.forEach { downloadEntity ->
                    if (StorageAvailableAreaChecker.hasEnoughSpace(downloadEntity.contentSize)) {
                        downloadEntity.downloadId?.let {
                            // Only entities that fit in free storage and have a tracker download
                            // id are resumed, each through the single-id overload on the main
                            // thread.
                            withContext(Dispatchers.Main) { resumeAllForceStoppedDownloadingContents(it) }
                        }
                    }
                    // Skipped when the available space is less than the content size
                }
            }
        }
    }

    /**
     * The repository selects rows by user and by the user-stop flag. This filter then keeps only
     * QUEUING, START and IN_PROGRESS rows.
     */
    override suspend fun getDownloadingContents(
        userId: String?,
        isIncludeUserStop: Boolean
    ): List<DownloadEntity> {
        return downloadRepository.getDownloadListByUser(userId, isIncludeUserStop)
            .filter {
                it.downloadStatus == DownloadStatus.QUEUING.ordinal ||
                        it.downloadStatus == DownloadStatus.START.ordinal ||
                        it.downloadStatus == DownloadStatus.IN_PROGRESS.ordinal
            }
    }

    /**
     * Reports a finished download to the server with the asset id, completion value, download time
     * and member id.
     */
    override suspend fun registerDownloaded(
        contentId: Int,
        assetId: String,
        completed: String,
        dlTime: String,
        encryptedMemberId: String
    ): TaskResult<DownloadedResponse, TaskError> = withContext(Dispatchers.IO) {
        // Success keeps its value unchanged, and Failure is mapped through toTaskError, so callers
        // always get a TaskError on failure. The sibling server calls below follow the same
        // pattern.
        when (val result = downloadRepository.fetchDownloaded(
            contentId, assetId, completed,
            dlTime, encryptedMemberId
        )) {
            is TaskResult.Success -> TaskResult.Success(result.value)
            is TaskResult.Failure -> TaskResult.Failure(toTaskError(result.value))
        }
    }

    /**
     * Asks the server whether the content can be downloaded at the given resolution.
     */
    override suspend fun fetchDownloadableContent(
        contentId: String,
        resolution: String
    ): TaskResult<DownloadableResponse, TaskError> =
        withContext(Dispatchers.IO) {
            when (val result = downloadRepository.fetchDownloadable(
                contentId,
                resolution
            )) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> TaskResult.Failure(toTaskError(result.value))
            }
        }

    override suspend fun getDownloadedLimitInfo(contentId: String): TaskResult<DownloadLimitInfoResponse, TaskError> =
        withContext(Dispatchers.IO) {
            // Fetches the download limit information for one content.
            when (val result = downloadRepository.fetchDownloadLimitInfo(contentId)) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> TaskResult.Failure(toTaskError(result.value))
            }
        }


    override suspend fun postDownloadedPlayable(contentId: String): TaskResult<DownloadedPlayableResponse, TaskError> =
        withContext(Dispatchers.IO) {
            // Reports to the server that a downloaded content is being played.
            when (val result = downloadRepository.fetchDownloadedPlayable(contentId)) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> TaskResult.Failure(toTaskError(result.value))
            }
        }

    override suspend fun postDownloadedFirstPlay(
        contentId: String,
        timeStamp: String
    ): TaskResult<DownloadedFirstPlayResponse, TaskError> =
        withContext(Dispatchers.IO) {
            // Sends the first-play timestamp for a downloaded content.
            when (val result = downloadRepository.fetchDownloadedFirstPlay(
                contentId,
                timeStamp
            )) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> TaskResult.Failure(toTaskError(result.value))
            }
        }

    override suspend fun postDownloadStatusToDelete(
        contentId: String,
        resolution: String
    ): TaskResult<DownloadDeleteResponse, TaskError> =
        withContext(Dispatchers.IO) {
            // Tells the server that the download of the content at this resolution was deleted.
            when (val result = downloadRepository.deleteDownload(
                contentId,
                resolution
            )) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> TaskResult.Failure(toTaskError(result.value))
            }
        }

    override suspend fun postDownloadedLimitDelete(contentId: String): TaskResult<DownloadLimitDeleteResponse, TaskError> =
        withContext(Dispatchers.IO) {
            // Clears the server-side download limit entry for the content.
            when (val result = downloadRepository.deleteDownloadLimit(contentId)) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> TaskResult.Failure(toTaskError(result.value))
            }
        }

    /**
     * Updates an existing row; new rows are created only by saveDownload through insertDownload.
     */
    override suspend fun saveDownloadEntity(entity: DownloadEntity) {
        downloadRepository.updateDownloadEntity(entity)
    }

    override suspend fun findDownloadEntity(id: Int, encryptedMemberId: String?): DownloadEntity? =
        downloadRepository.getDownloadEntity(id, encryptedMemberId)

    /**
     * The state is a DownloadStatus ordinal, matching the values that the filters above compare
     * against.
     */
    override suspend fun updateDownloadStatus(entityId: Int, state: Int) {
        downloadRepository.updateDownloadState(entityId, state)
    }

    /**
     * Forwards to the repository's saveDownloadProgress, without a notification flag.
     */
    override suspend fun updateDownloadProgress(
        entityId: Int,
        state: Int,
        contentProgress: Float,
        bytesPerSecondProgress: String
    ) {
        downloadRepository.saveDownloadProgress(
            entityId,
            state,
            contentProgress,
            bytesPerSecondProgress
        )
    }

    /**
     * Forwards to the repository's updateDownloadProgress. The method names are crossed relative
     * to updateDownloadProgress above, and this variant adds isShowPushNotification.
     */
    override suspend fun saveDownloadProgress(
        entityId: Int,
        state: Int,
        contentProgress: Float,
        bytesPerSecondProgress: String,
        isShowPushNotification: Boolean
    ) {
        downloadRepository.updateDownloadProgress(
            entityId,
            state,
            contentProgress,
            bytesPerSecondProgress,
            isShowPushNotification
        )
    }

    /**
     * Starts the work in a new IO scope that is not tied to any lifecycle. The returned Job is the
     * only handle the caller has to cancel it.
     */
    override fun startDownloadProgress(
        contentDetailInfoMulti: ContentDetailInfoMultiModel,
        downloadableData: DownloadableData,
        isMovie: Boolean,
        downloadDelayMillis: Int,
        listener: DownloadSelectModalListener?
    ) = CoroutineScope(Dispatchers.IO).launch {
        startDownloadProgressCoroutine(
            listener,
            downloadableData,
            downloadDelayMillis,
            isMovie,
            contentDetailInfoMulti
        )

    }

    /**
     * Stores the raw license bytes against the entity id.
     */
    override suspend fun storeLicense(downloadEntityId: Int, downloadLicense: ByteArray) {
        downloadRepository.saveDownloadData(downloadEntityId, downloadLicense)
    }

    /**
     * Generics are erased, so the cast to LiveData<DownloadEntity> is not checked when it is made.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeDownloadEntity(contentId: Int): LiveData<DownloadEntity> {
        return downloadRepository.observeDownload(contentId) as LiveData<DownloadEntity>
    }

    override fun observeTotalDownloadCount(encryptedMemberId: String): LiveData<Int> {
        return downloadRepository.observeDownloadCount(encryptedMemberId)
    }

    /**
     * Returns one page of the member's downloads: limit rows starting at offset, ordered
     * descending when isDesc is true. The query runs on the IO dispatcher.
     */
    override suspend fun getAllWithOffsetAndLimit(
        encryptedMemberId: String,
        limit: Int,
        offset: Int,
        isDesc: Boolean
    ): List<DownloadEntity> {
        return withContext(Dispatchers.IO) {
            downloadRepository.getDownloadList(encryptedMemberId, limit, offset, isDesc)
        }
    }

    /**
     * Counts the member's downloads on the IO dispatcher.
     */
    override suspend fun getTotalDownloadCount(encryptedMemberId: String): Int {
        return withContext(Dispatchers.IO) {
            downloadRepository.getDownloadCountById(encryptedMemberId)
        }
    }

    /**
     * True when any record is in a status other than COMPLETE, USER_STOP or PAUSE.
     */
    override suspend fun hasInProgressDownloadContent(): Boolean {
        return getInProgressDownloadContent(isBelowTimestamp = false).isNotEmpty()
    }

    override suspend fun hasDlCompleteContent(contentId: String): Boolean {
        // A content id that is not numeric is looked up as -1.
        val entity = findDownloadEntity(contentId.parseIntOrMinusOne())
        val model = entity?.let { DownloadModel.fromEntity(it) }
        // False when there is no record; otherwise the model built from the entity decides whether
        // the download is complete.
        return model?.isCompleteDownload() ?: false
    }

}
