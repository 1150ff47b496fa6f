/*
 * Runnables that carry socket events to the client's broadcaster: an open event carries only the
 * socket id, and a received line carries the id with the raw text. Each task holds its data from
 * construction, so the broadcast happens later on whatever thread runs it.
 */
package app.websocket

/** Tells the client's listeners that the socket with this id opened. */
class OpenedTask(
    private val client: WebSocketClient,
    private val triggeredWebSocketId: String,
) : Runnable {
    override fun run() {
        client.broadcaster.broadcast(StringBroadcast(triggeredWebSocketId))
    }
}

/** Hands one received line (a command: type and JSON) of the socket with this id to the listeners. */
class MessageReceivedTask(
    private val client: WebSocketClient,
    private val triggeredWebSocketId: String,
    private val rawLine: String,
) : Runnable {
    /**
     * Frames that arrive as bytes are decoded as UTF-8 here, so both constructors end in the same
     * string form.
     */
    constructor(client: WebSocketClient, triggeredWebSocketId: String, bytes: ByteArray) :
        this(client, triggeredWebSocketId, String(bytes, Charsets.UTF_8))

    override fun run() {
        client.broadcaster.broadcast(StringPairBroadcast(triggeredWebSocketId, rawLine))
    }
}
