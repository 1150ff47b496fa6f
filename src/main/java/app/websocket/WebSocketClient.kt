/*
 * Keeps one OkHttp WebSocket connection to the chat server, together with the state around it.
 * connect builds a query-string URL from the client context and the credential, closes any earlier
 * socket under socketLock, opens a new socket with the shared WebSocketEventListener and records a
 * random UUID for it in socketIds. send writes each command as a text frame; the Pinger uses the
 * same send and reports a pong timeout through dispatchError, which queues a DispatchTask on a
 * single-thread executor. Listeners are added through the delegated broadcaster, while
 * connectionState and disconnectRequested are the shared flags that connect, disconnect and
 * cleanup update.
 */
package app.websocket

import app.chat.ClientContext
import app.command.SendSBCommand
import threading.NamedThreadFactory
import app.log.LogCategory
import app.log.LogLevel
import app.log.Logger2
import app.util.AuthCredential
import app.util.AuthCredential.Left as IdValue
import app.util.AuthCredential.Right as KeyCredential
import app.util.buildWsHost
import app.util.paramOr
import app.websocket.ConnectionHandler.ConnectionState
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import net.garrobex.Pinger
import network.Broadcaster
import network.ListenerStore
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Listener registration is delegated to broadcaster, so listeners added here end up in the
 * Broadcaster instance passed in, or in the default one.
 */
