package app.init

import app.dispatch.SendResult
import app.handler.ResultHandler
import com.google.gson.JsonObject
import app.emoji.EmojiContainer

class SuccessNotifier(private val response: SendResult<JsonObject>) : (ResultHandler) -> Unit {

    /**
     * The response must be a Success, or the cast throws. Its value is wrapped in EmojiContainer
     * and passed with no error.
     */
    override fun invoke(handler: ResultHandler) {
        handler.onResult(EmojiContainer((response as SendResult.Success).value), null)
    }
}
