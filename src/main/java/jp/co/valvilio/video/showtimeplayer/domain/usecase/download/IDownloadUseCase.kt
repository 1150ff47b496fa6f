/*
 * Declares the download use case. Its default methods forward to abstract server and database
 * calls, sometimes renaming or converting arguments, while storage, progress and license work is
 * left to the implementer. fetchDownloadedContent falls back to the member id stored in
 * preferences when none is passed. resumeDownload and stopDownloadByUser look up the stored row
 * and hand its downloadId to the tracker of the application's download manager. They do nothing
 * when there is no row, no id or no manager.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import android.content.Context
import androidx.lifecycle.LiveData
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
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
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.ui.download.model.DownloadableData
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.download.downloadTracker
import kotlinx.coroutines.Job

interface IDownloadUseCase {

    /**
     * Emits the stored row for a content id. startDownloadProgressCoroutine observes it to learn
     * when its own insert lands.
     */
    fun observeDownloadEntity(contentId: Int): LiveData<DownloadEntity>

    /** After the server side delete: removes the rights and the file, then tells the listener. */
    suspend fun showDownloadModal(requestCode: Int, modalListener: DownloadModalListener) =
        deleteDownloadedFile(requestCode, modalListener)

    /**
     * Only forwards to requestLicense; the result is whatever the implementation returns.
     */
    suspend fun updateDownloadModel(downloadModel: DownloadModel): DownloadModel = requestLicense(downloadModel)

    /**
     * bitrate is passed as the completed argument and downloadDate as dlTime of
     * registerDownloaded. A null encryptedMemberId is replaced with the preference value.
     */
    suspend fun fetchDownloadedContent(
        contentId: Int,
        assetId: String,
        bitrate: String,
        downloadDate: String,
        encryptedMemberId: String? = null
    ): TaskResult<DownloadedResponse, TaskError> = registerDownloaded(
        contentId, assetId, bitrate, downloadDate,
        encryptedMemberId ?: RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
    )

    /** True when a complete download of the content is stored. */
    suspend fun checkDownloadable(contentId: String): Boolean = hasDlCompleteContent(contentId)

    /**
     * bitrate is passed on as the resolution argument.
     */
    suspend fun fetchDownloadable(
        contentId: String,
        bitrate: String
    ): TaskResult<DownloadableResponse, TaskError> = fetchDownloadableContent(contentId, bitrate)

    suspend fun storeLicense(policyId: Int, licenseBytesConverted: ByteArray)

    /**
     * itemId is passed as the contentId parameter of postDownloadedPlayable.
     */
    suspend fun fetchPlayableDownload(
        itemId: String
    ): TaskResult<DownloadedPlayableResponse, TaskError> = postDownloadedPlayable(itemId)

    suspend fun fetchFirstPlay(
        contentId: String,
        timeStamp: String
    ): TaskResult<DownloadedFirstPlayResponse, TaskError> = postDownloadedFirstPlay(contentId, timeStamp)

    suspend fun updateDownloadProgress(
        downloadId: Int,
        statusDownload: Int,
        currentDisk: Float,
        drmLicensePath: String
    )

    /**
     * itemId is passed as the contentId parameter of getDownloadedLimitInfo.
     */
    suspend fun fetchDownloadLimitInfo(itemId: String): TaskResult<DownloadLimitInfoResponse, TaskError> =
        getDownloadedLimitInfo(itemId)

    /**
     * type is passed as the resolution argument of postDownloadStatusToDelete.
     */
    suspend fun deleteDownload(
        id: String,
        type: String
    ): TaskResult<DownloadDeleteResponse, TaskError> = postDownloadStatusToDelete(id, type)

    /**
     * productSetId is passed as the contentId parameter of postDownloadedLimitDelete.
     */
    suspend fun deleteLimitedDownload(
        productSetId: String
    ): TaskResult<DownloadLimitDeleteResponse, TaskError> = postDownloadedLimitDelete(productSetId)

    /**
     * Makes the same server call as fetchDownloadLimitInfo, but takes the content id as an Int and
     * converts it with toString.
     */
    suspend fun fetchDownloadDeviceLimitInfo(contentId: Int) = getDownloadedLimitInfo(contentId.toString())

    /**
     * Makes the same call as deleteLimitedDownload, keyed by the content id.
     */
    suspend fun deleteDownloadedDeviceLimit(contentId: String) = postDownloadedLimitDelete(contentId)

    /** Resumes the download of a content that the user or the system stopped. */
    suspend fun resumeDownload(contentId: Int, context: Context) {
        // The row is looked up by content id. Its downloadId, not the content id, is what the
        // tracker receives.
        findDownloadEntity(contentId)?.downloadId?.let {
            RTVApplication.instance.downloadManager?.downloadTracker?.resumeDownload(it)
        }
    }

    /** Stops the download of a content at the user's request. */
    suspend fun stopDownloadByUser(contentId: Int) {
        // Follows the same lookup chain as resumeDownload; any null link skips the stop silently.
        findDownloadEntity(contentId)?.downloadId?.let {
            RTVApplication.instance.downloadManager?.downloadTracker?.stopDownload(it)
        }
    }

    /**
     * Although the parameter is named downloadId, the default methods here pass a content id.
     * qualityName defaults to null.
     */
    suspend fun findDownloadEntity(
        downloadId: Int,
        qualityName: String? = null
    ): DownloadEntity?

    suspend fun updateDownloadStatus(downloadId: Int, statusDownload: Int)

    /**
     * Returns a Job rather than suspending, so callers can start the download without waiting for
     * it.
     */
    fun startDownloadProgress(
        contentDetailInfoMulti: ContentDetailInfoMultiModel,
        downloadableData: DownloadableData,
        hasSubtitleOrDubbedContent: Boolean,
        qualityId: Int,
        listener: DownloadSelectModalListener?
    ): Job

    /**
     * showDownloadModal routes here, passing its requestCode as the content id.
     */
    suspend fun deleteDownloadedFile(contentId: Int, listener: DownloadModalListener?)

    suspend fun requestLicense(model: DownloadModel): DownloadModel

    suspend fun forcePauseAllDownloadingContents()

    suspend fun getInProgressDownloadContent(isBelowTimestamp: Boolean): List<DownloadEntity>

    /**
     * Unlike forcePauseAllDownloadingContents, this is not suspend, so it can be called outside a
     * coroutine.
     */
    fun resumeAllForceStoppedDownloadingContents()

    /**
     * Defaults are no user id and isIncludeUserStop false.
     */
    suspend fun getDownloadingContents(userId: String? = null, isIncludeUserStop: Boolean = false): List<DownloadEntity>

    /**
     * Target of fetchDownloadedContent, which always supplies a non-null member id.
     */
    suspend fun registerDownloaded(
        contentId: Int,
        assetId: String,
        completed: String,
        dlTime: String,
        encryptedMemberId: String
    ): TaskResult<DownloadedResponse, TaskError>

    suspend fun fetchDownloadableContent(contentId: String, resolution: String): TaskResult<DownloadableResponse, TaskError>

    suspend fun getDownloadedLimitInfo(contentId: String): TaskResult<DownloadLimitInfoResponse, TaskError>

    suspend fun postDownloadedPlayable(contentId: String): TaskResult<DownloadedPlayableResponse, TaskError>

    suspend fun postDownloadedFirstPlay(contentId: String, timeStamp: String): TaskResult<DownloadedFirstPlayResponse, TaskError>

    suspend fun postDownloadStatusToDelete(contentId: String, resolution: String): TaskResult<DownloadDeleteResponse, TaskError>

    suspend fun postDownloadedLimitDelete(contentId: String): TaskResult<DownloadLimitDeleteResponse, TaskError>

    suspend fun saveDownloadEntity(entity: DownloadEntity)

    suspend fun saveDownloadProgress(
        entityId: Int,
        state: Int,
        contentProgress: Float,
        bytesPerSecondProgress: String,
        isShowPushNotification: Boolean
    )

    /**
     * Emits the stored download count for one member.
     */
    fun observeTotalDownloadCount(encryptedMemberId: String): LiveData<Int>

    /**
     * Pages through one member's rows using limit and offset; isDesc chooses the order.
     */
    suspend fun getAllWithOffsetAndLimit(encryptedMemberId: String, limit: Int, offset: Int, isDesc: Boolean): List<DownloadEntity>

    suspend fun getTotalDownloadCount(encryptedMemberId: String): Int

    suspend fun hasInProgressDownloadContent(): Boolean

    /**
     * Backs checkDownloadable.
     */
    suspend fun hasDlCompleteContent(contentId: String): Boolean
}