class WebSocketClient(
    val context: ClientContext,
    val broadcaster: Broadcaster<ConnectionListener> = Broadcaster(false),
) : ConnectionHandler,
    ListenerStore<ConnectionListener> by broadcaster {
    /**
     * The socket currently in use; connect replaces it under socketLock, and closeCurrentSocket
     * and cleanup set it to null, after which send throws.
     */
    internal var webSocket: WebSocket? = null
    internal val urlBuffer = StringBuffer()
    /**
     * A single thread runs the dispatched error tasks one at a time, in the order they were
     * queued.
     */
    internal val executor: ExecutorService =
        Executors.newSingleThreadExecutor(NamedThreadFactory("wsci-d"))
    /**
     * disconnect sets this to true before closing, and every connect resets it; dispatchError
     * passes it on so that a requested close can be told apart from a failure.
     */
    internal val disconnectRequested = AtomicBoolean(false)
    /**
     * A read timeout of 0 turns off OkHttp's read timeout, so an idle socket is not dropped by the
     * client, and liveness checks are left to the pinger.
     */
    private val httpClient: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(context.schedulerConfig.connectTimeoutSec.toLong(), TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build()
    /**
     * Starts as IDLE; connect refuses to open a second socket while this is CONNECTING or
     * CONNECTED, and every close path sets it to CLOSED.
     */
    internal val connectionState: AtomicReference<ConnectionState> =
        AtomicReference(ConnectionState.IDLE)
    /**
     * The pinger takes the ping interval and pong timeout as Ints, sends its pings through this
     * client's send, and on a pong timeout reports the error for the current socket's id.
     */
    private val pinger: Pinger = Pinger(
        context,
        context.connectionConfig.pingInterval.toInt(),
        context.connectionConfig.pongTimeout.toInt(),
        send = this::send,
        onPongTimedOut = { newException ->
            val socketId = webSocket?.let { getSocketId(it) }
            if (socketId == null) {
                // With no socket, or no id recorded for it, the timeout is only logged and no
                // error is dispatched.
                Logger2.dev("onPongTimedOut(webSocket: $webSocket). Cannot find the webSocket ID.")
                return@Pinger
            }
            dispatchError(this, socketId, disconnectRequested.get(), newException)
        },
    )
    /**
     * Guards the swap of the old socket for the new one in connect.
     */
    internal val socketLock: Any = Any()
    private val socketListener: WebSocketEventListener = WebSocketEventListener(this)
    /**
     * Maps each socket that connect creates to its UUID, which getSocketId returns.
     */
    private val socketIds: MutableMap<WebSocket, String?> = ConcurrentHashMap<WebSocket, String?>()

    /**
     * Synchronized on this, the same monitor as the block in disconnect, so a connect and a
     * disconnect never interleave; it returns the id of the socket it opened or found.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun connect(
        tokenOrKey: AuthCredential<Pair<String, String?>, String>,
        customWsHostUrl: String?,
    ): String? {
        Logger2.logLowest(LogCategory.CONNECTION,
            LogLevel.DEBUG to "connect(userId: ${tokenOrKey.left?.first}, customWsHostUrl: $customWsHostUrl)",
            LogLevel.INTERNAL to "connect(userId: $tokenOrKey, customWsHostUrl: $customWsHostUrl)",
        )

        // An empty app id fails with code 800100 before any state is changed.
        if (context.appId.isEmpty()) {
            throw SendbirdException("Application ID is not set. Initialize SendbirdChat class.", 800100)
        }

        // While a socket is being opened or is open, no new one is made: the id of the current
        // socket is returned, or null if there is no socket object.
        if (connectionState.get() == ConnectionState.CONNECTING ||
            connectionState.get() == ConnectionState.CONNECTED) {
            // A connection is already in progress or established.
            Logger2.debugFor(LogCategory.CONNECTION, "connect() abort connection request. current connectionState: ${connectionState.get()}")
            return when (webSocket) {
                null -> null
                else -> getSocketId(webSocket!!)
            }
        }

        val httpClient = this.httpClient.newBuilder()
            .connectTimeout(context.schedulerConfig.connectTimeoutSec.toLong(), TimeUnit.SECONDS)
            .build()

        // disconnectRequested is cleared so that a disconnect from before this call does not mark
        // errors from the new socket as requested.
        connectionState.set(ConnectionState.CONNECTING)
        disconnectRequested.set(false)
        // The id is made before the socket exists, so it can be stored against the socket as soon
        // as the socket is created.
        val socketId = UUID.randomUUID().toString()
        try {
            synchronized(socketLock) {
                // Any earlier socket is stopped and closed first, so at most one socket from this
                // client is held in webSocket.
                closeCurrentSocket()
                // OkHttp's newWebSocket returns at once and opens the connection asynchronously,
                // with all socket events going to socketListener.
                val webSocket = httpClient.newWebSocket(
                    createRequest(
                        tokenOrKey,
                        buildWsHost(customWsHostUrl, context.appId),
                    ),
                    socketListener,
                )

                Logger2.dev("WebSocket instance has been created[$webSocket]. ID = $socketId")
                if (socketId == null) {
                    socketIds.remove(webSocket)
                } else {
                    socketIds.put(webSocket, socketId)
                }
                this.webSocket = webSocket
            }
            // The id is returned before the handshake has finished; the outcome of the handshake
            // arrives through the listener.
            return socketId
        } catch (e: SendbirdException) {
            Logger2.d("makeRequest exception: " + e.message)
            connectionState.set(ConnectionState.CLOSED)
            throw e
        }
    }

    /**
     * Only restarts the pinger; no new socket is opened here.
     */
    override fun reconnect() {
        pinger.start()
    }

    override fun disconnect() {
        Logger2.debugFor(LogCategory.CONNECTION, "Socket disconnect()")
        synchronized(this) {
            // A second disconnect after a close does nothing and leaves disconnectRequested as it
            // is.
            if (connectionState.get() == ConnectionState.CLOSED) {
                Logger2.debugFor(LogCategory.CONNECTION, "++ socket is already disconnected()")
                return
            }

            // The flag is set before the close so that errors caused by this close are dispatched
            // as requested.
            disconnectRequested.set(true)
            closeCurrentSocket()
        }
    }

    @Throws(SendbirdException::class)
    override fun send(command: SendSBCommand) {
        // The frame is the command type name followed directly by its JSON and a newline; for
        // example, a type named MESG with JSON {"a":1} gives MESG{"a":1} plus a newline.
        val message = command.commandType.name + command.toJson2() + "\n"
        Logger2.debugFor(LogCategory.CONNECTION, "Socket send: $message")

        // sent is null only when there is no socket, and that case throws a
        // SendbirdConnectionClosedException; an exception thrown by the socket's send is wrapped
        // with code 800210.
        val sent = webSocket?.let {
            try {
                it.send(message)
            } catch (e: Exception) {
                throw SendbirdException(e, 800210)
            }
        }
        if (sent == null) {
            throw SendbirdConnectionClosedException("Websocket null when trying to send a command $command.")
        }
    }

    /**
     * Returns null for a socket that connect never recorded.
     */
    internal fun getSocketId(webSocket: WebSocket): String? = socketIds.get(webSocket)

    internal fun closeSocket(webSocket: WebSocket) {
        Logger2.dev("closeSocket(webSocket: $webSocket, webSocketId: ${getSocketId(webSocket)}")
        try {
            // Sends a normal close, code 1000, with an empty reason; cancel in finally then
            // releases the socket at once, even if close threw.
            webSocket.close(1000, "")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            webSocket.cancel()
        }
        Logger2.dev("closeSocket(webSocket: $webSocket) finished.")
    }

    /** Drops the current socket after it closed or failed: the pinger stops and the state is CLOSED. */
    internal fun cleanup() {
        pinger.stop()
        webSocket = null
        connectionState.set(ConnectionState.CLOSED)
    }

    private fun closeCurrentSocket() {
        Logger2.debugFor(
            LogCategory.CONNECTION,
            ">> WebSocketClientImpl::closeCurrentSocket(). socket: $webSocket",
        )

        // With no socket, the method returns without stopping the pinger or changing the state.
        val clientWebSocket = webSocket ?: return

        pinger.stop()
        closeSocket(clientWebSocket)
        webSocket = null
        connectionState.set(ConnectionState.CLOSED)
    }

    /**
     * Any exception raised while building the URL or the request is wrapped with code 800110.
     */
    private fun createRequest(
        tokenOrKey: AuthCredential<Pair<String, String?>, String>,
        wsHostUrl: String,
    ): Request {
        Logger2.internalFor(LogCategory.CONNECTION, "++ wsHost : $wsHostUrl")

        try {
            val connectParams =
                ConnectRequestUrlParams(context, tokenOrKey)
            val url = createUrl(
                wsHostUrl,
                connectParams,
            ).toString()

            logConnectUrl(wsHostUrl, connectParams, url)
            // The timestamp header holds the epoch milliseconds at the moment the request is
            // built, not the moment it is sent.
            return Request.Builder()
                .header("User-Agent", "Jand/" + context.sdkVersion)
                .header("Request-Sent-Timestamp", System.currentTimeMillis().toString())
                .url(url)
                .build()
        } catch (e: Exception) {
            throw SendbirdException(e, 800110)
        }
    }

    /**
     * Parameters are appended in a fixed order starting at "/?p=Android"; optional values go
     * through paramOr, and uikit_config is added only when useUIKitConfig is true.
     */
    private fun createUrl(wsHostUrl: String, params: ConnectRequestUrlParams): StringBuilder {
        val builder = StringBuilder(wsHostUrl)
        builder.append("/?p=Android")
        builder.append("&pv=" + context.platformVersion)
        builder.append("&sv=" + context.sdkVersion)
        builder.append("&ai=" + context.appId)
        builder.paramOr(params.appVersion) { "&av=$it" }
        builder.append("&SB-User-Agent=" + params.extensionUserAgent)
        builder.append("&include_extra_data=" + params.additionalData)

        // A user id credential adds user_id and, through paramOr, an optional access_token; a key
        // credential adds only key.
        when (val tokenOrKey = params.tokenOrKey) {
            is IdValue -> {
                val (first, second) = tokenOrKey.value
                builder.append("&user_id=" + first)
                builder.paramOr(second) { "&access_token=$it" }
            }
            is KeyCredential -> {
                builder.append("&key=" + tokenOrKey.value)
            }
        }

        builder.append("&active=" + params.active)
        builder.paramOr(params.expiringSession) { "&expiring_session=$it" }
        builder.append("&include_poll_details=" + '1')
        builder.paramOr(params.useLocalCache) { "&use_local_cache=$it" }
        builder.append("&pmce=" + context.compression.code)

        if (params.useUIKitConfig) {
            builder.append("&uikit_config=" + '1')
        }
        return builder
    }

    /**
     * Builds a second URL with the credential masked, so a DEBUG log shows the masked URL and an
     * INTERNAL log shows the real one.
     */
    private fun logConnectUrl(wsHostUrl: String, params: ConnectRequestUrlParams, url: String) {
        // The access token or key is replaced by "*****" in the debug log.
        val masked: AuthCredential<Pair<String, String?>, String> = when (val tokenOrKey = params.tokenOrKey) {
            is IdValue -> IdValue(tokenOrKey.value.first to (if (tokenOrKey.value.second == null) null else "*****"))
            is KeyCredential -> KeyCredential("*****")
        }
        // The masked URL copies every other parameter unchanged, so it differs from the real URL
        // only in the token or key.
        val maskedUrl = createUrl(
            wsHostUrl,
            ConnectRequestUrlParams(
                osVersion = params.osVersion,
                sdkVersion = params.sdkVersion,
                appId = params.appId,
                appVersion = params.appVersion,
                extensionUserAgent = params.extensionUserAgent,
                additionalData = params.additionalData,
                tokenOrKey = masked,
                active = params.active,
                expiringSession = params.expiringSession,
                useLocalCache = params.useLocalCache,
                useUIKitConfig = params.useUIKitConfig,
            ),
        )
        Logger2.logLowest(LogCategory.CONNECTION,
            LogLevel.DEBUG to "Socket connect url: $maskedUrl",
            LogLevel.INTERNAL to "Socket connect url: $url",
        )
    }

    companion object {
        /**
         * The task is queued on the client's single-thread executor, so callers such as the
         * pinger's timeout callback do not run the error handling themselves.
         */
        internal fun dispatchError(
            client: WebSocketClient,
            socketId: String,
            disconnectRequested: Boolean,
            e: SendbirdException,
        ) {
            client.executor.execute(DispatchTask(client, socketId, disconnectRequested, e))
        }
    }
}
