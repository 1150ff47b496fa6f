/*
 * Refreshes the license of one stored download. It shows loading, looks up the entity by content
 * ID, and hands the entity to one of two follow-up calls.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadedStatus
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadedStatus.Companion.toDownloadedStatus
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.fetchDownloadDeviceLimitInfo as requestDownloadDeviceLimitInfo

suspend fun DownloadViewModel.refreshLicense(contentId: Int) {
    mutableLoadingState.postValue(BaseViewModel.LoadState.Loading)
    val downloadEntity = downloadUseCase.findDownloadEntity(contentId)
    if (downloadEntity == null) {
        mutableLoadingState.postValue(BaseViewModel.LoadState.None)
        return
    }
    // An entity whose status maps to StatusResponseUnAcquired goes to registerDownloaded. Every
    // other found entity goes to the device-limit request.
    if (downloadEntity.contentStatus.toDownloadedStatus() == DownloadedStatus.StatusResponseUnAcquired) {
        registerDownloaded(downloadEntity)
        return
    }
    requestDownloadDeviceLimitInfo(downloadEntity, false)
}
