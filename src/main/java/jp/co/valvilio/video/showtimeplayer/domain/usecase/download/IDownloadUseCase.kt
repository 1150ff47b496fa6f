package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import androidx.lifecycle.LiveData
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
import kotlinx.coroutines.Job

/**
 * Download operations shared by the player and download screens; network calls report failure
 * through TaskResult instead of throwing.
 */
interface IDownloadUseCase {

    fun observeDownloadEntity(contentId: Int): LiveData<DownloadEntity>

    suspend fun showDownloadModal(requestCode: Int, modalListener: DownloadModalListener)

    suspend fun updateDownloadModel(downloadModel: DownloadModel): DownloadModel

    /**
     * Leaving qualityName null lets the lookup run without a quality filter.
     */
    suspend fun fetchDownloadedContent(
        itemId: Int,
        productId: String,
        productSetId: String,
        episodeId: String,
        qualityName: String? = null
    ): TaskResult<DownloadedResponse, TaskError>

    suspend fun checkDownloadable(itemId: String): Boolean

    suspend fun fetchDownloadable(
        productSetId: String,
        episodeId: String
    ): TaskResult<DownloadableResponse, TaskError>

    /**
     * licenseBytesConverted is expected already converted; this call only stores it under
     * policyId.
     */
    suspend fun storeLicense(policyId: Int, licenseBytesConverted: ByteArray)

    suspend fun fetchPlayableDownload(
        itemId: String
    ): TaskResult<DownloadedPlayableResponse, TaskError>

    suspend fun fetchFirstPlay(
        playUrl: String,
        itemId: String
    ): TaskResult<DownloadedFirstPlayResponse, TaskError>

    /**
     * currentDisk is a Float, so fractional disk usage is kept as reported.
     */
    suspend fun updateDownloadProgress(
        downloadId: Int,
        statusDownload: Int,
        currentDisk: Float,
        drmLicensePath: String
    )

    suspend fun fetchDownloadLimitInfo(itemId: String): TaskResult<DownloadLimitInfoResponse, TaskError>

    suspend fun deleteDownload(
        productSetId: String,
        episodeId: String
    ): TaskResult<DownloadDeleteResponse, TaskError>

    suspend fun deleteLimitedDownload(
        productSetId: String
    ): TaskResult<DownloadLimitDeleteResponse, TaskError>

    /**
     * Returns null when no entity matches; the start flow treats a non-null result as an existing
     * download and stops there.
     */
    suspend fun findDownloadEntity(
        downloadId: Int,
        qualityName: String? = null
    ): DownloadEntity?

    suspend fun updateDownloadStatus(downloadId: Int, statusDownload: Int)

    /**
     * Returns the launched Job so the caller can cancel a start that has not finished yet.
     */
    fun startDownloadProgress(
        contentDetailInfoMulti: ContentDetailInfoMultiModel,
        downloadableData: DownloadableData,
        hasSubtitleOrDubbedContent: Boolean,
        qualityId: Int,
        listener: DownloadSelectModalListener?
    ): Job
}
