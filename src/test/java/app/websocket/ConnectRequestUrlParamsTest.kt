/*
 * Runs two websocket checks under Robolectric, each building its own ClientContext from the test
 * application. The first checks the connect parameters built from that context: active is 1 and
 * useLocalCache is null. The second checks ReconnectingState. A connect request made during
 * reconnection gets no answer when the socket closes, and gets exactly one answer after disconnect
 * and onStop.
 */
package app.websocket

import app.channel.fetch.UnreadManager
import app.chat.ClientContext
import app.connection.state.Command
import app.connection.state.ReconnectingState
import app.handler.ConnectionHandler
import app.stats.StatManager
import app.util.AuthCredential
import cache.LocalCacheConfig
import com.sendbird.android.exception.SendbirdException
import connection.ExceptionTracker
import events.dispatch.EventDispatcher
import network.Broadcaster
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The socket's connect parameters as the SDK builds them from its client context, and its reconnection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConnectRequestUrlParamsTest {

    @Test
    fun foregroundConnectWithoutCacheSendsActiveAndNoLocalCache() {
        // Built as ClientInitTask builds it: local cache off, app in the foreground.
        val context = ClientContext(
            "app-1", false, LocalCacheConfig(), RuntimeEnvironment.getApplication(),
            Broadcaster<ConnectionHandler>(true), true
        )
        // The credential is a Left that holds a pair whose second element is null; only the two
        // fields below are asserted.
        val params = ConnectRequestUrlParams(context, AuthCredential.Left("member-1001" to null))
        // active is compared as the Int 1, not as a Boolean.
        assertEquals(1, params.active)
        // assertNull fails on any value, so an explicit false or 0 would not pass.
        assertNull(params.useLocalCache)
    }

    @Test
    fun connectWaitingThroughAFailedReconnectAttemptIsAnsweredOnlyWhenReconnectionEnds() {
        val app = RuntimeEnvironment.getApplication()
        val context = ClientContext("app-1", false, LocalCacheConfig(), app, Broadcaster<ConnectionHandler>(true), true)
        val session = UnreadManager(app, context, EventDispatcher())
        // StatManager gets a three-argument lambda that does nothing, so anything it is handed to
        // report goes nowhere.
        val tracker = ExceptionTracker(context, StatManager(app, { _, _, _ -> }))
        // Stub manager: isActive and isConnecting are both true, send always returns true,
        // runWhenConnected runs its action at once, and the other lifecycle calls do nothing, so
        // the replies come only from the state object.
        val manager = object : connection.ConnectionHandler {
            override fun connect() {}
            override fun disconnect() {}
            override fun reset() {}
            override fun runWhenConnected(action: () -> Unit) = action()
            override fun reconnect() {}
            override fun isActive() = true
            override fun isConnecting() = true
            override fun shutdown() {}
            override fun getSession() = session
            override fun getErrorTracker() = tracker
            override fun send(command: Command) = true
        }
        val state = ReconnectingState(false)
        // Every call to the callback is recorded, including a null exception, so the test can
        // check both how many answers arrived and their codes.
        val answers = mutableListOf<SendbirdException?>()
        // The callback's first argument is ignored; only the exception is kept.
        state.connect(manager) { _, e -> answers.add(e) }
        // The socket closes on the first attempt; retries are unlimited, so reconnection goes on.
        state.onSocketClosed(manager)
        // An empty list means the callback was not called at all, not even with null.
        assertEquals(emptyList<SendbirdException?>(), answers)
        // A disconnect ends it: the waiting call is cancelled, once.
        state.disconnect(manager, null)
        // The answer is checked only after both calls, so the test does not fix which of
        // disconnect or onStop delivers it.
        state.onStop(manager)
        // A null exception would map to null and fail, and a second answer would make the list
        // longer than one entry.
        assertEquals(listOf(800102), answers.map { it?.code })
    }
}
