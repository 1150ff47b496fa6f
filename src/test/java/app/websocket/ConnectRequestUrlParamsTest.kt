package app.websocket

import app.chat.ClientContext
import app.handler.ConnectionHandler
import app.util.AuthCredential
import cache.LocalCacheConfig
import network.Broadcaster
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The socket's connect parameters as the SDK builds them from its client context. */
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
        val params = ConnectRequestUrlParams(context, AuthCredential.Left("member-1001" to null))
        assertEquals(1, params.active)
        assertNull(params.useLocalCache)
    }
}
