/*
 * Covers three parts of the agent under Robolectric. MonitorLogin logs out of the server in use
 * when asked to log in again. Freeing a Stream stops its handler threads. PlaybackMonitor derives
 * a bitrate from one completed load. The MonitorLogin test reads and sets private fields by
 * reflection, so it depends on those field names.
 */
package com.lannebex.vdc

import android.os.Handler
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.obmelia.drmagent.exoplayer.drm.PlaybackMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The agent's login state machine, run on its own handler thread. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MonitorLoginTest {

    /**
     * getDeclaredField sees only fields declared on MonitorLogin itself; if a field is renamed, it
     * throws NoSuchFieldException.
     */
    private fun field(name: String) = MonitorLogin::class.java.getDeclaredField(name).apply { isAccessible = true }

    @Test
    fun loginWhileLoggedInLogsOutOfTheServerInUse() {
        val context = RuntimeEnvironment.getApplication()
        val login = MonitorLogin(MonitorAgent.getInstance())
        login.setContext(context)
        // logged in at a server, as a config response leaves it
        @Suppress("UNCHECKED_CAST")
        (field("servers").get(login) as MutableList<Any>).add(login.Server("http://old.example", "http://127.0.0.1"))
        field("currentState").set(login, MonitorLogin.LoginState.LOGGED_IN)
        // Both server settings in the new configuration are empty strings.
        val config = Configuration().apply { set("monitor_server", ""); set("monitor_server_ip", "") }

        // the handler thread is busy, so the posted requests wait until login returns
        val looper = shadowOf((field("handler").get(login) as Handler).looper)
        // Pausing the handler's looper queues posted messages instead of running them, so login
        // returns first.
        looper.pause()
        login.login(config, "sub", "player", "1", "1", "user", false, false, "app", "type", "", "device", 0L)
        // idle runs the queued messages in posting order.
        looper.idle()

        // nextStartedService returns the next Intent passed to startService, or null if there is
        // none.
        val logout = shadowOf(context).nextStartedService
        assertNotNull("no logout was sent", logout)
        // The URL and IP must match the Server added to the list above, not the empty values in
        // the new configuration.
        assertEquals(1, logout.getIntExtra("event_type", -1))
        assertEquals("http://old.example", logout.getStringExtra("event_param_server_url"))
        assertEquals("http://127.0.0.1", logout.getStringExtra("event_param_server_ip"))
    }

    @Test
    fun aFreedStreamEndsItsTimerThreads() {
        val stream = Stream(RuntimeEnvironment.getApplication(), 1, Monitor.StreamFunction.PLAYBACK_ONLY, Configuration(), null)
        // Reads a private Handler field declared on the owner's own class and returns the thread
        // of that handler's looper.
        fun thread(owner: Any, name: String) =
            (owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as Handler).looper.thread
        val threads = listOf(thread(stream.errorHandler, "errorHandler"), thread(stream.playback, "settleHandler"))
        // freeStreamHandle resets the stream before it drops it
        stream.setAgentDefaultValues()
        // Each thread gets up to 5 s to end; it is still alive only if its looper never quit.
        threads.forEach { it.join(5000); assertFalse("${it.name} still runs", it.isAlive) }
    }

    @Test
    fun aLoadUnderASecondGivesTheMonitorABitrateEstimate() {
        val monitor = PlaybackMonitor(RuntimeEnvironment.getApplication())
        // The entry for key 1 is set 500 ms in the past, so the estimate has a load start to
        // measure from.
        monitor.lastLoadTimeMs[1] = System.currentTimeMillis() - 500
        // Bitrate check: 1,000,000 bytes is 8,000,000 bits, and over exactly 0.5 s that gives
        // 16,000,000 bit/s, the upper bound of the range. The lower bound of 10,000,000 still
        // allows an elapsed time of up to 0.8 s.
        monitor.AnalyticsEventListener().onLoadCompleted(null,
            MediaSourceEventListener.LoadEventInfo(null, null, null, 0, 500, 1_000_000),
            MediaSourceEventListener.MediaLoadData(C.DATA_TYPE_MEDIA, C.TRACK_TYPE_VIDEO, null, 0, 0))
        // 1,000,000 bytes in a little over 0.5 s: about 16 Mbit/s
        assertTrue("${monitor.estimatedBitrates[1]}", monitor.estimatedBitrates[1] in 10_000_000..16_000_000)
    }
}
