/*
 * Routes a cancel-or-delete request for one download: a finished download is deleted, any other
 * status opens the download modal, and an unknown contentId does nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import android.content.Context
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadModalListener
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus

internal suspend fun DownloadViewModel.cancelOrDeleteDownload(
    contentId: Int,
    context: Context,
    listener: DownloadModalListener
) {
    val downloadEntity = downloadUseCase.findDownloadEntity(contentId) ?: return
    // The stored status is compared with the enum's ordinal.
    if (downloadEntity.downloadStatus == DownloadStatus.COMPLETE.ordinal) {
        deleteProcessing(context, contentId, listener)
    } else {
        downloadUseCase.showDownloadModal(contentId, listener)
    }
}
