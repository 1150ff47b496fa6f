/*
 * Passes a failed SendResult's error to a MessageListHandler with a null list; the cast throws for
 * any other result.
 */
package app.query

import app.handler.MessageListHandler
import com.google.gson.JsonObject
import app.dispatch.SendResult

class MessagesFailed(
    private val result: SendResult<JsonObject>
) : (MessageListHandler) -> Unit {
    override fun invoke(handler: MessageListHandler) {
        val failure = result as SendResult.Failure
        handler.onResult(null, failure.e)
    }
}
