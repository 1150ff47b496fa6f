/*
 * Adapts a network result callback to a ResultHandler: a Success goes through Dispatcher as a
 * SuccessNotifier and a Failure as a FailureNotifier.
 */
package app.init

import app.dispatch.Dispatcher
import app.dispatch.SendResult
import app.handler.ResultHandler
import com.google.gson.JsonObject
import net.garrobex.ResultCallback

class ResponseForwarder(private val handler: ResultHandler) : ResultCallback<JsonObject> {

  override fun onResult(response: SendResult<JsonObject>) {
    when (response) {
      is SendResult.Success -> Dispatcher.dispatch(handler, SuccessNotifier(response))
      is SendResult.Failure -> Dispatcher.dispatch(handler, FailureNotifier(response))
      else -> {}
    }
  }
}
