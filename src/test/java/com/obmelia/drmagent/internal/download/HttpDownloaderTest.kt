/*
 * Checks that HttpDownloader, asked for a 20000-byte range, returns only what the server actually
 * sent. A MockWebServer answers 206 with the whole 5000-byte resource. The test sets
 * DrmAgentUtils' shared handler and initialized flag before the call, then compares the response's
 * data with the body.
 */
package com.obmelia.drmagent.internal.download

import com.obmelia.drmagent.internal.DrmAgentUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The agent's HTTP download of a byte range, from a server on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpDownloaderTest {

    @Test
    fun rangeLongerThanTheResourceGivesOnlyTheServedBytes() {
        // Values run from 1 to 251 and index 251 gives 1 again, so no byte is zero and any padding
        // or truncation would fail the comparison.
        val body = ByteArray(5000) { (it % 251 + 1).toByte() }
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(206)
                .setHeader("Content-Range", "bytes 0-4999/5000")
                .setBody(Buffer().write(body)))
            server.start()
            // These are shared DrmAgentUtils settings, so they are set before download runs.
            DrmAgentUtils.handler = HttpConnectionFactory()
            DrmAgentUtils.initialized = false

            // A segment is fetched as its first 20000 bytes; this one is only 5000 long.
            val request = HttpDownloader.DownloadRequest(HttpDownloader.HttpMethod.GET, server.url("/seg.ts").toUrl(), 20000)
            val response = HttpDownloader.DownloadResponse()
            HttpDownloader.download(request, response)

            // Equality means data holds exactly the 5000 served bytes, not the 20000 requested.
            assertArrayEquals(body, response.data)
        }
    }
}
