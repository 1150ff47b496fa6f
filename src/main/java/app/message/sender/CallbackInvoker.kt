/*
 * Deferred action that reports a file message, with no error, to an optional progress handler.
 */
package app.message.sender

import app.handler.ProgressHandler
import app.emoji.FileMessage

class CallbackInvoker(
    private val callback: ProgressHandler?,
    private val message: FileMessage,
) : () -> Unit {

    override fun invoke() {
        callback?.onResult(message, null)
    }
}
