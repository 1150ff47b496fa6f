/*
 * Records a finished download by reporting it through fetchDownloadedContent, then writing the
 * completed state locally. A licence-acceptable reply rewrites the full download model, including
 * the server's content status. Any other reply, or a failed fetch, only updates status and
 * progress.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadedStatus
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadedStatus.Companion.toDownloadedStatus

internal suspend fun RTVDownloadService.recordDownloadCompletion(
    contentId: Int,
    encryptedMemberId: String?,
    assetId: Long
) {
    // Without a stored entity there is no download date to report, so nothing is recorded.
    val entity = downloadUseCase.findDownloadEntity(contentId, encryptedMemberId) ?: return

    // The asset id and download date are sent as strings, together with the literal "1".
    when (val result = downloadUseCase.fetchDownloadedContent(
        contentId,
        assetId.toString(),
        "1",
        entity.downloadDate.toString(),
        encryptedMemberId
    )) {
        is TaskResult.Success -> {
            // The entity is read again after the suspending fetch, so the update starts from its
            // latest stored state rather than from the copy taken before the request.
            val downloadPoint = downloadUseCase.findDownloadEntity(contentId, encryptedMemberId) ?: return
            val updatedStatus = result.value.result.downloadedStatus.toDownloadedStatus()
            // Only this status makes it copy the server's downloadedStatus into contentStatus and
            // set both status fields to COMPLETE.
            if (updatedStatus == DownloadedStatus.StatusLicenseAcceptable) {
                val dowloadData = DownloadModel
                    .fromEntity(downloadPoint)
                    .apply {
                        this.contentId = contentId
                        this.contentStatus = result.value.result.downloadedStatus
                        this.downloadStatus = DownloadStatus.COMPLETE.ordinal
                        this.inDownloadStatus = DownloadStatus.COMPLETE.ordinal
                        this.downloadPercentage = 100.0f
                        // A null member id falls back to the id stored in shared preferences.
                        this.encryptMemberID =
                            encryptedMemberId ?: RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
                    }
                downloadUseCase.updateDownloadModel(dowloadData)
            } else {
                // The other statuses leave contentStatus unchanged and store only COMPLETE and
                // 100%.
                downloadUseCase.updateDownloadProgress(
                    contentId,
                    DownloadStatus.COMPLETE.ordinal,
                    100.0f,
                    encryptedMemberId ?: RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
                )
            }
        }

        is TaskResult.Failure -> {
            // A failed fetch still marks the download complete at 100%, so a finished
            // file is never left looking in progress.
            downloadUseCase.updateDownloadProgress(
                contentId,
                DownloadStatus.COMPLETE.ordinal,
                100.0f,
                encryptedMemberId ?: RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
            )
        }
    }
}
