/*
 * Starts a content download once a quality is chosen. It first checks the Wi-Fi-only preference,
 * then stops if the content already has a stored row, then builds the manifest URL with the chosen
 * asset's filter. It then saves the row while a LiveData observer waits for it. The observer is
 * attached on the main thread before saveDownload runs, so the inserted row reaches
 * DownloadEntityObserver. It detaches itself on the first non-null entity, or it is removed here
 * when no row was written or the save threw.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import android.content.Context
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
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
    // The Wi-Fi-only preference is consulted whenever the device is offline or not on Wi-Fi.
    if (!ConnectivityUtils.isConnected() || !ConnectivityUtils.isWifiConnected()) {
        val context: Context = RTVApplication.context
        val isWifiOnlyDownload = RTVSharedPreference.getOrCreateInstance(context).wifiOnlyDownload
        // With the preference on, nothing is saved and the listener only gets onDismissSelect.
        if (isWifiOnlyDownload) {
            listener?.onDismissSelect()
            return
        }
    }

    // Only the first downloadable is used, and it must hold at least one manifest, because
    // manifests[0] is read below.
    val videoTotalPart = downloadableData.downloadables[0].manifests.size
    val contentId = downloadableData.contentId.toInt()

    // An existing row for the content ends the call here: the listener gets onConfirmSelected and
    // no second row is saved.
    val downloadEntity = findDownloadEntity(contentId)
    if (downloadEntity != null) {
        AppLogger.log("download: $downloadEntity")
        listener?.onConfirmSelected()
        return
    }

    // qualityId is matched against orderIndex, not id. When no asset matches, the function returns
    // without calling the listener.
    val firstItem = downloadableData.downloadables[0].assets.find {
        it.orderIndex == qualityId
    } ?: return
    // The asset size is split evenly over the manifest parts, so a size of 900 with 3 manifests
    // gives 300.
    val fileSizeMbForDownload = firstItem.size / videoTotalPart
    val firstUrl = downloadableData.downloadables[0].manifests[0].path
    // Apply the selected quality's filter to the manifest URL
    var videoUrl: String = when {
        // If a filter is already present, it is replaced. If the insert pattern matches, the
        // filter is added after its first captured group, inside parentheses. Otherwise, a URL
        // with neither pattern becomes the URL followed by (filter=name).
        DownloadUseCase.REPLACE_FILTER_REGEX.containsMatchIn(firstUrl) -> {
            firstUrl.replace(DownloadUseCase.REPLACE_FILTER_REGEX, "filter=${firstItem.filterName}")
        }

        DownloadUseCase.INSERT_FILTER_REGEX.containsMatchIn(firstUrl) -> {
            firstUrl.replace(DownloadUseCase.INSERT_FILTER_REGEX, "($1,filter=${firstItem.filterName})")
        }

        else -> {
            "$firstUrl(filter=${firstItem.filterName})"
        }
    }

    val downloadEntityLiveData = observeDownloadEntity(downloadableData.contentId.toInt())
    val downloadEntityObserver = DownloadEntityObserver(listener)
    // Leaves once the saved row is delivered, so later changes of the table start nothing again.
    val entityObserver = object : Observer<DownloadEntity?> {
        override fun onChanged(entity: DownloadEntity?) {
            downloadEntityObserver.onChanged(entity)
            if (entity != null) downloadEntityLiveData.removeObserver(this)
        }
    }

    // observeForever must run on the main thread. Attaching before the save means the inserted row
    // cannot be delivered before anyone listens.
    withContext(Dispatchers.Main) {
        downloadEntityLiveData.observeForever(entityObserver)
    }

    try {
        // The returned count is the number of rows written. Zero or less means no insert will be
        // delivered to the observer.
        val totalRows = saveDownload(
            downloadableData.contentId.toInt(),
            firstItem.id.toLong(),
            downloadableData.title,
            videoUrl,
            firstItem.filterName,
            firstItem.bitrate.toString(),
            downloadableData.imageUrlMain,
            fileSizeMbForDownload,
            downloadableData.downloadables[0].manifests[0].endPosition,
            -1,
            "",
            hasSubtitleOrDubbedContent,
            contentDetailInfoMulti,
            downloadableData
        )

        // The observer stays attached when a row was written, until the insert is delivered.
        if (totalRows <= 0) {
            // removeObserver also has to run on the main thread.
            withContext(Dispatchers.Main) {
                downloadEntityLiveData.removeObserver(entityObserver)
            }
        }
    } catch (e: Throwable) {
        // A failed save is reported and the listener gets the same onConfirmSelected as the
        // existing-row case, so the modal is closed either way.
        CrashlyticsHelper.recordException(e)
        listener?.onConfirmSelected()

        withContext(Dispatchers.Main) {
            downloadEntityLiveData.removeObserver(entityObserver)
        }
    }
}
