/*
 * Checks that ApiManager.AuthenticatorImpl answers an HTTP proxy's 407 challenge. A loopback
 * MockWebServer plays the proxy: it first demands Basic auth, then answers ok. The OkHttp client
 * routes requests through it and hands proxy challenges to the authenticator, so the retried
 * request must carry Proxy-Authorization.
 */
package jp.co.valvilio.video.showtimeplayer.data.source

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ApiManager.AuthenticatorImpl answering a proxy's auth challenge, with a loopback server as the proxy. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiManagerAuthenticatorTest {

    @Test
    fun retriesAProxyChallengeWithTheGivenCredentials() {
        val proxy = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
        try {
            proxy.enqueue(MockResponse().setResponseCode(407).setHeader("Proxy-Authenticate", "Basic realm=\"proxy\""))
            proxy.enqueue(MockResponse().setBody("ok"))
            val client = OkHttpClient.Builder()
                .proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(proxy.hostName, proxy.port)))
                .proxyAuthenticator(ApiManager.AuthenticatorImpl("viewer", "secret"))
                .build()
            // With an HTTP proxy set, the request goes to the mock proxy regardless of the target
            // host.
            val body = client.newCall(Request.Builder().url("http://api.streaming.example/").build()).execute().use { it.body!!.string() }

            assertEquals("ok", body)
            // The first recorded request is the unauthenticated one that got 407, and it is
            // discarded.
            proxy.takeRequest()
            // The retry carries a Basic value built from the credentials given to the
            // authenticator.
            assertEquals("Basic dmlld2VyOnNlY3JldA==", proxy.takeRequest().getHeader("Proxy-Authorization"))
        } finally {
            proxy.shutdown()
        }
    }
}
