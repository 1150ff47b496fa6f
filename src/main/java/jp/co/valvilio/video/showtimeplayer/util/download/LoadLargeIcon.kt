/*
 * Finds the stored download entity for a content and member and decodes its main image bytes into
 * a bitmap set on the caller's reference holder.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import kotlin.jvm.internal.Ref

suspend fun loadLargeIcon(
    application: RTVDownloadService,
    contentId: Int,
    encryptedMemberId: String,
    largeIcon: Ref.ObjectRef<Bitmap?>
): Unit? {
    val entity = application.downloadUseCase.findDownloadEntity(contentId, encryptedMemberId)
    return if (entity != null) {
        largeIcon.element = BitmapFactory.decodeByteArray(
            entity.mainImageByteArray,
            0,
            entity.mainImageByteArray.size
        )
        Unit
    } else {
        // Null tells the caller no entity was found; the holder is left unchanged.
        null
    }
}
