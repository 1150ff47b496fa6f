/*
 * Receives upload progress: the file name, bytes sent, total and current rate.
 */
package app.upload

/**
 * Told how far an upload has come: bytes sent so far of the total.
 */
fun interface UploadProgressListener {
    fun onProgress(fileName: String, curr: Long, total: Long, bytesPerSec: Long)
}
