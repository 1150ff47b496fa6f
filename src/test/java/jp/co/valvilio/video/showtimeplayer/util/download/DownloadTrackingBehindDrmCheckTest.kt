package jp.co.valvilio.video.showtimeplayer.util.download

import android.content.ComponentName
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.util.Util
import io.karte.android.tracking.Tracker
import jp.co.cyteria.rtvexoplayer.RTVCustomDownloadService
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.download.model.DownloadableData
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.activity.DownloadListActivity
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs

/**
 * The app's download tracking behind the DRM check. The app's own start of a download stops at the DRM support
 * check (DownloadListTest); past it the tracker's download helper hands a request to the download service. Here
 * that request is sent as the tracker sends it, and the app's download service runs it over the player stand-in's
 * DownloadManager, with the application's download service bound as the system binds it at the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTrackingBehindDrmCheckTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private val app get() = RTVApplication.instance
    private val binding = ComponentName(RTVApplication.context, RTVApplication.ApplicationService::class.java)
    private var service: RTVApplication.ApplicationService? = null

    @After
    fun reset() {
        service?.let { service ->
            runBlocking { listOf(201, 200).forEach { service.downloadUseCase.deleteDownloadedFile(it, null) } }
            shadowOf(app).boundServiceConnections.forEach { it.onServiceDisconnected(binding) }
            service.downloadManager?.release()
        }
        Thread.currentThread().uncaughtExceptionHandler = null
        AppHarness.reset()
    }

    private fun manifest(id: Int) = servers.api.baseUrl + "media/$id/manifest.mpd"

    /**
     * Signed in as the data set's user (member 1001) on Wi-Fi or a metered mobile network, with the application's
     * download service bound as the system binds it at the app's start.
     */
    private fun startApplicationService(wifi: Boolean): RTVApplication.ApplicationService {
        network(wifi)
        ScreenSteps.signIn(servers.api)
        RTVSharedPreference.getOrCreateInstance(app).encryptMemberId = "1001"
        val service = Robolectric.buildService(RTVApplication.ApplicationService::class.java).create().get().also { service = it }
        shadowOf(app).boundServiceConnections.forEach { it.onServiceConnected(binding, service.onBind(null)) }
        return service
    }

    /** The app's Wi-Fi-only download setting asks the manager for an unmetered network. */
    private fun network(wifi: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        AppHarness.online(app)
        if (wifi) shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * The row the app stores past the DRM support check when the user picks a quality (with the content's image),
     * and the request the tracker's download helper gives for it past the check (asset, manifest, title, content,
     * member), sent as the tracker sends it.
     */
    private fun queue(service: RTVApplication.ApplicationService, id: Int, asset: Long, title: String) {
        runBlocking {
            service.downloadUseCase.saveDownload(id, asset, title, manifest(id), "hd", "1000", "", 300, 600, -1, "", false,
                ContentDetailInfoMultiModel(), DownloadableData().copy(imageUrlMain = servers.api.baseUrl + "images/${id}_main.png"))
        }
        val data = Util.getUtf8Bytes(arrayOf(asset, manifest(id), title, id, "1001").joinToString(" , "))
        val request = DownloadRequest(manifest(id), DownloadRequest.TYPE_DASH, Uri.parse(manifest(id)), listOf(StreamKey(0, 0, 0)), null, data)
        RTVCustomDownloadService.sendAddDownload(app, RTVDownloadService::class.java, request, false)
    }

    /** Room on the device for the downloads, as the platform reports it for the external storage. */
    private fun storageRoom(bytes: Long) =
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (bytes / 4096).toInt(), (bytes / 4096).toInt(), (bytes / 4096).toInt())

    @Test
    fun aQueuedDownloadRunsToItsEndAndTheStoredDownloadFollows() {
        val service = startApplicationService(wifi = true)
        val useCase = service.downloadUseCase
        storageRoom(1L shl 30)

        // 201's asset is the one the server's downloadable list gives; 200's (1) is one the server doesn't know
        for ((id, asset, title) in listOf(Triple(201, 201L, "Paper Moon Garden"), Triple(200, 1L, "Spring Letters"))) queue(service, id, asset, title)
        val intents = generateSequence { shadowOf(app).nextStartedService }
            .filter { it.component?.className == RTVDownloadService::class.java.name }.toList()
        // the agent's key error on the licence path escapes the service's coroutine to the main thread's handler
        val escaped = ArrayList<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> escaped += e }
        Robolectric.buildService(RTVDownloadService::class.java, intents[0]).create().startCommand(0, 1)
            .withIntent(intents[1]).startCommand(0, 2)

        val manager = service.downloadManager!!.downloadManager!!
        assertTrue(AppHarness.idleUntil(20) { listOf(201, 200).all { manager.downloadIndex.getDownload(manifest(it))?.state == Download.STATE_COMPLETED } })
        // the tracker follows the manager: the player finds the downloaded streams by the manifest
        assertEquals(listOf(StreamKey(0, 0, 0)), service.downloadManager!!.downloadTracker!!.getStreamKeys(Uri.parse(manifest(201))))
        // the service stored the running download's state on the row the download list reads
        assertTrue(AppHarness.idleUntil(5) { runBlocking { useCase.findDownloadEntity(201) }!!.downloadStatus == DownloadStatus.IN_PROGRESS.ordinal })

        // at its end the service registers each download with the server. 200's asset: 404, so the row is stored
        // complete at 100 %, then the service finds it (the member's) for the download time and the speed report
        assertTrue(AppHarness.idleUntil(10) { Tracker.sent.any { it.name == "download" && it.values.optString("content_id") == "200" } })
        assertEquals("Spring Letters", Tracker.sent.last { it.name == "download" }.values.getString("title"))
        val done = runBlocking { useCase.findDownloadEntity(200) }!!
        assertEquals(listOf(DownloadStatus.COMPLETE.ordinal, 100f), listOf(done.downloadStatus, done.downloadPercentage))
        // 201: the server answers licence acceptable (1); the licence request stops at the DRM agent's missing key,
        // which escapes: the row keeps the server's status but is never stored complete, and no speed report is sent
        assertTrue(AppHarness.idleUntil(10) { escaped.isNotEmpty() })
        assertEquals("Could not load asset:pr_privatekey", escaped.single().message)
        val stopped = runBlocking { useCase.findDownloadEntity(201) }!!
        assertEquals(listOf(DownloadStatus.IN_PROGRESS.ordinal, 1), listOf(stopped.downloadStatus, stopped.contentStatus))
        assertTrue(Tracker.sent.none { it.name == "download" && it.values.optString("content_id") == "201" })
    }

    @Test
    fun aStoredDownloadWithoutAnImageAddressKeepsItsRowWithoutAnImage() {
        val service = startApplicationService(wifi = true)
        runBlocking {
            service.downloadUseCase.saveDownload(201, 201L, "Paper Moon Garden", manifest(201), "hd", "1000", "", 300, 600, -1, "", false,
                ContentDetailInfoMultiModel(), DownloadableData().copy(imageUrlMain = ""))
        }
        val downloads = Robolectric.buildService(RTVDownloadService::class.java).create().get()
        runBlocking { downloads.getMainImageAsync(201, null) }
        assertTrue(runBlocking { service.downloadUseCase.findDownloadEntity(201) }!!.mainImageByteArray.isEmpty())
    }

    @Test
    fun aQueuedDownloadIsPausedWithoutRoomAndRunsWithTheImageTheListShows() {
        // on a metered network the Wi-Fi-only downloads wait in the queue
        val service = startApplicationService(wifi = false)
        val useCase = service.downloadUseCase
        storageRoom(1L shl 30)
        val escaped = ArrayList<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> escaped += e }
        // the system runs each command the app sends to its download service
        fun commands() = generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == RTVDownloadService::class.java.name }.toList()
        var startId = 0
        fun queueAsTheTrackerDoes(id: Int, asset: Long, title: String) {
            queue(service, id, asset, title)
            // the tracker keeps the request's id on the row when it sends the request
            runBlocking { service.downloadRepository.removeDownload(id, manifest(id)) }
        }
        queueAsTheTrackerDoes(201, 201L, "Paper Moon Garden")
        val controller = Robolectric.buildService(RTVDownloadService::class.java, commands().single()).create().startCommand(0, ++startId)
        fun runCommands() = commands().forEach { controller.withIntent(it).startCommand(0, ++startId) }
        fun stored() = runBlocking { useCase.findDownloadEntity(201) }!!

        // stored as queued, with the content's image fetched for the list
        assertTrue(AppHarness.idleUntil(10) { stored().downloadStatus == DownloadStatus.QUEUING.ordinal && stored().mainImageByteArray.isNotEmpty() })
        // no room on the device for a second download: the member's queued download is paused, with a notification
        storageRoom(0)
        queueAsTheTrackerDoes(200, 1L, "Spring Letters")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // the pause is stored before its notification is posted: wait for both
        assertTrue(AppHarness.idleUntil(10) { runCommands(); stored().downloadStatus == DownloadStatus.PAUSE.ordinal && notifications.getNotification(203) != null })
        assertEquals("Paper Moon Garden", notifications.getNotification(203).extras.getString(Notification.EXTRA_TITLE))
        // with room again the user resumes it: queued again
        storageRoom(1L shl 30)
        runBlocking { useCase.resumeDownload(201, app) }
        assertTrue(AppHarness.idleUntil(10) { runCommands(); stored().downloadStatus == DownloadStatus.QUEUING.ordinal })
        // on Wi-Fi the scheduler restarts the service: the download runs (stored in progress) to its end, where the
        // licence request stops at the DRM agent's missing key
        network(wifi = true)
        controller.withIntent(Intent(app, RTVDownloadService::class.java).setAction(RTVCustomDownloadService.ACTION_RESTART)).startCommand(0, ++startId)
        assertTrue(AppHarness.idleUntil(20) { escaped.isNotEmpty() })
        assertEquals("Could not load asset:pr_privatekey", escaped.single().message)
        assertEquals(DownloadStatus.IN_PROGRESS.ordinal, stored().downloadStatus)

        // the download list shows the row with the stored image (the stand-in's 320 x 180 picture)
        val activity = Robolectric.buildActivity(DownloadListActivity::class.java,
            Intent(app, DownloadListActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get()
        val root = activity.window.decorView
        assertTrue(AppHarness.idleUntil(20) { "Paper Moon Garden" in AppHarness.texts(root) })
        var row: View = ScreenSteps.find(root, "Paper Moon Garden")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val image = (row.findViewById<ImageView>(R.id.thumbnail_image).drawable as BitmapDrawable).bitmap
        assertEquals(listOf(320, 180), listOf(image.width, image.height))
    }
}
