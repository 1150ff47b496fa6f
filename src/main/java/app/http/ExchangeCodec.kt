package app.http

import okhttp3.Request as ChannelMessageTask
import okhttp3.Response as ClearDbTask
import okhttp3.internal.connection.RealConnection as f_2
import java.io.IOException
import okio.Sink
import okio.Source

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
