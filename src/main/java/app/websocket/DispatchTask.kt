/*
 * Runnable tasks for the websocket layer: two hand connection errors to the client's broadcaster,
 * and SendCommand pushes one command through the RequestManager. SendCommand uses the lazy flag
 * and queue liveness to prepare the queue, fall back, fail through the callback or route the
 * command, and returns before routing on every failure.
 */
package app.websocket

import app.command.SendSBCommand
import app.command.ReceiveSBCommand
import app.command2.RequestManager
import app.log.Logger2
import app.message.sender.ResponseHandler
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import app.dispatch.SendResult
import net.garrobex.ResultCallback

class DispatchTask(
    private val client: WebSocketClient,
    private val webSocketId: String,
    private val tokenOrKeyError: Boolean,
    private val e: SendbirdException
) : Runnable {
    override fun run() {
        // Wraps the error as ErrorNotifyBroadcast, whereas ErrorBroadcastTask sends ErrorBroadcast
        // with the same values.
        client.broadcaster.broadcast(ErrorNotifyBroadcast(webSocketId, tokenOrKeyError, e))
    }
}

class ErrorBroadcastTask(
    private val client: WebSocketClient,
    private val webSocketId: String,
    private val tokenOrKeyError: Boolean,
    private val e: SendbirdException
) : Runnable {
    override fun run() {
        client.broadcaster.broadcast(ErrorBroadcast(webSocketId, tokenOrKeyError, e))
    }
}

class SendCommand(
    private val manager: RequestManager,
    private val lazySend: Boolean,
    private val callback: ResultCallback<ReceiveSBCommand>?,
    private val command: SendSBCommand
) : Runnable {
    override fun run() {
        // A command is only sent lazily while no reconnection is in progress.
        val isLazy = !manager.reconnecting && lazySend

        // Example: lazySend true while reconnecting gives isLazy false, so a queue that is not
        // live goes to the closed-connection failure below.
        if (isLazy || manager.wsCommandQueue.isLive) {
            manager.wsCommandQueue.prepare(isLazy)

            // prepare may leave the queue not live, so liveness is checked again and the command
            // goes to sendFallback instead.
            if (!manager.wsCommandQueue.isLive) {
                manager.sendFallback(
                    SendbirdConnectionRequiredException("CommandQueue is not live when trying to send a command.(${command.toJson2()})"),
                    command,
                    callback
                )
                return
            }

            // With a null callback this failure is dropped silently.
            if (command.sessionKeyRequired && !manager.sessionManager.hasSessionKey()) {
                if (callback != null) {
                    SendbirdConnectionRequiredException("Connection is not setup properly when trying to send a command.(${command.toJson2()})").let {
                        Logger2.warn(it.message)
                        callback.onResult(SendResult.Failure(it, false))
                    }
                }
                return
            }

            manager.commandRouter.send(command, ResponseHandler(callback, manager, command))
        } else {
            if (callback != null) {
                SendbirdConnectionClosedException("Trying to send a non-lazy command when commandQueue is not live.").let {
                    Logger2.warn(it.message)
                    callback.onResult(SendResult.Failure(it, false))
                }
            }
        }
    }
}
