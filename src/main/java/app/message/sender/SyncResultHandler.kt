/*
 * Routes the outcome of sending a file message. On success it either hands the sent message to the
 * helper's fallback path, with a CallbackInvoker to notify later, or reports it to the callback at
 * once. On error it gives the helper both the original and the sent message.
 */
package app.message.sender

import channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import app.handler.ProgressHandler
import app.emoji.FileMessage

class SyncResultHandler(
    private val helper: MessageSender,
    private val channel: BaseChannel,
    private val callback: ProgressHandler?,
    private val message: FileMessage
) :
    (FileMessage, SendbirdException?, Boolean) -> Unit {

    override fun invoke(sentMessage: FileMessage, e: SendbirdException?, needsUpdate: Boolean) {
        if (e == null) {
            if (needsUpdate) {
                helper.submitFallbackResult(
                    this.channel,
                    sentMessage,
                    CallbackInvoker(this.callback, sentMessage)
                )
            } else {
                callback?.onResult(sentMessage, null)
            }
        } else {
            helper.failMessage(this.channel, this.message, sentMessage, e, this.callback)
        }
    }
}
