/*
 * Fetches the downloadable list for a content. When the list holds data, it starts the download
 * queue from the first entry. Failures are only logged.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMultiResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.download.model.DownloadableData
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import logging.AppLogger

internal suspend fun DownloadViewModel.startDownloadRequest(
    contentId: String,
    contentDetailInfoMulti: ContentDetailInfoMultiResponse,
) {
    when (val response = downloadUseCase.fetchDownloadable(contentId, "0")) {
        is TaskResult.Success -> {
            AppLogger.log("success!! response.value: ${response.value}")
            // The call ends silently when the list is empty or its first entry yields no
            // downloadables.
            if (response.value.result.downloadbleList.isNotEmpty()) {
                val downloadableData = DownloadableData.fromDownloadable(
                    response.value.result.downloadbleList[0]
                )
                if (downloadableData.downloadables.isNotEmpty()) {
                    // If fromResponse returns null, a default ContentDetailInfoMultiModel is used.
                    // The start position is the orderIndex of the first asset of the first
                    // downloadable. isHaveDownloadables is true only for more than one entry: two
                    // entries give true, one gives false.
                    startDownloadQueue(
                        contentDetailInfo = ContentDetailInfoMultiModel.fromResponse(
                            contentDetailInfoMulti.result
                        ) ?: ContentDetailInfoMultiModel(),
                        downloadables = downloadableData,
                        downloadablePos = downloadableData.downloadables[0].assets[0].orderIndex,
                        isHaveDownloadables = response.value.result.downloadbleList.count() > 1
                    )
                }
            }
        }

        is TaskResult.Failure -> AppLogger.log("failure!! response.value: ${response.value}")
    }
}
