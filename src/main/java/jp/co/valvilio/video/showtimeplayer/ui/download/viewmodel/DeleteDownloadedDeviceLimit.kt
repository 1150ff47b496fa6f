/*
 * Asks the server to delete the download-limit record for a content, but first checks
 * connectivity. Each outcome is posted as LiveData: the loading state is reset, and then either a
 * success action or a dialog code is emitted.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils

internal suspend fun DownloadViewModel.deleteDownloadedDeviceLimit(contentId: String) {
    // When offline, no request is sent. Loading is reset and dialog CODE_111 is shown.
    if (!ConnectivityUtils.isConnected()) {
        mutableLoadingState.postValue(LoadState.None)
        mutableSingleAction.postValue(
            DownloadSingleAction.DialogEvent(
                DialogCode.CODE_111
            )
        )
        return
    }
    when (val response = downloadUseCase.deleteLimitedDownload(contentId)) {
        is TaskResult.Success -> {
            mutableLoadingState.postValue(LoadState.None)
            // The success action carries whether the local download entity is still in an active
            // status. If no entity is found, null is passed to fromOrdinal.
            mutableSingleAction.postValue(
                DownloadSingleAction.DownloadLimitDeleteSuccess(
                    DownloadStatus.fromOrdinal(
                        downloadUseCase.findDownloadEntity(
                            contentId.toInt()
                        )?.inDownloadStatus
                    ).isActive()
                )
            )
        }
        is TaskResult.Failure -> {
            response.value.apply {
                // The checks run in order, so common errors take priority over the NotFound,
                // Network and Api cases. Any other error gets no dialog.
                when {
                    isCommonError(this) -> showErrorDialog(this)
                    this is NotFoundError -> mutableSingleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_407))
                    this is NetworkError -> mutableSingleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_107))
                    this is ApiError -> mutableSingleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_406))
                }
                // The Error state is posted for every failure, after any dialog.
                mutableLoadingState.postValue(LoadState.Error(this))
            }
        }
    }
}
