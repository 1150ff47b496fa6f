/*
 * Declares how callers send work: API requests either as a Future or through a callback, websocket
 * commands with a lazy flag, a check for pending request ids, and a hook to run when a session is
 * ready. Extending CommandHandler lets the same object receive connection commands.
 */
package app.command2

import api.ApiRequest
import app.command.Command
import app.command.ReceiveSBCommand
import app.command.SendSBCommand
import events.dispatch.CommandHandler
import com.google.gson.JsonObject
import net.garrobex.ResultCallback
import app.dispatch.SendResult
import java.util.concurrent.Future

interface RequestSender : CommandHandler {
    fun hasRequest(requestId: String): Boolean
    fun submitApiRequest(request: ApiRequest, requestId: String? = null): Future<SendResult<JsonObject>>
    fun sendCommand(lazy: Boolean, command: SendSBCommand, callback: ResultCallback<ReceiveSBCommand>?)
    fun setSessionHandler(handler: (() -> Unit)?)
    fun sendRequest(request: ApiRequest, requestId: String? = null, callback: ResultCallback<JsonObject>? = null)
}
