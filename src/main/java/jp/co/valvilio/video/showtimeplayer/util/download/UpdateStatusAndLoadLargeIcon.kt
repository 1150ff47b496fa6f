/*
 * Saves the given status and percent downloaded, then looks up the download entity and decodes its
 * main image into the caller's bitmap holder.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.android.exoplayer2.offline.Download

import kotlin.jvm.internal.Ref

suspend fun updateStatusAndLoadLargeIcon(
    service: RTVDownloadService,
    contentId: Int,
    currentStatus: Int,
    download: Download,
    encryptedMemberId: String,
    largeIcon: Ref.ObjectRef<Bitmap?>
): Unit? {
    service.downloadUseCase.updateDownloadProgress(
        contentId,
        currentStatus,
        download.percentDownloaded,
        encryptedMemberId
    )
    val entity = service.downloadUseCase.findDownloadEntity(contentId, encryptedMemberId)
    return if (entity != null) {
        // decodeByteArray returns null for undecodable bytes, so the holder can be null even on a
        // Unit return.
        largeIcon.element = BitmapFactory.decodeByteArray(
            entity.mainImageByteArray,
            0,
            entity.mainImageByteArray.size
        )
        Unit
    } else {
        // The progress update has already been made here; only the holder stays unchanged.
        null
    }
}
