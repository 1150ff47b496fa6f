package jp.co.valvilio.video.showtimeplayer.util.download

import android.app.Notification
import android.graphics.Bitmap
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.util.NotificationUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadActionDataHelper.ActionIndex
import jp.co.cyteria.rtvexoplayer.RTVCustomDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Called when downloadChanged is triggered to update the notification status.
 * @param download The download that has been updated.
 * @param changedDownload The download that has been changed.
 */
internal suspend fun downloadChangedNotification(service: RTVDownloadService, download: Download, changedDownload: Download) {
    val downloadData = RTVDownloadActionDataHelper.parseActionData(download.request.data)
    val contentId = RTVDownloadActionDataHelper.getContentId(downloadData)
    // A request whose data has no member id slot yields null rather than failing, so older or
    // shorter action data still produces a notification.
    val memberId = try {
        downloadData[ActionIndex.ENCRYPTED_MEMBER_ID.ordinal]
    } catch (e: IndexOutOfBoundsException) {
        null
    }
    var notification: Notification? = null

    when (download.state) {
        Download.STATE_COMPLETED -> {
            // An empty or missing asset id is treated as 0
            val assetId = try {
                val assetIdText = downloadData[ActionIndex.ASSET_ID.ordinal]
                // A non-numeric asset id makes toLong throw NumberFormatException, which this
                // catch does not handle.
                if (assetIdText.isEmpty()) 0L else assetIdText.toLong()
            } catch (e: IndexOutOfBoundsException) {
                0L
            }
            var thumbnailBitmap: Bitmap? = null
            withContext(Dispatchers.IO) {
                // The completed state is saved before the download time and speed data are
                // recorded, and before the entity is read back for its image.
                service.recordDownloadCompletion(contentId, memberId, assetId)
            }
            service.addDownloadTime(contentId, memberId)
            service.sendDownloadSpeedDataToAnalytics(contentId, memberId)
            withContext(Dispatchers.IO) {
                // With no stored entity the thumbnail stays null and the notification is built
                // without an image.
                service.downloadUseCase.findDownloadEntity(contentId)?.let { entity ->
                    thumbnailBitmap = processContentImage(
                        service,
                        contentId,
                        entity.contentImageUrlMain,
                        service.downloadNotificationImageResource.size,
                        service.downloadNotificationImageResource.size
                    )
                }
            }
            val contentName = RTVDownloadActionDataHelper.getContentName(downloadData)
            notification = service.mDownloadNotificationHelper.buildDownloadCompletedNotification(
                R.drawable.ic_notification,
                service.mGoToDLCListPendingIntent,
                contentName,
                null,
                thumbnailBitmap
            )
        }
        Download.STATE_DOWNLOADING -> {
            // Check if new downloads have started properly and remove inconsistent entries
            var shouldNotify = true
            withContext(Dispatchers.IO) {
                shouldNotify = service.downloadNotificationRuleHelper.checkInconsistencyInDBEntries()
            }
            // When the consistency check returns false, the function returns before any progress
            // update or notification change.
            if (!shouldNotify) {
                return
            }

            withContext(Dispatchers.IO) {
                // The start is stored with the image fetched while the row has none, then the
                // running state.
                service.updateDownloadProgressAndImage(contentId, download, memberId)
                updateInProgressStatus(service, contentId, download)
                logDownloadEntity(service, contentId)
                service.addDownloadTime(contentId, memberId)
            }
        }
        Download.STATE_STOPPED -> {
            var thumbnailBitmap: Bitmap? = null
            var status = DownloadStatus.PAUSE.ordinal
            // Stop reasons 1 and 4 are treated as stopped by the user
            when (download.stopReason) {
                1, 4 -> {
                    status = DownloadStatus.USER_STOP.ordinal
                }
            }
            service.addDownloadTime(contentId, memberId)

            withContext(Dispatchers.IO) {
                // The status is written together with the current percentage, so a resumed
                // download continues from the stored progress; the row's image is read back.
                val largeIcon = Ref.ObjectRef<Bitmap?>()
                updateStatusAndLoadLargeIcon(service, contentId, status, download, memberId ?: RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId, largeIcon)
                thumbnailBitmap = largeIcon.element?.let {
                    Bitmap.createScaledBitmap(
                        it,
                        service.downloadNotificationImageResource.size,
                        service.downloadNotificationImageResource.size,
                        true
                    )
                }
            }
            val contentName = RTVDownloadActionDataHelper.getContentName(downloadData)
            notification = service.mDownloadNotificationHelper.buildDownloadPauseNotification(
                R.drawable.ic_notification,
                service.mGoToDLCListPendingIntent,
                contentName,
                null,
                thumbnailBitmap,
                download.percentDownloaded
            )
        }
        Download.STATE_QUEUED -> {
            withContext(Dispatchers.IO) {
                // Queued downloads only update stored state here; no notification is built for
                // them.
                handleQueuedDownload(service, contentId, download, memberId)
            }
        }
        Download.STATE_FAILED -> {
            service.addDownloadTime(contentId, memberId)
            // Retry the failed download until the retry limit is reached
            val currentRetryTime = System.currentTimeMillis()
            val downloadRetryCountStatus = service.downloadRetryStatus
            // The retry counter resets once the reset interval has passed since the stored
            // timestamp, so the limit of 100 applies within one window rather than for the life of
            // the service.
            if (currentRetryTime > downloadRetryCountStatus.previousTimeStamp + RTVDownloadService.DOWNLOAD_RETRY_COUNT_RESET_INTERVAL_MIN) {
                downloadRetryCountStatus.previousTimeStamp = currentRetryTime
                downloadRetryCountStatus.count = 0
            }
            val retryCount = downloadRetryCountStatus.count

            // Below 100 retries the same request is re-added in the background and no failure
            // notification is built; at 100 the counter is cleared and the user is shown a
            // failure.
            if (retryCount < 100) {
                downloadRetryCountStatus.count = retryCount + 1

                RTVCustomDownloadService.sendAddDownload(
                    service,
                    RTVDownloadService::class.java,
                    changedDownload.request,  // request of the original download
                    false                     // not started in the foreground
                )
            } else {
                // A zero timestamp makes the next failure open a new window, because the current
                // time will exceed the interval.
                downloadRetryCountStatus.previousTimeStamp = 0
                downloadRetryCountStatus.count = 0
                // Nothing happens here when the download manager or its tracker is null.
                RTVApplication.instance.downloadManager?.downloadTracker?.addDownload(changedDownload.request)
                val contentName = RTVDownloadActionDataHelper.getContentName(downloadData)
                notification = service.mDownloadNotificationHelper.buildDownloadFailedNotification(
                    R.drawable.ic_notification,
                    service.mGoToDLCListPendingIntent,
                    contentName
                )
            }
        }
    }

    // The id is the content id plus 2, so each content keeps one notification slot that later
    // states replace; content id 10 uses notification id 12.
    val notificationId = RTVDownloadActionDataHelper.getContentId(downloadData) + 2
    // The notification stays null for the downloading and queued states and for a failure that is
    // being retried, so those pass null here.
    NotificationUtil.setNotification(service, notificationId, notification)
}

