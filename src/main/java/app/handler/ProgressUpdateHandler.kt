/*
 * Adds byte-count progress updates alongside the inherited onResult.
 */
package app.handler

@JvmSuppressWildcards
interface ProgressUpdateHandler : ProgressHandler {
    fun onProgressUpdated(bytesSent: Int, totalBytesSent: Int, totalBytes: Int)
}
