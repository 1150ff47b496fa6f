/*
 * Deferred call that passes the held message and exception to the handler; when the handler is
 * null, it does nothing.
 */
package app.message.sender

import app.emoji.UserMessage
import app.handler.RequestResultHandler
import com.sendbird.android.exception.SendbirdException

class ResultCallbackInvoker(
    val handler:   RequestResultHandler?,
    val message:   UserMessage,
    val exception: SendbirdException
) : () -> Unit {

    override fun invoke() {
        handler?.onResult(message, exception)
    }

}
