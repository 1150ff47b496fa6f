/*
 * Runs content time requests through Retrofit, with Moshi and the coroutine call adapter, against
 * a JDK HttpServer on loopback, and then through ContentTimeRepository and ContentTimeUseCase. The
 * handler reads the mutable status and body on every request, so a test changes the answer by
 * assigning them before the next call. The checks cover a parsed success and an HTTP failure that
 * carries its code and decoded error body. They also cover the use case's mapping of 503, 404 and
 * a refused connection to distinct error types.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeResponse
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** content/time.json read through the project's service, adapters, repository and use case from a loopback server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentTimeRepositoryTest {
    /**
     * The HTTP status the handler answers with; tests assign it before a call to choose the
     * branch.
     */
    private var status = 200
    /**
     * The JSON sent with the status; the first test swaps it for an error body shaped like the
     * same response type.
     */
    private var body = """{"status":"ok","code":"0","result":{"time":"2026-12-13 10:00:00","android_version_code":"120","code":"0"}}"""
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/content/time.json") { exchange ->
            val bytes = body.toByteArray()
            // The content length is the byte count of the encoded body, so the client reads
            // exactly that many bytes.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * Each call builds a fresh Retrofit service; the port parameter lets the last test aim at the
     * port after the server has stopped.
     */
    private fun service(port: Int = server.address.port): ContentTimeApiService = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:$port/")
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build().create(ContentTimeApiService::class.java)

    /**
     * Stops the server with no delay after each test, freeing its port.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun readsContentTimeAndMapsHttpErrors() = runBlocking {
        val ok = ContentTimeRepository(service()).getContentTime()
        assertEquals("2026-12-13 10:00:00", (ok as TaskResult.Success).value.time)
        assertEquals("120", ok.value.androidVersionCode)

        // From here on, every request gets a 503 with a body whose result code is E503.
        status = 503
        body = """{"status":"ng","code":"503","result":{"time":"","code":"E503"}}"""
        // A non-2xx answer yields a Failure whose value keeps the HTTP code and the body decoded
        // as ContentTimeResponse.
        val failure = ContentTimeRepository(service()).getContentTime() as TaskResult.Failure
        assertEquals(503, failure.value.code)
        assertEquals("E503", (failure.value.errorBody as ContentTimeResponse).result.code)
    }

    @Test
    fun useCaseTurnsEachFailureIntoItsError() = runBlocking {
        status = 503
        // Only the status changes between these calls; the body stays the success JSON from the
        // field initializer, so the error type depends on the status code alone.
        assertTrue((ContentTimeUseCase(ContentTimeRepository(service())).getCurrentTime() as TaskResult.Failure).value is SystemMaintenance)
        status = 404
        assertTrue((ContentTimeUseCase(ContentTimeRepository(service())).getCurrentTime() as TaskResult.Failure).value is NotFoundError)
        // The port is kept before stopping, so the request goes to a port with no listener; the
        // connection fails and the use case reports it as NetworkError.
        val closedPort = server.address.port
        server.stop(0)
        assertTrue((ContentTimeUseCase(ContentTimeRepository(service(closedPort))).getCurrentTime() as TaskResult.Failure).value is NetworkError)
    }
}
