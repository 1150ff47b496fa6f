/*
 * Sends each channel's file messages one at a time, in the order they were queued. enqueue adds an
 * item and tries to send. processNext sends the head item only once its command is set, and the
 * result callback calls processNext again, so each send starts the next one. An item without a
 * command blocks its channel until some caller sets the command and calls processNext.
 */
package app.message.sender

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import app.command.SendCommand
import app.emoji.FileMessage
import channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.FileMessageCreateParams
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * Keeps the file messages of each channel in send order: a message whose file is still uploading
 * holds back the ones queued after it, and each one is sent once its FILE command is ready.
 */
class FileUploader(internal val context: ClientContext, internal val channelManager: ChannelManager) {

    /** A file message waiting to be sent; [command] is set once its file is on the server. */
    class UploadItem(
        val pendingMessage: FileMessage,
        val params: FileMessageCreateParams,
        var command: SendCommand?,
        val callback: (FileMessage, SendbirdException?, Boolean) -> Unit,
    )

    /**
     * One FIFO queue per channel, created on first use.
     */
    internal val queues = ConcurrentHashMap<BaseChannel, LinkedBlockingQueue<UploadItem>>()

    fun enqueue(channel: BaseChannel, item: UploadItem) {
        /**
         * Adding an item alone is not enough to send it: processNext checks whether the head item
         * is ready.
         */
        queues.getOrPut(channel) { LinkedBlockingQueue() }.add(item)
        processNext(channel)
    }

    /** Sends the channel's first queued message if its command is ready. */
    fun processNext(channel: BaseChannel) {
        val queue = queues[channel] ?: return
        // Peek and poll happen under the queue's lock, so two concurrent calls cannot both take
        // and send the same head item.
        val item = synchronized(queue) {
            val head = queue.peek() ?: return
            // The head stays queued, and everything behind it waits, until its command is set.
            val command = head.command ?: return
            queue.poll()
            head to command
        }
        val (head, command) = item
        channelManager.requestQueue.sendCommand(
            true, command,
            SendCommandResultHandler<FileMessage>(command, channelManager, channel, { message, e, fromFallback ->
                head.callback(message as FileMessage, e, fromFallback)
                // Runs after the caller's callback, whether the send succeeded or failed, so a
                // failed message still lets the next one go.
                processNext(channel)
            }, this, head)
        )
    }
}
