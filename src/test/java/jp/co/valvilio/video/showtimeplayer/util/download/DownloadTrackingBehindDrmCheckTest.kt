package jp.co.valvilio.video.showtimeplayer.util.download

import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.util.Util
import io.karte.android.tracking.Tracker
import jp.co.cyteria.rtvexoplayer.RTVCustomDownloadService
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.download.model.DownloadableData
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

    @Test
    fun aQueuedDownloadRunsToItsEndAndTheStoredDownloadFollows() {
        // on Wi-Fi: the app's Wi-Fi-only download setting asks the manager for an unmetered network
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        AppHarness.online(app)
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        ScreenSteps.signIn(servers.api)
        RTVSharedPreference.getOrCreateInstance(app).encryptMemberId = "1001"
        val service = Robolectric.buildService(RTVApplication.ApplicationService::class.java).create().get().also { service = it }
        shadowOf(app).boundServiceConnections.forEach { it.onServiceConnected(binding, service.onBind(null)) }
        val useCase = service.downloadUseCase

        // the rows the app stores past the DRM support check when the user picks a quality, and what the tracker's
        // download helper gives for them past the check (asset, manifest, title, content, member), sent as the tracker
        // sends it: 201's asset is the one the server's downloadable list gives; 200's (1) is one the server doesn't know
        fun manifest(id: Int) = servers.api.baseUrl + "media/$id/manifest.mpd"
        for ((id, asset, title) in listOf(Triple(201, 201L, "Paper Moon Garden"), Triple(200, 1L, "Spring Letters"))) {
            runBlocking {
                useCase.saveDownload(id, asset, title, manifest(id), "hd", "1000", "", 300, 600, -1, "", false,
                    ContentDetailInfoMultiModel(), DownloadableData())
            }
            val data = Util.getUtf8Bytes(arrayOf(asset, manifest(id), title, id, "1001").joinToString(" , "))
            val request = DownloadRequest(manifest(id), DownloadRequest.TYPE_DASH, Uri.parse(manifest(id)), listOf(StreamKey(0, 0, 0)), null, data)
            RTVCustomDownloadService.sendAddDownload(app, RTVDownloadService::class.java, request, false)
        }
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
}
