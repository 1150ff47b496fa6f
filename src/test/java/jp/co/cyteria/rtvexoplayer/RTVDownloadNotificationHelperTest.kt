/*
 * Tests the texts and progress the download notification helper puts into its notifications: a
 * paused notification shows its state and the rounded percent, while its progress bar holds the
 * whole part of the percent. A progress notification shows the average percent of the running
 * downloads it is given.
 */
package jp.co.cyteria.rtvexoplayer

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import jp.co.valvilio.video.showtimeplayer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RTVDownloadNotificationHelperTest {

    @Test
    fun pausedNotificationShowsStateAndWholePercentInSubText() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // An immutable empty pending intent is enough for the notification's content intent.
        val intent = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)

        val notification = RTVDownloadNotificationHelper(context).buildDownloadPauseNotification(
            R.drawable.ic_notification, intent, title = "Episode 1", percent = 45.6f
        )

        // The formatted percent string takes the Float the helper passes.
        assertEquals("Paused 46%", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString())
        // The progress value is the percent cut to an int, 45.6 giving 45, while the text rounds
        // it to 46.
        assertEquals(45, notification.extras.getInt(Notification.EXTRA_PROGRESS))
    }

    @Test
    fun progressNotificationShowsTheAveragePercentOfTheRunningDownloads() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        // A downloading DASH download with a content length of 1000, so percent × 10 bytes matches
        // the percent given.
        fun running(id: String, percent: Float) = Download(
            DownloadRequest(id, DownloadRequest.TYPE_DASH, Uri.parse("file:///$id.mpd"), emptyList(), null, null),
            Download.STATE_DOWNLOADING, 0, 0, 1000, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE, (percent * 10).toLong(), percent
        )

        val notification = RTVDownloadNotificationHelper(context).buildProgressNotification(
            R.drawable.ic_notification, intent, title = "Episode 1", downloads = listOf(running("a", 40f), running("b", 80f))
        )

        // The average of 40 and 80 is (40 + 80) / 2 = 60.
        assertEquals("Downloading 60%", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString())
    }
}
