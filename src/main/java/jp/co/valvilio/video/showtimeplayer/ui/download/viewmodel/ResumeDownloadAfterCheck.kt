/*
 * Resumes a stored download after a free-space check. It maps the outcome to one UI action: a
 * start event on NONE, or a dialog code for each listed error type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import android.content.Context
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.common.StorageAvailableAreaChecker
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.download.DownloadErrorType

internal suspend fun DownloadViewModel.resumeDownloadAfterCheck(
    contentId: Int,
    context: Context?
) {
    val downloadEntity = downloadUseCase.findDownloadEntity(contentId)
    // error stays null when no entity is found or the download manager is null. Either case falls
    // through to UNKNOWN, which shows CODE_403.
    val error = if (downloadEntity != null) {
        // A download whose contentSize does not fit is reported as RUN_OUT_OF_VOLUME_ERROR, and
        // requestDownload is not called.
        if (!StorageAvailableAreaChecker.hasEnoughSpace(downloadEntity.contentSize)) {
            DownloadErrorType.RUN_OUT_OF_VOLUME_ERROR
        } else {
            // A null context falls back to the application context.
            RTVApplication.instance.downloadManager
                ?.requestDownload(context ?: RTVApplication.context, downloadEntity.downloadId, null)
        }
    } else null

    // Any error type not listed below posts no action.
    when (error ?: DownloadErrorType.UNKNOWN) {
        DownloadErrorType.NONE ->
            mutableSingleAction.postValue(DownloadSingleAction.StartDownload)

        DownloadErrorType.WIFI_CONNECT_ERROR -> mutableSingleAction.postValue(
            DownloadSingleAction.DialogEvent(
                DialogCode.CODE_301
            )
        )

        DownloadErrorType.NETWORK_ERROR -> mutableSingleAction.postValue(
            DownloadSingleAction.DialogEvent(
                DialogCode.CODE_111
            )
        )

        DownloadErrorType.RUN_OUT_OF_VOLUME_ERROR -> mutableSingleAction.postValue(
            DownloadSingleAction.DialogEvent(
                DialogCode.CODE_401
            )
        )

        DownloadErrorType.UNKNOWN -> mutableSingleAction.postValue(
            DownloadSingleAction.DialogEvent(
                DialogCode.CODE_403
            )
        )

        else -> {}
    }
}
