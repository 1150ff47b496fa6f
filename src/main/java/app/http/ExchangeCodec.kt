package app.http

import a4.ChannelMessageTask
import a4.ClearDbTask
import com.sendbird.android.shadow.okhttp3.internal.connection.f_2
import java.io.IOException
import p4.Sink
import p4.Source

/**
 * Writes one request and reads its response; the methods throw IOException when the underlying
 * connection fails.
 */
interface ExchangeCodec {
  fun connection(): f_2

  @Throws(IOException::class)
  fun createRequestBody(
    request: ChannelMessageTask,
    contentLength: Long,
  ): Sink

  @Throws(IOException::class)
  fun writeRequestHeaders(request: ChannelMessageTask)

  @Throws(IOException::class)
  fun a()

  @Throws(IOException::class)
  fun d()

  @Throws(IOException::class)
  fun openResponseBody(response: ClearDbTask): Source

  /**
   * The expectContinue flag is passed through when reading response headers, and the builder
   * result is nullable.
   */
  @Throws(IOException::class)
  fun readResponseHeaders(expectContinue: Boolean): ClearDbTask.Builder?

  @Throws(IOException::class)
  fun reportedContentLength(response: ClearDbTask): Long

  /**
   * Safe to call from another thread to abort an in-flight exchange.
   */
  fun cancel()
}
