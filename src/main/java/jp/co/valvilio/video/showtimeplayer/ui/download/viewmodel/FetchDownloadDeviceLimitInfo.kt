/*
 * Reads the server's download-limit info for one download entity and decides what the UI does
 * next. The server's downloadedStatus picks the branch: licensing or a license-update dialog, a
 * server-data-deleted dialog, registering the download, or dialog CODE_404. Only the
 * not-downloadable ServerDataDeleted case falls through to a check of the locally stored status.
 * Failures reset nothing but post an Error state.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.enums.DownloadedStatus
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadLimitInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.NeedUpdateVersionAppError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus

internal suspend fun DownloadViewModel.fetchDownloadDeviceLimitInfo(
    downloadEntity: DownloadEntity,
    requireLicenseUpdateDialog: Boolean
) {
    // The id is sent as a string, while the passed entity supplies the data used for licensing or
    // registration.
    when (val response = downloadUseCase.fetchDownloadLimitInfo(downloadEntity.contentId.toString())) {
        is TaskResult.Success -> {
            // Loading is cleared first, since every success path either returns early or posts a
            // dialog.
            mutableLoadingState.postValue(LoadState.None)
            val result = (response.value as DownloadLimitInfoResponse).result
            val resultDownloadEntity =
                when (DownloadedStatus.fromOrdinal(result.uniqueInfo.downloadedStatus)) {
                    DownloadedStatus.EnableDownloadData -> {
                        // The requireLicenseUpdateDialog flag chooses between asking the user
                        // first (dialog flagged true) and acting at once. The ServerDataDeleted
                        // branch repeats the same choice.
                        if (requireLicenseUpdateDialog) {
                            postShowDownloadActionDialog(downloadEntity.contentId, true)
                        } else {
                            requestLicense(downloadEntity)
                        }
                        return
                    }
                    DownloadedStatus.DisabledDownloadData -> {
                        mutableSingleAction.postValue(
                            DownloadSingleAction.ShowDownloadServerDataDeleteDialogFragment(
                                downloadEntity.contentId
                            )
                        )
                        return
                    }
                    DownloadedStatus.ServerDataDeleted -> {
                        // Case "Server Data Deleted" & Downloadable
                        if (result.limitInfo.isDownloadable) {
                            if (requireLicenseUpdateDialog) {
                                postShowDownloadActionDialog(downloadEntity.contentId, true)
                            } else {
                                registerDownloaded(downloadEntity)
                            }
                            // In the not-downloadable case, the entity is re-read from storage, so
                            // the decision below uses its current stored status rather than the
                            // caller's copy.
                            return
                        } else downloadUseCase.findDownloadEntity(downloadEntity.contentId)
                    }
                    else -> {
                        // Any other downloadedStatus is treated as an error and shows CODE_404.
                        mutableSingleAction.postValue(
                            DownloadSingleAction.DialogEvent(
                                DialogCode.CODE_404
                            )
                        )
                        return
                    }
                }

            // Case "Server Data Deleted" & not downloadable: decided by the local download status
            val downloadStatus = DownloadStatus.fromOrdinal(resultDownloadEntity?.inDownloadStatus)
            // An entity that is still downloading (active but not complete) gets the device-limit
            // dialog. A completed or inactive one gets the server-data-deleted dialog.
            if (downloadStatus.isActive() && !downloadStatus.isComplete()) {
                mutableSingleAction.postValue(
                    DownloadSingleAction.ShowDownloadDeviceLimitDialogFragment(
                        downloadEntity.contentId
                    )
                )
            } else {
                mutableSingleAction.postValue(
                    DownloadSingleAction.ShowDownloadServerDataDeleteDialogFragment(
                        downloadEntity.contentId
                    )
                )
            }
        }
        is TaskResult.Failure -> {
            when (response.value) {
                is SystemMaintenance, is AuthenticationError, is NeedUpdateVersionAppError -> showErrorDialog(
                    response.value
                )
                else -> {
                    // For other errors, the license-update path still shows the action dialog but
                    // flagged false. Otherwise CODE_404 is shown.
                    if (requireLicenseUpdateDialog) {
                        postShowDownloadActionDialog(downloadEntity.contentId, false)
                    } else {
                        mutableSingleAction.postValue(
                            DownloadSingleAction.DialogEvent(
                                DialogCode.CODE_404
                            )
                        )
                    }
                }
            }
            // The Error state is posted for every failure, including those already shown as
            // dialogs.
            mutableLoadingState.postValue(LoadState.Error(response.value))
        }
    }
}
