/*
 * Runs media downloads as a foreground service on the download manager held by the application. It
 * builds the progress notification from the current downloads and writes each active download's
 * percentage to the database through the use case. onCreate waits for the application to report
 * its service bound before it creates the notification helper and the pending intent that opens
 * the top screen at the download list. onStartCommand and onDestroy skip their own work when that
 * setup never ran. Download changes are handled one at a time under a mutex, and download time is
 * summed in shared preferences before being reported to Karte.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.Download.STATE_COMPLETED
import com.google.android.exoplayer2.offline.Download.STATE_DOWNLOADING
import com.google.android.exoplayer2.offline.Download.STATE_FAILED
import com.google.android.exoplayer2.offline.Download.STATE_QUEUED
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import dagger.android.AndroidInjection
import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import jp.co.cyteria.rtvexoplayer.RTVCustomDownloadService
import jp.co.cyteria.rtvexoplayer.RTVDownloadNotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The job id is shared with the PlatformScheduler built in getScheduler, and the channel id is
 * reused by the notification helper and the notice posted from onDestroy.
 */
class RTVDownloadService : RTVCustomDownloadService(
    JOB_ID,
    1000L,
    CHANNEL_ID,
    R.string.service_channel_name_download
) {
    /**
     * Assigned only in onCreate, after the bind wait succeeds; if onCreate stops early, both
     * lateinit fields stay unset.
     */
    internal lateinit var mDownloadNotificationHelper: RTVDownloadNotificationHelper
    /**
     * Its isInitialized state doubles as the flag telling onStartCommand and onDestroy whether
     * onCreate finished setup.
     */
    internal lateinit var mGoToDLCListPendingIntent: PendingIntent

    lateinit var downloadUseCase: DownloadUseCase

    internal val downloadRetryStatus = RetryStatus()

    internal val downloadNotificationRuleHelper = DownloadNotificationRuleHelper()

    /** The image a download notification shows is drawn at the platform's large icon size. */
    internal val downloadNotificationImageResource by lazy {
        NotificationImageResource(resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width))
    }

    /**
     * Holds the image URL last decoded together with its bitmap, so the image bytes are decoded
     * once per content instead of on every notification build.
     */
    private var largeIconUrlBmpPair: Pair<String, Bitmap?> = Pair("", null)

    /**
     * Serialises the coroutines started by onDownloadChanged so that one change finishes before
     * the next begins.
     */
    private val downloadChangedLock = Mutex()

    override fun getDownloadManager(): DownloadManager? {
        // Null when the application holds no download manager wrapper.
        return RTVApplication.instance.downloadManager?.downloadManager
    }

    override fun getScheduler(): Scheduler? {
        // Below API 21 no scheduler is returned.
        return if (Util.SDK_INT >= 21) PlatformScheduler(this, JOB_ID) else null
    }

    override fun getForegroundNotification(downloads: MutableList<Download>?): Notification {
        var contentName: String? = null
        // Only the first download in the downloading state supplies the title.
        downloads?.find { it.state == STATE_DOWNLOADING }?.let { download ->
            val actionData = RTVDownloadActionDataHelper
                .parseActionData(download.request.data)
            contentName = RTVDownloadActionDataHelper.getContentName(actionData)
            // The image loads asynchronously, so the notification built by this call uses the
            // bitmap cached by an earlier call; a new content's image appears from the next build
            // onward.
            CoroutineScope(Dispatchers.IO).launch {
                val entity =
                    downloadUseCase.findDownloadEntity(RTVDownloadActionDataHelper.getContentId(actionData))
                entity?.let {
                    // Decodes only when the URL differs from the cached one and bytes exist;
                    // decodeByteArray returns null for undecodable data, leaving the cached bitmap
                    // null.
                    if (largeIconUrlBmpPair.first != it.contentImageUrlMain && it.mainImageByteArray.isNotEmpty()) {
                        largeIconUrlBmpPair = Pair(
                            it.contentImageUrlMain,
                            BitmapFactory.decodeByteArray(
                                it.mainImageByteArray,
                                0,
                                it.mainImageByteArray.size,
                            )
                        )
                    }
                }
            }
        }
        // Progress is written to the database on every notification build, not only on state
        // changes.
        updateProgress(downloads)
        return mDownloadNotificationHelper.buildProgressNotification(
            R.drawable.ic_notification,
            mGoToDLCListPendingIntent,
            contentName,
            null,
            downloads?.toList(),
            largeIconUrlBmpPair.second
        )
    }

    private fun updateProgress(downloads: List<Download>?) {
        downloads?.let {
            for (i in 0 until downloads.size) {
                val download = downloads[i]
                // Only downloads in the downloading state are written; queued, completed or failed
                // entries in the list are skipped.
                if (download.state == STATE_DOWNLOADING) {
                    val contentId = RTVDownloadActionDataHelper.getContentId(
                        RTVDownloadActionDataHelper.parseActionData(
                            downloads[i].request.data
                        )
                    )
                    // Each active download gets its own IO coroutine, and the captured download
                    // value fixes the percentage sent even if the list changes later.
                    CoroutineScope(Dispatchers.IO).launch {
                        downloadUseCase.updateDownloadProgress(contentId, DownloadStatus.IN_PROGRESS.ordinal, download.percentDownloaded, RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        // The range is inclusive, so there are up to 51 checks 100 ms apart, blocking onCreate for
        // about 5.1 s at most.
        for (i in 0..CHECK_COUNT) {
            if (RTVApplication.instance.isServiceBound) {
                break
            } else {
                Thread.sleep(CHECK_APP_SERVICE_BIND_TIME)
            }
        }
        if (!RTVApplication.instance.isServiceBound) {
            // Leaves the service without super.onCreate, the notification helper or the pending
            // intent.
            stopSelf()
            return
        }
        super.onCreate()
        mDownloadNotificationHelper =
            RTVDownloadNotificationHelper(this, CHANNEL_ID)

        val openTopActivityIntent = Intent(applicationContext, TopActivity::class.java)
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP brings an
        // existing top screen forward instead of stacking another.
        openTopActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openTopActivityIntent.putExtra(
            "EXTRA_DEEP_LINK_EVENT",
            DeepLinkEvent.MoveToDownload
        )

        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of any earlier pending
        // intent for the same target; FLAG_IMMUTABLE is required by newer Android versions.
        mGoToDLCListPendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                0,
                openTopActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        //Close download_requirement_not_meet_notification
        NotificationUtil.setNotification(
            this,
            DL_REQUIREMENT_NOT_MEET_NOTIFICATION_ID,
            null
        )
    }

    override fun onDownloadChanged(download: Download?) {
        download?.let {
            // Handling runs on Main but the helper calls are suspend functions, so the database
            // lookups happen inside them. The lock keeps the changes of a download in the order
            // the manager reports them.
            CoroutineScope(Dispatchers.Main).launch {
                downloadChangedLock.withLock { downloadChangedNotification(this@RTVDownloadService, it, it) }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!::mGoToDLCListPendingIntent.isInitialized) {
            // NOT_STICKY keeps the system from restarting a service whose setup was skipped.
            return START_NOT_STICKY
        }
        // Only an intent carrying the "foreground" extra set to true promotes the service before
        // the base class handles it.
        if (intent?.getBooleanExtra("foreground", false) == true) {
            startForeground(
                FOREGROUND_NOTIFICATION_ID,
                getForegroundNotification(downloadManager?.currentDownloads?.toMutableList())
            )
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        if (!::mGoToDLCListPendingIntent.isInitialized) {
            // super.onDestroy is skipped too, matching the skipped super.onCreate.
            return
        }
        // バックグランドで動くDLサービスが（DLタスクが残っている時）
        // ユーザーまたは外部サービスなどによって終了させられる際に、UIをDLCに遷移させるように
        // setContentIntentをPendingIntentを設定しておく
        downloadManager?.let { downloadManager ->
            downloadManager.currentDownloads?.let {
                if (it.find { download ->
                        download.state == STATE_QUEUED
                    } != null) {
                    // Tapping this notice opens the download list; onCreate cancels it the next
                    // time the service starts.
                    val builder = NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(getString(R.string.download_requirement_not_meet_title))
                        .setContentText(getString(R.string.download_requirement_not_meet_message))
                        .setContentIntent(mGoToDLCListPendingIntent)
                        .setSmallIcon(R.drawable.ic_notification)

                    NotificationUtil.setNotification(
                        this,
                        DL_REQUIREMENT_NOT_MEET_NOTIFICATION_ID,
                        builder.build()
                    )
                }
            }
        }
        super.onDestroy()
    }

    /**
     * Track the download speed using global sharedPrefs
     **/
    internal suspend fun addDownloadTime(downloadId: Int, contentId: String?) {
        downloadUseCase.findDownloadEntity(downloadId, contentId)?.let {
            val lastStartTime =
                it.latestDownloadStartTime
            val currentTime = System.currentTimeMillis()
            val duration = currentTime - lastStartTime
            val sharedPref =
                RTVSharedPreference.getOrCreateInstance(RTVApplication.instance.applicationContext)
            val key = "track_download_speed_" + downloadId.toString()
            val value = try {
                sharedPref.getStoredString(key).toLong()
            } catch (e: NumberFormatException) {
                0L
            }
            sharedPref.putString(key, (value + duration).toString())
        }
    }

    internal suspend fun sendDownloadSpeedDataToAnalytics(downloadId: Int, contentId: String?) {
        downloadUseCase.findDownloadEntity(downloadId, contentId)?.let {
            val prefs =
                RTVSharedPreference.getOrCreateInstance(RTVApplication.instance.applicationContext)
            // The key here is built from the entity's content id.
            val key = "track_download_speed_" + it.contentId.toString()
            val value = try {
                prefs.getStoredString(key).toLong()
            } catch (e: NumberFormatException) {
                0L
            }
            try {
                //value is in milliseconds
                val downloadSpeed = it.contentSize / TimeUnit.MILLISECONDS.toSeconds(value)
                prefs.removeTrackDownloadTime(it.contentId.toString())
            } catch (e: Exception) {
                // On any exception the stored time is kept, because the remove call above is
                // skipped.
                CrashlyticsHelper.recordException(e)
            }

            //report the download to Karte
            KarteTracking.trackDownloadSpeed(
                it.contentTitle,
                it.contentId.toString(),
                it.resolution.toString()
            )
        }
    }

    companion object {
        // Argument
        private const val ARG_SERVICE_CURRENT = "service_current"
        private const val ARG_SERVICE_RATING_TYPE = "service_rating_type"

        private const val JOB_ID = 1
        private const val CHANNEL_ID = "RTV"
        const val COMPLETE_DOWNLOAD_FLAG = "1"

        /**
         * Kept apart from id 2 so the foreground notification never replaces the requirement
         * notice.
         */
        private const val FOREGROUND_NOTIFICATION_ID = 1
        private const val DL_REQUIREMENT_NOT_MEET_NOTIFICATION_ID = 2

        private const val DOWNLOAD_ALLOWABLE_RETRY_TIMES = 100

        /**
         * 60 minutes expressed in milliseconds, that is 3600000, despite the MIN in the name.
         */
        internal val DOWNLOAD_RETRY_COUNT_RESET_INTERVAL_MIN = TimeUnit.MINUTES.toMillis(60L)

        private const val CHECK_APP_SERVICE_BIND_TIME = 100L
        private const val CHECK_COUNT = 50
        private const val TAG = "DownloadService"
    }

    /**
     * Fields are mutable so the single downloadRetryStatus instance is updated in place.
     */
    data class RetryStatus(
        var count: Int = 0,
        var previousTimeStamp: Long = 0L
    )

    /** The size, in pixels, of a download notification's image. */
    data class NotificationImageResource(val size: Int)

    /** The rules a download's changes follow before its progress is recorded. */
    inner class DownloadNotificationRuleHelper {
        /**
         * A stored download that counts as downloading under a download id the download manager
         * doesn't hold never started properly: its row is removed. True when no row was removed.
         */
        suspend fun checkInconsistencyInDBEntries(): Boolean {
            // Without a download manager nothing is checked or deleted, and the state counts as
            // consistent.
            val downloadIndex = downloadManager?.downloadIndex ?: return true
            val inconsistentEntities = downloadUseCase.getDownloadingContents()
                .filter { entity -> entity.downloadId?.let { downloadIndex.getDownload(it) == null } == true }
            inconsistentEntities.forEach { downloadUseCase.deleteDownloadedFile(it.contentId, null) }
            // Two stale rows, for example, are both deleted and the result is false.
            return inconsistentEntities.isEmpty()
        }
    }
}
