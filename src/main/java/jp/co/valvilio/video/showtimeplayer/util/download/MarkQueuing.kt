/*
 * Marks a download as queued by saving the QUEUING status ordinal and the current percent
 * downloaded for the content and member.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import com.google.android.exoplayer2.offline.Download

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus

suspend fun markQueuing(
    service: RTVDownloadService,
    contentId: Int,
    download: Download,
    encryptedMemberId: String
) {
    service.downloadUseCase.updateDownloadProgress(
        contentId,
        DownloadStatus.QUEUING.ordinal,
        download.percentDownloaded,
        encryptedMemberId
    )
}
