/*
 * Stops the tracker's download for a content when its stored entity is found. The StopDownload
 * action is posted whether or not anything was stopped.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.util.download.downloadTracker

internal suspend fun DownloadViewModel.stopDownloadForUser(contentId: Int) {
    downloadUseCase.findDownloadEntity(contentId)?.downloadId?.let { downloadId ->
        RTVApplication.instance.downloadManager
            ?.downloadTracker?.stopDownload(downloadId)
    }
    mutableSingleAction.postValue(DownloadSingleAction.StopDownload)
}
