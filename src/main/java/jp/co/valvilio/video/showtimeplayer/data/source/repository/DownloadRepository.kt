/*
 * Keeps a local download table and the download API in step for the player's offline downloads.
 * Local writes mostly read a row by id and user, convert it to a DownloadModel, change one or a
 * few fields, convert it back and update it. If the row is missing or the conversion yields null,
 * the write does nothing. When no user id is given, the encrypted member id from shared
 * preferences is used. Remote calls go through APICall and map Response.Failure and
 * Response.Success onto TaskResult, and fetchDownloaded also writes the server's downloaded status
 * back into the local row.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import androidx.lifecycle.LiveData
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadDeleteResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadLimitDeleteResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadLimitInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedFirstPlayResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedPlayableResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.DownloadDao
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.download.DownloadApiService
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils

/**
 * Repository for downloads, backed by the local download table and the download API.
 */
class DownloadRepository(
    private val downloadApiService: DownloadApiService,
    private val downloadDao: DownloadDao
) : IRepository, IDownloadRepository  {

    /**
     * Returns one more than the largest stored index id, so the result is the next index to assign
     * rather than a row count. For example, a largest id of 7 gives 8, and an empty table, where
     * the DAO returns null, gives 1.
     */
    override suspend fun getDownloadCount(): Int {
        return downloadDao.getMaxIndexId()?.run { 1 + this } ?: 1
    }

    override fun observeDownloadCount(userId: String): LiveData<Int> {
        return downloadDao.observeDownloadCount(userId)
    }

    /**
     * Unlike getDownloadCount, this counts the rows held for one user.
     */
    override suspend fun getDownloadCountById(userId: String): Int {
        return downloadDao.countDownloads(userId)
    }

    override suspend fun insertDownload(entity: DownloadEntity): Long {
        return downloadDao.insert(entity)
    }

    /**
     * The row is looked up first and only an existing entity is passed to delete, so an unknown id
     * is ignored without error.
     */
    override suspend fun deleteDownloadById(id: Int) {
        getDownloadEntity(id)?.also { entity ->
            downloadDao.delete(entity)
        }
    }

    /**
     * A null userId falls back to the encrypted member id kept in shared preferences, so callers
     * can omit it to page the current member's downloads. Paging and sort order are left entirely
     * to the DAO query.
     */
    override suspend fun getDownloadList(
        userId: String?,
        pageSize: Int,
        pageNumber: Int,
        asc: Boolean
    ): List<DownloadEntity> {
        return downloadDao.getDownloadPage(
            userId ?: RTVSharedPreference.getOrCreateInstance(
                RTVApplication.context
            ).encryptMemberId, pageSize, pageNumber, asc
        )
    }

    /**
     * Same user fallback as getDownloadList, but returns every row for the user with no paging.
     */
    override suspend fun getDownloadListByUser(userId: String?, asc: Boolean): List<DownloadEntity> {
        return downloadDao.getDownloads(
            userId ?: RTVSharedPreference.getOrCreateInstance(
                RTVApplication.context
            ).encryptMemberId, asc
        )
    }

    /**
     * The playback position is stored as a string in resumePosition, and only that field changes
     * before the row is written back.
     */
    override suspend fun updateDownloadState(id: Int, position: Int) {
        getDownloadEntity(id)?.also { entity ->
            DownloadModel.fromEntity(entity)?.also { download ->
                download.resumePosition = position.toString()
                downloadDao.update(DownloadModel.toEntity(download))
            }
        }
    }

    /**
     * State is written to both downloadStatus and inDownloadStatus, so the two always match after
     * this call.
     */
    override suspend fun saveDownloadProgress(id: Int, state: Int, percentage: Float, userId : String) {
        getDownloadEntity(id, userId)?.also { entity ->
            DownloadModel.fromEntity(entity)?.also { download ->
                download.downloadStatus = state
                download.inDownloadStatus = state
                // The stored percentage never goes down. If 40.0 is stored, an incoming 35.0
                // leaves 40.0, while an equal or larger value such as 40.0 or 55.5 replaces it.
                // Late or out-of-order progress reports therefore cannot move the bar backwards.
                if (download.downloadPercentage <= percentage) {
                    download.downloadPercentage = percentage
                }
                downloadDao.update(DownloadModel.toEntity(download))
            }
        }
    }

    /**
     * Applies the same state and monotonic-percentage rules as saveDownloadProgress in the same
     * single update, and also records postDownloadSuccess.
     */
    override suspend fun updateDownloadProgress(id: Int, state: Int, percentage: Float, userId : String, postDownloadSuccess: Boolean) {
        getDownloadEntity(id, userId)?.also { entity ->
            DownloadModel.fromEntity(entity)?.also { download ->
                download.downloadStatus = state
                download.inDownloadStatus = state
                if (download.downloadPercentage <= percentage) {
                    download.downloadPercentage = percentage
                }
                download.postDownloadSuccess = postDownloadSuccess
                downloadDao.update(DownloadModel.toEntity(download))
            }
        }
    }

    /**
     * Writes the caller's entity as is, with no lookup or model conversion, so every field the
     * caller supplies overwrites the stored row.
     */
    override suspend fun updateDownloadEntity(entity: DownloadEntity) {
        downloadDao.update(entity)
    }

    /**
     * Changes only the postDownloadSuccess flag on an existing row and leaves progress and state
     * as they are.
     */
    suspend fun updatePostDownloadSuccess(id: Int, postDownloadSuccess: Boolean) {
        getDownloadEntity(id)?.also { entity ->
            DownloadModel.fromEntity(entity)?.also { download ->
                download.postDownloadSuccess = postDownloadSuccess
                downloadDao.update(DownloadModel.toEntity(download))
            }
        }
    }

    /**
     * Stores the DRM header bytes on the row through the model round trip. Nothing is saved when
     * the row does not exist.
     */
    override suspend fun saveDownloadData(id: Int, drmHeader: ByteArray) {
        getDownloadEntity(id)?.also { entity ->
            DownloadModel.fromEntity(entity)?.also { download ->
                download.drmHeader = drmHeader
                downloadDao.update(DownloadModel.toEntity(download))
            }
        }
    }

    /**
     * Looks the row up through the DAO directly with the same preference fallback for a null user.
     * It is called by fetchDownloaded to store the server-reported status.
     */
    suspend fun updateContentStatus(id: Int, status: Int, userId : String?) {
        downloadDao.getDownload(
            id, userId ?: RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
        )?.also { entity ->
            DownloadModel.fromEntity(entity)?.also { download ->
                download.contentStatus = status
                downloadDao.update(DownloadModel.toEntity(download))
            }
        }
    }

    /**
     * Despite the name, the row is kept and only its downloadId field is overwritten with the
     * given value.
     */
    override suspend fun removeDownload(id: Int, downloadId: String) {
        getDownloadEntity(id)?.also { entity ->
            DownloadModel.fromEntity(entity)?.also { download ->
                download.downloadId = downloadId
                downloadDao.update(DownloadModel.toEntity(download))
            }
        }
    }

    /**
     * The observed row is always scoped to the member id stored in preferences at the time of this
     * call, because no user parameter is accepted.
     */
    override fun observeDownload(id: Int): LiveData<DownloadEntity?> {
        val userId = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
        return downloadDao.observeDownload(id, userId)
    }

    /**
     * Central lookup used by most local updates. A null userId resolves to the stored encrypted
     * member id, and the result is null when no row matches.
     */
    override suspend fun getDownloadEntity(id: Int, userId: String?): DownloadEntity? {
        return downloadDao.getDownload(
            id, userId ?: RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
        )
    }

    override suspend fun fetchDownloaded(
        clipId: Int,
        clipCode: String,
        quality: String,
        offlineDRMVersion: String,
        userId : String
    ): TaskResult<DownloadedResponse, ErrorResponse> {
        // Sends the device type, the clip code, the quality, the offline DRM version and the
        // device UUID from RTVUtils. The local clipId is not sent.
        val response: Response<DownloadedResponse> = APICall(2) {
            downloadApiService.postDownloaded(
                RTVUtils.getDeviceType(),
                clipCode,
                quality,
                offlineDRMVersion,
                RTVUtils.getOrCreateUuid()
            )
        }

        return when(response) {
            is Response.Failure -> {
                TaskResult.Failure(response.value)
            }
            is Response.Success -> {
                // The local content status is updated before success is returned, keyed by clipId
                // and userId. If no local row matches, the update does nothing and the response is
                // still returned as success.
                updateContentStatus(clipId, response.value.result.downloadedStatus, userId)
                TaskResult.Success(response.value)
            }
        }
    }

    override suspend fun fetchDownloadable(
        clipCode: String,
        bitrateList: String
    ): TaskResult<DownloadableResponse, ErrorResponse> {
        // Only asks the server about the clip and the given bitrate list, and the response is
        // passed straight through.
        val response: Response<DownloadableResponse> = APICall(2) {
            downloadApiService.getDownloadable(
                RTVUtils.getDeviceType(),
                clipCode,
                bitrateList,
                RTVUtils.getOrCreateUuid()
            )
        }

        return when(response) {
            is Response.Failure -> {
                TaskResult.Failure(response.value)
            }
            is Response.Success -> {
                TaskResult.Success(response.value)
            }
        }
    }

    override suspend fun fetchDownloadedPlayable(
        clipCode: String
    ): TaskResult<DownloadedPlayableResponse, ErrorResponse> {
        // Unlike the other lookups, this request sends no device UUID, only the device type and
        // the clip code.
        val response: Response<DownloadedPlayableResponse> = APICall(2) {
            downloadApiService.postDownloadedPlayable(
                RTVUtils.getDeviceType(),
                clipCode
            )
        }

        return when(response) {
            is Response.Failure -> {
                TaskResult.Failure(response.value)
            }
            is Response.Success -> {
                TaskResult.Success(response.value)
            }
        }
    }

    override suspend fun fetchDownloadedFirstPlay(
        clipCode: String,
        downloadId: String
    ): TaskResult<DownloadedFirstPlayResponse, ErrorResponse> {
        val response: Response<DownloadedFirstPlayResponse> = APICall(2) {
            // Sends the stored downloadId together with the clip code. No local state is changed
            // by the result.
            downloadApiService.postDownloadedFirstPlay(
                RTVUtils.getDeviceType(),
                clipCode,
                downloadId
            )
        }

        return when(response) {
            is Response.Failure -> {
                TaskResult.Failure(response.value)
            }
            is Response.Success -> {
                TaskResult.Success(response.value)
            }
        }
    }

    override suspend fun fetchDownloadLimitInfo(userId: String): TaskResult<DownloadLimitInfoResponse, ErrorResponse> {
        // The user id is sent with the device type and UUID, and the result is returned without
        // touching the local table.
        val response: Response<DownloadLimitInfoResponse> = APICall(2) {
            downloadApiService.getDownloadLimitInfo(
                userId,
                RTVUtils.getDeviceType(),
                RTVUtils.getOrCreateUuid()
            )
        }

        return when(response) {
            is Response.Failure -> {
                TaskResult.Failure(response.value)
            }
            is Response.Success -> {
                TaskResult.Success(response.value)
            }
        }
    }

    override suspend fun deleteDownload(userId: String, encryptedNumericCode: String): TaskResult<DownloadDeleteResponse, ErrorResponse> {
        // Calls APICall with 0, where the fetch methods pass 2. Only the server is asked to
        // delete, and the local row is left for the caller to remove with deleteDownloadById if
        // needed.
        val response: Response<DownloadDeleteResponse> = APICall(0) {
            downloadApiService.postDownloadDelete(
                userId,
                encryptedNumericCode,
                RTVUtils.getOrCreateUuid()
            )
        }

        return when(response) {
            is Response.Failure -> {
                TaskResult.Failure(response.value)
            }
            is Response.Success -> {
                TaskResult.Success(response.value)
            }
        }
    }

    override suspend fun deleteDownloadLimit(userId: String): TaskResult<DownloadLimitDeleteResponse, ErrorResponse> {
        // Sends only the user id and maps the result in the same way as the other remote calls,
        // without changing local data.
        val response: Response<DownloadLimitDeleteResponse> = APICall(0) {
            downloadApiService.postDownloadLimitDelete(
                userId
            )
        }

        return when(response) {
            is Response.Failure -> {
                TaskResult.Failure(response.value)
            }
            is Response.Success -> {
                TaskResult.Success(response.value)
            }
        }
    }

}
