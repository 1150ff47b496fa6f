/*
 * Saves a running download's progress and starts fetching its main image when the stored image
 * bytes are empty. The image fetch runs on its own IO coroutine and is not awaited.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import com.google.android.exoplayer2.offline.Download
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun RTVDownloadService.updateDownloadProgressAndImage(
    contentId: Int,
    download: Download,
    encryptedMemberId: String?
) {
    // START is written on each progress update, with ExoPlayer's current percentDownloaded.
    val status = DownloadStatus.START
    downloadUseCase.updateDownloadProgress(
        contentId,
        status.ordinal,
        download.percentDownloaded,
        encryptedMemberId ?: RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
    )

    val dowloadEntity = downloadUseCase.findDownloadEntity(contentId, encryptedMemberId)
    // The fetch starts only when the array exists and has zero length; a null array or a missing
    // entity starts nothing.
    dowloadEntity?.mainImageByteArray?.let {
        if (it.isEmpty()) {
            // This new scope is not tied to the service, so the fetch can outlive this call.
            CoroutineScope(Dispatchers.IO).launch {
                dowloadEntity.let { _ -> getMainImageAsync(contentId, encryptedMemberId) }
            }
        }
    }
}
