/*
 * Downloads a content's main image with a fresh OkHttpClient and writes the bytes back into the
 * stored download entity.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import okhttp3.OkHttpClient
import okhttp3.Request

internal suspend fun RTVDownloadService.getMainImageAsync(contentId: Int, encryptedMemberId: String?) {
    // If no entity is stored for this content and member, it returns without any network call.
    val downloadEntity = downloadUseCase.findDownloadEntity(contentId, encryptedMemberId) ?: return
    val client = OkHttpClient()
    try {
        // Request.Builder.url maps ws:/wss: schemes to http:/https:
        val request = Request.Builder()
            .url(
                downloadEntity.contentImageUrlMain
            )
            .build()
        // execute() is a blocking call, so it runs on whatever thread the caller's coroutine uses.
        val response = client.newCall(request).execute()
        val byteArray = response.body?.bytes()
        if (byteArray != null) {
            // The stored entity is converted to a model and back, so only the image bytes change.
            val downloadData = DownloadModel.fromEntity(downloadEntity)
            downloadData.mainImageByteArray = byteArray
            downloadUseCase.saveDownloadEntity(DownloadModel.toEntity(downloadData))
        }
    } catch (e: Exception) {
        // Any URL, network or update failure is logged and swallowed, so the caller never sees it.
        CrashlyticsHelper.logException(e)
    }
}
