/*
 * Links the websocket to request/ack bookkeeping and event dispatch. At construction it creates
 * the ack map and registers itself as the socket's listener. Each incoming payload is parsed by
 * commandFactory; responses go to ackMap.onResponse, ack-required commands complete the matching
 * pending ack, and anything left unclaimed goes to eventDispatcher. Outgoing commands that need an
 * ack are put in the ack map before being written. Connection failures, connection errors and
 * cancelAllAcks clear ack state and evict pooled HTTP connections through apiClient.
 */
package net.garrobex

import app.chat.ClientContext
import app.command.LoginResult
import app.command.ResponseCommand
import app.websocket.WebSocketClient
import app.websocket.ConnectionListener
import app.command.ReceiveSBCommand
import app.command.SendSBCommand
import com.sendbird.android.exception.SendbirdAckTimeoutException
import com.sendbird.android.exception.SendbirdException
import events.dispatch.EventDispatcher
import app.log.LogCategory
import app.log.LogLevel
import app.log.Logger2 as Logger
import app.util.Breadcrumbs
import app.dispatch.SendResult
import r2.CommandFactory

class SocketEventHandler(
    private val context: ClientContext,
    internal val apiClient: ApiClient,
    private val wsClient: WebSocketClient,
    private val eventDispatcher: EventDispatcher,
    private val commandFactory: CommandFactory
) : ConnectionListener {
    /**
     * Assigned in init before register, since the socket may call back as soon as this listener is
     * registered.
     */
    private val ackMap: AckMap

    init {
        // Breadcrumbs mark progress through construction: the ack map exists before subscribing,
        // so a callback right after registration finds it.
        ackMap = AckMap(context)
        Breadcrumbs.add("cr1")
        wsClient.register(this)
        Breadcrumbs.add("cr2")
    }

    override fun onConnected(webSocketId: String) {
    }

    override fun onConnectFailed(
        webSocketId: String,
        wasConnected: Boolean,
        e: SendbirdException
    ) {
        // A failed connect is handled the same way as a connection error: pending acks are told
        // the connection is gone and pooled HTTP connections are dropped.
        ackMap.onConnectionLost()
        apiClient.evictAll()
    }

    override fun onMessageReceived(webSocketId: String, payload: String) {
        // A payload the factory cannot parse is dropped without logging.
        val command = commandFactory.parse(payload) ?: return

        Logger.verbose(
            Logger.defaultCategory,
            "Recv: ${command.commandType.name}${command.payload}"
        )

        if (command is LoginResult.Success) {
            Logger.logWithLevels(
                LogCategory.CONNECTION,
                LogLevel.DEBUG to "Socket receive: LOGI: {user=${command.user}, connectionConfig=${command.connectionConfig}, appInfo=${command.appInfo})",
                LogLevel.INTERNAL to "LOGI succeeded(command: ${command.payload})"
            )
        } else {
            Logger.logWithLevels(
                LogCategory.CONNECTION,
                LogLevel.DEBUG to "Socket receive: $payload",
                LogLevel.DEV to "Socket command parsed to (command: ${command::class.java.simpleName})"
            )
        }

        var ackHandled = false
        when (command) {
            is ResponseCommand -> {
                // A response without a requestId cannot be matched to a request and is ignored.
                command.requestId?.let { requestId ->
                    ackMap.onResponse(requestId, command.result)
                }
            }
            else -> {
                if (command.commandType.isAckRequired) {
                    Logger.dev(">> AckMap::ackReceived(${command.requestId})")

                    // The requestId field is preferred; the id carried in the payload is used only
                    // when that field is null and the payload id is non-empty.
                    val pendingAckKey = when {
                        command.requestId != null -> command.requestId
                        command.commandType.isAckRequired && command.requestIdInPayload.isNotEmpty() -> command.requestIdInPayload
                        else -> null
                    }

                    // Removing the entry claims the waiter, so it completes only once. The request
                    // id is filled in first so the handler sees it on the command.
                    pendingAckKey?.let { ackMap.pendingAcks.remove(it) }?.apply {
                        if (command.requestId.isNullOrEmpty()) {
                            command.fillRequestId()
                        }
                        complete(SendResult.Success(command))
                        ackHandled = true
                    }

                    // A command whose payload id is still in the request queue also counts as
                    // handled, so it is not dispatched as an event.
                    if (ackHandled || context.requestQueue.hasRequest(command.requestIdInPayload)) {
                        ackHandled = true
                    }
                }

                Logger.verbose(
                    Logger.defaultCategory,
                    "command: [${command.commandType}]: ackHandled=$ackHandled, " +
                            "${context.requestQueue.hasRequest(command.requestIdInPayload)}"
                )

                if (!ackHandled) {
                    // An unclaimed command reaches the dispatcher only when cacheEnabled is set or
                    // it is a LoginResult; otherwise it is discarded.
                    if (context.cacheEnabled || command is LoginResult) {
                        eventDispatcher.dispatch(command)
                    } else {
                        Logger.verbose(Logger.defaultCategory, "Discard the command[${command::class.java.simpleName}] because app is in background")
                    }
                }
            }
        }
    }

    override fun onConnectionError(webSocketId: String, byUser: Boolean, e: SendbirdException) {
        ackMap.onConnectionLost()
        apiClient.evictAll()
    }

    /**
     * Sends the command on the socket. A command that needs an ack waits in the ack map for the
     * server's answer (or a timeout); a send that fails answers the handler at once.
     */
    fun send(command: SendSBCommand, handler: ResultCallback<ReceiveSBCommand>?) {
        // Only an ack-required command that has a handler is tracked. Without a handler the
        // command is written and nothing waits for its ack.
        val waitsForAck = command.commandType.isAckRequired && handler != null
        // Added before the write so a reply arriving right after send still finds its entry.
        if (waitsForAck) ackMap.add(command, handler!!)
        try {
            wsClient.send(command)
        } catch (e: SendbirdException) {
            val failure = SendResult.Failure(e, false)
            // Removing before completing means a waiter the ack map already completed elsewhere is
            // not answered a second time.
            if (waitsForAck) ackMap.pendingAcks.remove(command.requestId)?.complete(failure) else handler?.onResult(failure)
        }
    }

    fun cancelAllAcks() {
        // HTTP calls are cancelled and pooled connections evicted along with the socket acks.
        apiClient.cancelAll()
        apiClient.evictAll()

        Logger.dev(">> AckMap::cancelAll")

        // Values are copied and the map cleared before any waiter is completed, so handlers run on
        // a fixed list. Each one then fails with SendbirdAckTimeoutException.
        ArrayList(ackMap.pendingAcks.values).apply {
            ackMap.pendingAcks.clear()
        }.forEach {
            it.complete(
                SendResult.Failure(
                    SendbirdAckTimeoutException(
                        "Request[${it.requestId}] was interrupted before receiving ack from the server. " +
                                "Maybe the connection was closed."
                    ),
                    false
                )
            )
        }
    }
}
