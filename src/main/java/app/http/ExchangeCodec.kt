/*
 * Declares the steps of one HTTP exchange over a RealConnection. Request headers and an optional
 * body Sink are written first. Response headers are then read, then the body Source is opened and
 * its content length reported. cancel aborts the exchange.
 */
package app.http

import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import java.io.IOException
import okio.Sink
import okio.Source

interface ExchangeCodec {
  fun connection(): RealConnection

  @Throws(IOException::class)
  fun createRequestBody(
    request: Request,
    contentLength: Long,
  ): Sink

  @Throws(IOException::class)
  fun writeRequestHeaders(request: Request)

  @Throws(IOException::class)
  fun a()

  @Throws(IOException::class)
  fun d()

  @Throws(IOException::class)
  fun openResponseBody(response: Response): Source

  @Throws(IOException::class)
  fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

  @Throws(IOException::class)
  fun reportedContentLength(response: Response): Long

  /**
   * Unlike the other methods except connection(), this one declares no IOException.
   */
  fun cancel()
}
