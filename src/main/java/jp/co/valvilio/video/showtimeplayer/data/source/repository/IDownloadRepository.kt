/*
 * Declares download bookkeeping together with download-related server calls. Members that read or
 * write DownloadEntity values, counts and progress return plain values or nothing, and report no
 * ErrorResponse. The fetch and delete calls keyed by content, series or episode ids return a
 * TaskResult with an ErrorResponse on failure. The two observe members do not suspend and return
 * LiveData, so callers receive updates over time rather than a single value.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import androidx.lifecycle.LiveData
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadDeleteResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadLimitDeleteResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadLimitInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedFirstPlayResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedPlayableResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IDownloadRepository {
    suspend fun getDownloadCountById(contentId: String): Int
    suspend fun insertDownload(entity: DownloadEntity): Long
    /**
     * offset and limit page the list, and userId may be null.
     */
    suspend fun getDownloadList(userId: String?, offset: Int, limit: Int, isEpisode: Boolean): List<DownloadEntity>
    /**
     * Unlike saveDownloadProgress below, this takes a potentialState and a completion flag.
     */
    suspend fun updateDownloadProgress(downloadId: Int, potentialState: Int, percentage: Float, contentId: String, isCompleted: Boolean)
    suspend fun fetchDownloaded(
        bookmark: Int,
        seriesId: String,
        episodeId: String,
        episodeIds: String,
        orderBy: String
    ): TaskResult<DownloadedResponse, ErrorResponse>

    suspend fun fetchDownloadable(contentId: String, seriesId: String): TaskResult<DownloadableResponse, ErrorResponse>
    suspend fun getDownloadCount(): Int
    suspend fun saveDownloadData(state: Int, data: ByteArray)
    fun observeDownload(downloadId: Int): LiveData<DownloadEntity?>
    suspend fun fetchDownloadedPlayable(contentPageId: String): TaskResult<DownloadedPlayableResponse, ErrorResponse>
    suspend fun fetchDownloadedFirstPlay(
        seriesId: String,
        episodeId: String
    ): TaskResult<DownloadedFirstPlayResponse, ErrorResponse>

    suspend fun saveDownloadProgress(downloadId: Int, state: Int, percentage: Float, contentId: String)
    suspend fun fetchDownloadLimitInfo(userId: String): TaskResult<DownloadLimitInfoResponse, ErrorResponse>
    /**
     * Unlike removeDownload and deleteDownloadById, this delete returns a TaskResult and is keyed
     * by content and episode ids.
     */
    suspend fun deleteDownload(contentId: String, episodeId: String): TaskResult<DownloadDeleteResponse, ErrorResponse>
    suspend fun deleteDownloadLimit(contentId: String): TaskResult<DownloadLimitDeleteResponse, ErrorResponse>
    /**
     * Defaults declared in an interface apply to every implementation, and Kotlin does not let
     * overrides redeclare them. Changing this null default therefore changes every caller that
     * omits contentId.
     */
    suspend fun getDownloadEntity(downloadID: Int, contentId: String? = null): DownloadEntity?
    suspend fun updateDownloadState(downloadId: Int, state: Int)
    fun observeDownloadCount(userId: String): LiveData<Int>
    suspend fun removeDownload(downloadID: Int, contentId: String)
    suspend fun updateDownloadEntity(entity: DownloadEntity)
    suspend fun deleteDownloadById(downloadId: Int)
    /**
     * When called with no arguments, userId is null and isAnonymousUser is false.
     */
    suspend fun getDownloadListByUser(userId: String? = null, isAnonymousUser: Boolean = false): List<DownloadEntity>
}
