/*
 * Builds Android notifications for finished, failed, paused and in-progress downloads, all through
 * one NotificationCompat.Builder held for the life of the helper. Each public method turns its
 * inputs into status text and progress values, then passes them to buildNotification, which
 * applies them to the shared builder and calls build(). On Android 7.0 and later the status goes
 * into the sub text; on older versions it goes into the content text and content info instead.
 * Because the builder is reused, any setter skipped for a null argument (large icon, title, sub
 * text, content text) leaves the value from an earlier call in place.
 */
package jp.co.cyteria.rtvexoplayer

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import jp.co.valvilio.video.showtimeplayer.R

class RTVDownloadNotificationHelper(context: Context, channelId: String = "RTVDownloadNotificationHelper") {

    /**
     * Status strings are resolved through this application context.
     */
    private val context = context.applicationContext
    /**
     * Every build call mutates this single builder instance, so the calls share its state.
     */
    private val notificationBuilder = NotificationCompat.Builder(context, channelId)

    /**
     * End states hide the progress bar (max 0, progress 0), are not ongoing, show the timestamp,
     * and keep auto-cancel at its default of false.
     */
    private fun buildEndStateNotification(
            @DrawableRes smallIcon: Int,
            contentIntent: PendingIntent,
            title: String?,
            bigText: String?,
            subTitle: String?,
            contentText: String?,
            contentInfo: String? = null,
            largeIcon: Bitmap?
    ): Notification {
        return buildNotification(
                smallIcon, contentIntent, title, bigText, subTitle, contentText, contentInfo,
                0, 0, false, false, true, largeIcon
        )
    }

