package app.init

import app.dispatch.SendResult
import app.handler.ResultHandler
import com.google.gson.JsonObject

class FailureNotifier(private val response: SendResult<JsonObject>) : (ResultHandler) -> Unit {

    /**
     * The response must be a Failure. Reports a null result with its value as the error.
     */
    override fun invoke(handler: ResultHandler) {
        handler.onResult(null, (response as SendResult.Failure).e)
    }
}
