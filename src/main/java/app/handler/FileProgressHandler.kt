/*
 * Adds a per-file progress hook alongside the inherited onResult.
 */
package app.handler

@JvmSuppressWildcards
interface FileProgressHandler : ProgressHandler {
    fun onFileProgressUpdated(fileUrl: String, progress: Int, offsetBytes: Int, totalBytes: Int)
}
