/*
 * Receives OkHttp WebSocket callbacks for one WebSocketClient and turns them into tasks on
 * client.executor. Each callback first maps the socket to an id with getSocketId and drops the
 * event if no id is found. Open, close and failure compare that id with the id of
 * client.webSocket. On open, only the current socket is marked CONNECTED and others are closed. On
 * close or failure, only the current socket triggers cleanup, but every socket reports an error
 * that carries whether a disconnect was not requested. Text frames share client.urlBuffer, which
 * joins them and splits the result into newline-terminated lines.
 */
package app.websocket

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import app.log.LogCategory
import app.log.LogLevel
import app.log.Logger2 as Logger
import okio.ByteString
import app.websocket.ConnectionHandler.ConnectionState

class WebSocketEventListener(private val client: WebSocketClient) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Waits until any thread holding the lock has released it.
        synchronized(client.socketLock) {}
        Logger.log("onOpen instance : $client")
        val triggeredWebSocketId = client.getSocketId(webSocket) ?: run {
            Logger.log("onOpen() Cannot find the webSocketId")
            return
        }
        // If client.webSocket is null, the non-null triggered id never matches, so the opened
        // socket is closed.
        val isCurrentWebSocket = triggeredWebSocketId == client.webSocket?.let(client::getSocketId)
        if (isCurrentWebSocket) {
            // The state is set on the callback thread before OpenedTask is queued.
            client.connectionState.set(ConnectionState.CONNECTED)
            response.handshake?.let { handshake ->
                Logger.logInfo(LogCategory.CONNECTION, "Socket opened: TLS version = ${handshake.tlsVersion.javaName}")
            }
            client.executor.execute(
                OpenedTask(
                    client = client,
                    triggeredWebSocketId = triggeredWebSocketId,
                )
            )
        } else {
            client.closeSocket(webSocket)
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Because also is inline, this return leaves onMessage itself, so a null id never reaches
        // the !! below.
        val triggeredWebSocketId = client.getSocketId(webSocket).also { webSocketId ->
                if (webSocketId == null) {
                    Logger.log("onMessage(webSocket: $webSocket, text). WebSocketId is null.")
                    return
                }
            }

        // A frame may hold several lines or part of one, so leftover text stays in the buffer for
        // the next frame. For example, with an empty buffer and text "x\ny", "x" is queued and "y"
        // waits. Locking urlBuffer keeps concurrent frames from interleaving.
        synchronized(client.urlBuffer) {
            client.urlBuffer.append(text)
            while (true) {
                val idx = client.urlBuffer.indexOf("\n")
                if (idx < 0) {
                    break
                }

                val rawLine = client.urlBuffer.substring(0, idx)
                // Deleting up to idx + 1 also drops the newline itself, so the next indexOf finds
                // the following line.
                client.urlBuffer.delete(0, idx + 1)

                client.executor.execute(
                    MessageReceivedTask(
                        client = client,
                        triggeredWebSocketId = triggeredWebSocketId!!,
                        rawLine = rawLine,
                    )
                )
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        val triggeredWebSocketId = client.getSocketId(webSocket).also { webSocketId ->
            if (webSocketId == null) {
                Logger.log("onMessage(webSocket: $webSocket, bytes). WebSocketId is null.")
                return
            }
        }

        // Binary frames are not buffered or split; each frame becomes one task.
        client.executor.execute(
            MessageReceivedTask(client, triggeredWebSocketId!!, bytes.toByteArray())
        )
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Waits until any thread holding the lock has released it.
        synchronized(client.socketLock) {}
        Logger.logWithLevels(
            LogCategory.CONNECTION,
            LogLevel.DEBUG to "Socket closed",
            LogLevel.DEV to socketHashCode("onClosed(code: $code, reason: $reason) - disconnectCalled=${client.disconnectRequested.get()}"),
        )

        val triggeredWebSocketId = client.getSocketId(webSocket) ?: run {
            Logger.log("onClosed(webSocket: $webSocket) Cannot find the webSocketId")
            return
        }

        val currentWebSocketId = client.webSocket?.let(client::getSocketId)
        Logger.log("onClosed(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $triggeredWebSocketId)")
        // A stale socket skips cleanup so it cannot tear down the current connection, yet its
        // error is still queued below.
        if (currentWebSocketId == triggeredWebSocketId) {
            client.cleanup()
        }
        client.executor.execute(
            ErrorBroadcastTask(
                client,
                triggeredWebSocketId,
                client.disconnectRequested.get().not(),
                SendbirdException(
                    "WS connection closed by server. ${code}",
                    800200,
                )
            )
        )
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // Waits until any thread holding the lock has released it.
        synchronized(client.socketLock) {}
        Logger.logWithLevels(
            LogCategory.CONNECTION,
            LogLevel.DEBUG to "Socket closed",
            LogLevel.DEV to socketHashCode(
                "onFailed - disconnectCalled=${client.disconnectRequested.get()}, $t, $response"
            ),
        )
        val triggeredWebSocketId = client.getSocketId(webSocket) ?: run {
            Logger.log("onFailure(webSocket: $webSocket) Cannot find the webSocketId")
            return
        }

        val currentWebSocketId = client.webSocket?.let(client::getSocketId)
        Logger.log("onFailure(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $triggeredWebSocketId)")

        if (currentWebSocketId == triggeredWebSocketId) {
            client.cleanup()
        }
        // Unlike onClosed, this reports through WebSocketClient.dispatchError directly instead of
        // queuing an ErrorBroadcastTask here. The cause t is kept in the exception.
        WebSocketClient.dispatchError(
            client,
            triggeredWebSocketId,
            client.disconnectRequested.get().not(),
            SendbirdNetworkException("Socket onFailure() called by $t", t)
        )
    }

    /**
     * The hash is taken from this listener instance, not from the client, and is placed after the
     * fixed "WebSocketClient[" label.
     */
    private fun socketHashCode(message: String): String {
        return "WebSocketClient[${System.identityHashCode(this)}] " + message
    }
}