/**
 * A queued download: when the device lacks room for it, the member's downloads are stopped
 * (checkDownloadSpace); otherwise it is stored as queuing, and its image is fetched for the
 * download list while the row has none.
 */
internal suspend fun handleQueuedDownload(service: RTVDownloadService, contentId: Int, download: Download, memberId: String?) {
    val encryptedMemberId = memberId ?: RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
    val hasEnoughSpace = Ref.BooleanRef().apply { element = true }
    service.checkDownloadSpace(contentId, encryptedMemberId, hasEnoughSpace)
    if (!hasEnoughSpace.element) return
    markQueuing(service, contentId, download, encryptedMemberId)
    val entity = service.downloadUseCase.findDownloadEntity(contentId, encryptedMemberId) ?: return
    if (entity.mainImageByteArray.isEmpty() && entity.contentImageUrlMain.isNotEmpty()) {
        service.getMainImageAsync(contentId, encryptedMemberId)
    }
}

/**
 * The content's stored image at the given size for a notification; null when the row holds none.
 */
internal suspend fun processContentImage(service: RTVDownloadService, contentId: Int, imageUrl: String, width: Int, height: Int): Bitmap? {
    if (imageUrl.isEmpty()) return null
    val largeIcon = Ref.ObjectRef<Bitmap?>()
    loadLargeIcon(service, contentId, RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId, largeIcon)
    return largeIcon.element?.let { Bitmap.createScaledBitmap(it, width, height, true) }
}
