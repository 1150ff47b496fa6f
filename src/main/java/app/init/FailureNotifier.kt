package app.init

import app.dispatch.SendResult
import app.handler.ResultHandler
import com.google.gson.JsonObject as JsonObject2

class FailureNotifier(private val response: SendResult<JsonObject2>) : (ResultHandler) -> Unit {

    /**
     * The response must be a Failure. Reports a null result with its value as the error.
     */
    override fun invoke(handler: ResultHandler) {
        handler.onResult(null, (response as SendResult.Failure).e)
    }
}
