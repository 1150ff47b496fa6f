/*
 * Routes a socket command's result. Every failure goes to the request manager's fallback along
 * with the original command and callback; successes go straight to the callback.
 */
package app.message.sender

import app.command.ReceiveSBCommand
import app.command.SendSBCommand
import app.command2.RequestManager
import app.dispatch.SendResult
import net.garrobex.ResultCallback

/**
 * The answer to a socket command: a failure that the command can recover through the REST
 * fallback goes there, anything else to the caller's callback.
 */
class ResponseHandler(
    private val callback: ResultCallback<ReceiveSBCommand>?,
    private val manager: RequestManager,
    private val command: SendSBCommand,
) : ResultCallback<ReceiveSBCommand> {
    override fun onResult(result: SendResult<ReceiveSBCommand>) {
        // This class does not decide whether a failure can be recovered; it passes every Failure
        // to sendFallback.
        if (result is SendResult.Failure) {
            manager.sendFallback(result.e, command, callback)
        } else {
            // With a null callback, a success is dropped.
            callback?.onResult(result)
        }
    }
}
