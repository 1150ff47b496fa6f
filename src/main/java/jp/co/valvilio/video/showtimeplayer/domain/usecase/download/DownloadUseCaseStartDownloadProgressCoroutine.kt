package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import android.content.Context
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.download.model.DownloadableData
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

internal suspend fun DownloadUseCase.startDownloadProgressCoroutine(
    listener: DownloadSelectModalListener?,
    downloadableData: DownloadableData,
    qualityId: Int,
    hasSubtitleOrDubbedContent: Boolean,
    contentDetailInfoMulti: ContentDetailInfoMultiModel
) {
    // Only when offline is the Wi-Fi-only preference consulted; a connected device always
    // proceeds.
    if (!ConnectivityUtils.isConnected()) {
        val context: Context = RTVApplication.context
        val isWifiOnlyDownload = RTVSharedPreference.getOrCreateInstance(context).getWifiOnlyDownload()
        if (isWifiOnlyDownload) {
            listener?.onDismissSelect()
            return
        }
    }

    // Assumes at least one entry in e() and one part in its b(); an empty list throws here.
    val videoTotalPart = downloadableData.e()[0].b().size
    val contentId = downloadableData.c().toInt()

    // An existing entity means this content was already queued, so no second row is saved.
    val downloadEntity = findDownloadEntity(contentId)
    if (downloadEntity != null) {
        AppLogger.log("download: $downloadEntity")
        listener?.onConfirmSelected()
        return
    }

    val firstItem = downloadableData.e()[0].a().find {
        it.d() == qualityId
    } ?: return
    // Integer-style split of the total size across parts, e.g. 900 over 3 parts gives 300 each.
    val fileSizeMbForDownload = firstItem.e() / videoTotalPart
    val firstUrl = downloadableData.e()[0].b()[0].b()
    // Apply the selected quality's filter to the manifest URL
    var videoUrl: String = when {
        // An existing filter is replaced rather than added, so the URL never carries two filters.
        FILTER_NAME_REGEX.containsMatchIn(firstUrl) -> {
            firstUrl.replace(FILTER_NAME_REGEX, "filter=${firstItem.b()}")
        }

        DUBBED_FILTER_REGEX.containsMatchIn(firstUrl) -> {
            // Keeps the captured group and appends the filter inside the same parentheses.
            firstUrl.replace(DUBBED_FILTER_REGEX, "($1,filter=${firstItem.b()})")
        }

        else -> {
            "$firstUrl(filter=${firstItem.b()})"
        }
    }

    val downloadEntityLiveData = observeDownloadEntity(downloadableData.c().toInt())
    val entityObserver = DownloadEntityObserver(listener)

    // observeForever must run on the main thread, and it is attached before saving so the first
    // insert is seen.
    withContext(Dispatchers.Main) {
        downloadEntityLiveData.observeForever(entityObserver)
    }

    try {
        val totalRows = saveDownload(
            downloadableData.c().toInt(),
            firstItem.c(),
            downloadableData.j(),
            videoUrl,
            firstItem.b(),
            firstItem.a().toString(),
            downloadableData.g(),
            fileSizeMbForDownload,
            downloadableData.e()[0].b()[0].a(),
            -1,
            "",
            hasSubtitleOrDubbedContent,
            contentDetailInfoMulti,
            downloadableData
        )

        // The observer stays attached when no row was written.
        if (totalRows > 0) {
            withContext(Dispatchers.Main) {
                downloadEntityLiveData.removeObserver(entityObserver)
            }
        }
    } catch (e: Throwable) {
        // On failure the observer is removed so it cannot outlive this call.
        CrashlyticsHelper.recordException(e)
        listener?.onConfirmSelected()

        withContext(Dispatchers.Main) {
            downloadEntityLiveData.removeObserver(entityObserver)
        }
    }
}
