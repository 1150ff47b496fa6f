/*
 * Stores a running download as in progress with its current percentage, keyed by the member id
 * from shared preferences rather than one taken from the download.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import com.google.android.exoplayer2.offline.Download
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus

internal suspend fun updateInProgressStatus(service: RTVDownloadService, contentId: Int, taskState: Download) {
    val status = DownloadStatus.IN_PROGRESS.ordinal
    // ExoPlayer's value is 0 to 100, or C.PERCENTAGE_UNSET when the length is unknown, and is
    // stored as is.
    val progress = taskState.percentDownloaded

    service.downloadUseCase.updateDownloadProgress(contentId, status, progress, RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId)
}
