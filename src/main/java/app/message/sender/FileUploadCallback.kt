/*
 * Completes one file upload for a pending FileMessage. On failure it marks the copy() result
 * CANCELED or FAILED, passes it with the original to the sender's failMessage, and removes the
 * upload item from its channel's queue. On success it leaves the item queued and fills in a
 * FileMessageCommand built from the create params and the server-side file data. On both paths it
 * then asks the uploader to process the channel's next item.
 */
package app.message.sender

import app.command.FileMessageCommand
import app.emoji.FileMessage
import app.handler.ProgressHandler
import channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.FileMessageCreateParams
import app.log.Logger2

class FileUploadCallback(
    val message: FileMessage,
    val sender: MessageSender,
    val channel: BaseChannel,
    val handler: ProgressHandler,
    val item: FileUploader.UploadItem,
    val params: FileMessageCreateParams
) : (ServerSideFileData?, SendbirdException?) -> Unit {

    override fun invoke(serverSideData: ServerSideFileData?, e_: SendbirdException?) {
        if (e_ != null || serverSideData == null) {
            // A null result without an error still counts as a failure, through a malformed-data
            // exception.
            val e = e_ ?: SendbirdMalformedDataException("Failed to parse serverside data from file upload response")
            Logger2.debug("sendFileMessage: upload file failed [$${message.requestId}]. error: $e")
            // Only error code 800240 yields CANCELED; every other code, the malformed-data case
            // included, yields FAILED.
            val f = if (e.code == 800240) SendingStatus.CANCELED else SendingStatus.FAILED
            message
                .copy()
                .also { m_ ->
                    m_.updateSendingStatus(f)
                    m_.errorCode = e.code
                    // For this error code, locally attached file data is released
                    if (m_.errorCode == 800260 && !m_.sendingStatus.isFromServer) {
                        m_.fileParams?.clearFile()
                    }
                }
                .let {
                    sender.failMessage(channel, message, it, e, handler)
                }
            // Locking the queue object keeps this removal from overlapping other synchronized use
            // of the same queue. A channel with no queue entry is skipped.
            sender.fileUploader.queues[channel]?.let { queue ->
                synchronized(queue) {
                    queue.remove(item)
                }
            }
        } else {
            Logger2.debug("sendFileMessage: upload file succeeded [$${message.requestId}]. serverSideData: $serverSideData")
            // The command carries serverSideData in place of the local file. The file name and
            // MIME type come from the params, and the size comes from the message.
            item.command = FileMessageCommand(
                message.requestId,
                message.parentMessageId,
                channel.url,
                params.data,
                params.customType,
                params.mentionType,
                params.mentionedUserIds,
                params.pushNotificationDeliveryOption,
                params.metaArrays,
                params.appleCriticalAlertOptions,
                params.replyToChannel,
                params.isPinnedMessage,
                serverSideData,
                params.fileName, params.mimeType, message.getFileSize(),
                null
            )
        }
        // This call runs on both paths, so a failed upload doesn't stall the rest of the channel's
        // queue.
        sender.fileUploader.processNext(channel)
    }

}
