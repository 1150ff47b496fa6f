/*
 * Forwards upload progress to the handler according to its kind. Only the file-aware handler also
 * receives the file name, and handlers of any other type receive nothing.
 */
package app.message.sender

import app.handler.FileProgressHandler
import app.handler.ProgressHandler
import app.handler.ProgressUpdateHandler
import app.upload.UploadProgressListener

class UploadProgressAdapter(
    val sender:  MessageSender,
    val handler: ProgressHandler
) : UploadProgressListener {

    override fun onProgress(
        fileName: String,
        curr: Long,
        total: Long,
        bytesPerSec: Long
    ) {
        val c = curr.toInt()
        val t = total.toInt()
        val b = bytesPerSec.toInt()

        when (handler) {
            is ProgressUpdateHandler ->
                handler.onProgressUpdated(c, t, b)
            is FileProgressHandler ->
                handler.onFileProgressUpdated(fileName, c, t, b)
        }
    }

}
