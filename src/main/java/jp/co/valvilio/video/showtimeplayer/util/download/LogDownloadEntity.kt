/*
 * Debug-logs the content's stored download row, and logs nothing when no row is found.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import logging.AppLogger

internal suspend fun logDownloadEntity(service: RTVDownloadService, contentId: Int) {
    service.downloadUseCase.findDownloadEntity(contentId)?.let {
        AppLogger.d("downloadUseCase.get: $it")
    }
}