    private fun buildNotification(
            @DrawableRes smallIcon: Int,
            contentIntent: PendingIntent,
            title: String?,
            bigText: String?,
            subTitle: String?,
            contentText: String?,
            contentInfo: String? = null,
            progressMax: Int,
            progress: Int,
            progressIndeterminate: Boolean,
            ongoing: Boolean,
            showWhen: Boolean,
            largeIcon: Bitmap?,
            isAutoCancel: Boolean = false
    ): Notification {
        
        // This is the shared builder itself, not a fresh one, so the settings below overwrite
        // those of the previous call.
        val builder = notificationBuilder
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon)
        }
        title?.also {
            builder.setContentTitle(it)
        }

        // On API 24+ only the sub text is set; contentText and contentInfo are ignored on that
        // path.
        if (isUseSubTitle()) {
            subTitle?.also {
                builder.setSubText(it)
            }
        } else {
            contentText?.also {
                builder.setContentText(it)
            }

            contentInfo?.also {
                builder.setContentInfo(it)
            }
        }

        builder.setSmallIcon(smallIcon)
        builder.setContentIntent(contentIntent)
        // When bigText is null this passes null, which clears any style left by an earlier call.
        builder.setStyle(bigText?.let { NotificationCompat.BigTextStyle().bigText(it) })
        // A max of 0 with progress 0 and not indeterminate removes the bar.
        builder.setProgress(progressMax, progress, progressIndeterminate)
        builder.setOngoing(ongoing)
        builder.setShowWhen(showWhen)
        builder.setAutoCancel(isAutoCancel)
        return builder.build()
    }

    /**
     * True from API 24 (N) upward; this decides which text fields carry the status.
     */
    private fun isUseSubTitle(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    }

    fun buildDownloadCompletedNotification(
            @DrawableRes smallIcon: Int,
            contentIntent: PendingIntent,
            title: String? = null, bigText: String? = null,
            largeIcon: Bitmap? = null
    ): Notification {
        val subTitle = context.getString(R.string.exo_download_completed)
        // On API 24+ the empty string is never applied, because buildNotification reads
        // contentText only on older versions.
        val contentText = if (isUseSubTitle()) "" else context.getString(R.string.exo_download_completed)

        return buildEndStateNotification(
                smallIcon, contentIntent, title, bigText, subTitle, contentText,
                largeIcon = largeIcon
        )
    }

    fun buildDownloadFailedNotification(
            @DrawableRes smallIcon: Int,
            contentIntent: PendingIntent,
            title: String? = null, bigText: String? = null,
            largeIcon: Bitmap? = null
    ): Notification {

        val subTitle = context.getString(R.string.exo_download_failed)
        val contentText = if (isUseSubTitle()) "" else context.getString(R.string.exo_download_failed)

        return buildEndStateNotification(
                smallIcon, contentIntent, title, bigText, subTitle, contentText,
                largeIcon = largeIcon
        )
    }

    fun buildDownloadPauseNotification(
            @DrawableRes smallIcon: Int,
            contentIntent: PendingIntent,
            title: String? = null, bigText: String? = null,
            largeIcon: Bitmap? = null,
            percent: Float
    ): Notification {

        // Label, spacer and formatted percent are joined into one line, e.g. the pause label, the
        // spacer and the resource formatted with 42.5f.
        val subTitle = context.getString(R.string.download_pause) +
                context.getString(R.string.notification_download_progress_space) +
                context.getString(R.string.msg_progress_percent_custom, percent)

        val contents = if (isUseSubTitle()) {
            Pair("", "")
        } else {
            Pair(context.getString(R.string.download_pause),
                    context.getString(R.string.msg_progress_percent_custom, percent))
        }

        // The bar has max 100 and the percent is truncated (42.9f gives 42); the notification is
        // not ongoing, shows the timestamp and is auto-cancelled when tapped.
        return buildNotification(
                smallIcon,
                contentIntent,
                title,
                bigText,
                subTitle,
                contents.first,
                contents.second,
                100,
                percent.toInt(),
                false,
                false,
                true,
                largeIcon,
                true
        )
    }

    fun buildProgressNotification(
            @DrawableRes smallIcon: Int,
            contentIntent: PendingIntent,
            title: String? = null, bigText: String? = null,
            downloads: List<Download>? = null,
            largeIcon: Bitmap? = null
    ): Notification {
        // These values are collected across all downloads and drive the text, the bar value and
        // the indeterminate flag below.
        var totalPercentage = 0.0f
        var downloadTaskCount = 0
        var allDownloadPercentagesUnknown = true
        var haveDownloadedBytes = false
        var hasDownloadingTasks = false
        var hasRemovingTasks = false
        if (downloads != null) {

            for (download in downloads) {
                // Only downloading or restarting tasks count toward the average; removing tasks
                // only set a flag, and other states are skipped.
                if (download.state == Download.STATE_DOWNLOADING || download.state == Download.STATE_RESTARTING) {
                    val percentDownloaded = download.percentDownloaded
                    // A task with an unknown percent still increments the count, so it lowers the
                    // average: tasks at 60% and unknown give 60 / 2 = 30.
                    if (percentDownloaded != C.PERCENTAGE_UNSET.toFloat()) {
                        allDownloadPercentagesUnknown = false
                        totalPercentage += percentDownloaded
                    }
                    haveDownloadedBytes = haveDownloadedBytes or (download.bytesDownloaded > 0)
                    downloadTaskCount++
                    hasDownloadingTasks = true
                } else if (download.state == Download.STATE_REMOVING) {
                    hasRemovingTasks = true
                }
            }
        }

        // Downloading takes priority over removing; with neither, no sub text is passed.
        val subTitle = if (hasDownloadingTasks) {
            context.getString(R.string.exo_download_downloading) +
                    context.getString(R.string.notification_download_progress_space) +
                    context.getString(R.string.msg_progress_percent_custom, totalPercentage / downloadTaskCount)
        } else if (hasRemovingTasks) {
            context.getString(R.string.exo_download_removing)
        } else {
            null
        }

        // The else branch also runs when the list is null or has no downloading or removing tasks,
        // so the removing label is shown then.
        val contents = if (isUseSubTitle()) {
            Pair("", "")
        } else if (hasDownloadingTasks) {
            Pair(context.getString(R.string.exo_download_downloading),
                    context.getString(R.string.msg_progress_percent_custom, totalPercentage / downloadTaskCount)
                    )
        } else {
            Pair(context.getString(R.string.exo_download_removing), "")
        }

        // The bar is indeterminate only if no counted task reported a percent and at least one has
        // bytes; with no percents and no bytes, it stays determinate at 0.
        val progressIndeterminate =
                if (hasDownloadingTasks) {
                    allDownloadPercentagesUnknown && haveDownloadedBytes
                } else {
                    true
                }

        // downloadTaskCount is at least 1 here because hasDownloadingTasks is true, so the
        // division is safe; e.g. 150 / 2 gives 75.
        val progress = if (hasDownloadingTasks) {
            (totalPercentage / downloadTaskCount).toInt()
        } else {
            0
        }

        // Progress notifications are ongoing and hide the timestamp, unlike the end states.
        return buildNotification(
                smallIcon,
                contentIntent,
                title,
                bigText,
                subTitle,
                contents.first,
                contents.second,
                100,
                progress,
                progressIndeterminate,
                true,
                false,
                largeIcon
        )
    }
}
