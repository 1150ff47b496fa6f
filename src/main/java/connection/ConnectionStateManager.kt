/*
 * Runs a connection state machine on top of a websocket client. Socket callbacks, session-manager
 * callbacks, login results and most public requests are posted to a single-threaded event
 * executor, which asks the ConnectionState held in an AtomicReference to react. States move the
 * machine by calling send, which swaps the state, runs the old and new state's hooks in a fixed
 * order and dispatches a matching connection command. tryConnect and connect open the socket with
 * either a user id and token or a session key, and record the start time in the tracker so handle
 * can turn the login result into a timing stat.
 */
package connection

import app.util.addNumber

import network.Broadcaster
import channel.cache.PreferenceStore
import app.util.executeIfEnabled
import app.util.isEnabled
import app.util.shutdownAndAwait
import app.util.submitIfEnabled
import com.sendbird.android.exception.SendbirdException
import app.command.ExpireCommand
import app.command.LoginResult
import threading.NamedThreadFactory
import app.chat.ClientContext
import events.dispatch.CommandHandler
import events.dispatch.EventDispatcher
import app.command.ChangelogCommand
import app.command.ChangelogUpdateCommand
import app.command.ClearUnreadCommand
import app.command.ConnectionCommand
import app.command.ConnectionStateCommand
import app.command.SessionErrorCommand
import app.command.SessionRefreshCommand
import app.command.SessionResponseCommand
import app.util.JsonUtils
import app.handler.ActionHandler
import app.handler.ConnectionHandler
import app.handler.UserResultHandler
import com.google.gson.JsonObject
import app.log.Logger2
import app.command.Command
import protocol.CommandType
import app.command2.SessionListener
import app.command2.SessionManager
import app.connection.state.ClosedState
import app.connection.state.ConnectingState
import app.connection.state.ConnectionState
import app.connection.state.InitializedState
import app.connection.state.InternalDisconnectedState
import app.connection.state.LogiEventState
import app.connection.state.LogoutState
import app.connection.state.ReconnectingState
import app.stats.StatManager
import app.stats.WebSocketConnectionStat
import app.channel.fetch.UnreadManager
import app.util.CancelableTimer
import app.util.AuthCredential
import util.SessionUtils
import app.websocket.WebSocketClient
import app.websocket.ConnectionListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Works as the connection handler passed to every state hook, as the session manager's listener
 * and as a command handler for login results.
 */
class ConnectionStateManager(
    val sendbirdContext: ClientContext,
    val userId: String,
    val eventDispatcher: EventDispatcher,
    val wsClient: WebSocketClient,
    val currentUserManager: UnreadManager,
    val sessionManager: SessionManager,
    private val statCollector: StatManager,
    val broadcaster: Broadcaster<ConnectionHandler>
) : connection.ConnectionHandler, SessionListener, CommandHandler {

    /**
     * Each callback compares its websocket id with currentWebSocketId and drops a mismatch, so
     * events from a replaced socket never reach the current state.
     */
    val wsListener = object : ConnectionListener {
        override fun onMessageReceived(webSocketId: String, payload: String) {}

        override fun onConnected(webSocketId: String) {
            if (currentWebSocketId != webSocketId) {
                Logger2.d("onOpened() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // The state hook is queued on eventExecutor through executeIfEnabled, not run on the
            // socket's callback thread.
            eventExecutor.executeIfEnabled { state.get().onSocketOpened(this@ConnectionStateManager) }
        }

        override fun onConnectFailed(webSocketId: String, retry: Boolean, e: SendbirdException) {
            if (currentWebSocketId != webSocketId) {
                Logger2.d("onError() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // When retry is false the failure is only received here and the state is not told.
            if (retry) {
                eventExecutor.executeIfEnabled { state.get().onSocketFailed(this@ConnectionStateManager, e) }
            }
        }

        override fun onConnectionError(webSocketId: String, retry: Boolean, e: SendbirdException) {
            if (currentWebSocketId != webSocketId) {
                Logger2.d("onClosed() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // As with connect failures, a close is passed to the state only when retry is true.
            if (retry) {
                eventExecutor.executeIfEnabled { state.get().onSocketClosed(this@ConnectionStateManager) }
            }
        }
    }

    /**
     * Starts as InitializedState; in this class it is replaced only by the getAndSet inside send.
     */
    val state = AtomicReference<ConnectionState>(InitializedState)
    /**
     * Holds the auth token and host URL written by updateConnectionInfo and read by tryConnect,
     * connect and send.
     */
    var connectionInfo = ConnectionManagerData()
    /**
     * State hooks run one at a time on this thread, so each hook sees the state left by the
     * previous one.
     */
    val eventExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-e"))
    /**
     * Used only by runWhenConnected, so those lambdas run apart from state handling on
     * eventExecutor.
     */
    val handlerExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-he"))
    /**
     * Replaced by startStateTimer and cancelled and cleared by reconnect.
     */
    var stateTimer: CancelableTimer? = null
    var retryTimer: CancelableTimer? = null
    /** Drops the connection a while after the app went to the background. */
    var backgroundDisconnectTimer: CancelableTimer? = null
    /**
     * Set from the id that wsClient.connect returns; it stays null until the first connect
     * attempt.
     */
    var currentWebSocketId: String? = null

    /**
     * The retry count and the connect timeout in seconds are added and then converted, e.g. 3 + 10
     * gives 13 seconds, or 13000 ms.
     */
    val timeoutMillis: Long
        get() {
            val sessionConfig = sendbirdContext.schedulerConfig
            val timeoutSeconds = sessionConfig.retryCount + sessionConfig.connectTimeoutSec
            return TimeUnit.SECONDS.toMillis(timeoutSeconds.toLong())
        }

    // Records websocket connection timing for stats
    val statManager: ExceptionTracker

    /**
     * The listeners registered here are removed again in destroy.
     */
    init {
        statManager = ExceptionTracker(sendbirdContext, statCollector)
        wsClient.register(wsListener)
        sessionManager.setSessionListener(this)
    }

    fun broadcastUserId() {
        broadcaster.broadcast { onReconnectSucceeded(userId) }
    }

    fun broadcastConnectedState() {
        broadcaster.broadcast { onReconnectStarted() }
    }

    fun broadcastDisconnectedState() {
        broadcaster.broadcast { onConnected() }
    }

    /**
     * For codes 400309 and 400302 only, an expiry command is built whose text is the EXPR command
     * type followed by {"reason": code}. It is marked with hasExpiry and dispatched as if it had
     * come from the server. Any other code does nothing.
     */
    fun refreshSession(e: SendbirdException) {
        Logger2.dev(Logger2.connectionTag, "refreshSession. e: $e")

        val cmd = if (e.code == 400309 || e.code == 400302) {
            val reason = JsonObject()
            reason.addNumber("reason", e.code)
            ExpireCommand("${CommandType.EXPR}$reason")
        } else {
            null
        }

        cmd?.let {
            Logger2.dev(Logger2.connectionTag, "manual expr command: $it")
            it.hasExpiry = true
            eventDispatcher.dispatch(it, this, true)
        }
    }

    /**
     * Stores the login outcome: the user, the session key, the app info and the ekey. While the
     * user context is active, it also saves the user, the connection config and the app info as
     * JSON in PreferenceStore. It then adjusts the changelog base time and the cached push tokens,
     * and finally sets the session key on the client context.
     */
    fun applyLogin(command: LoginResult.Success) {
        val userContext = currentUserManager.config
        val connectionConfig = userContext.connectionConfig

        userContext.connectedUser = command.user
        connectionConfig.setSessionKey(command.payload)

        // An existing app info is kept and only receives the new token. Otherwise the app info
        // from the login becomes the current one, and info refers to it either way.
        val info = userContext.currentAppInfo?.apply {
            setToken(command.payload)
        } ?: command.appInfo.also { userContext.currentAppInfo = it }

        // A missing ekey is stored as an empty string.
        userContext.ekey = command.ekey ?: ""

        // The JSON snapshots are written to preferences only while the user context is active.
        if (userContext.isActive) {
            PreferenceStore.putString("KEY_CURRENT_USER", command.user.toJson().toString())

            val configJson = JsonObject().apply {
                // Ping interval and pong timeout are written after dividing by 1000.
                connectionConfig.pingInterval.let {
                    addNumber("ping_interval", it / 1000)
                }

                connectionConfig.pongTimeout.let {
                    addNumber("pong_timeout", it / 1000)
                }

                connectionConfig.loginTs.let {
                    addNumber("login_ts", it)
                }

                connectionConfig.maxUnreadCnt.let {
                    addNumber("max_unread_cnt_on_super_group", it)
                }

                val bcDuration = connectionConfig.bcDuration
                // The value 500 is saved as 0, negative values are kept as they are, and other
                // values are divided by 1000. For example 3000 becomes 3 and -1 stays -1.
                addNumber("bc_duration", if (bcDuration == 500L) 0L else if (bcDuration < 0) bcDuration else bcDuration / 1000)

                connectionConfig.reconnect?.let {
                    add("reconnect", it)
                }

                connectionConfig.concurrentCallLimit.let {
                    addNumber("concurrent_call_limit", it)
                }

                // The division is by a float, so 1500 is saved as 1.5.
                connectionConfig.backOffDelay.let {
                    addNumber("back_off_delay", it / 1000.0f)
                }
            }
            PreferenceStore.putString("KEY_CONNECTION_CONFIG", configJson.toString())

            val applicationJson = JsonObject().apply {
                addProperty("emoji_hash", info.emojiHash)
                addNumber("file_upload_size_limit", info.fileUploadSizeLimit)
                addProperty("use_reaction", info.useReaction)
                JsonUtils.putList(this, "premium_feature_list", info.premiumFeatureList)
                JsonUtils.putList(this, "application_attributes", info.applicationAttributes)
                addProperty("disable_supergroup_mack", info.disableSupergroupMack)
                addProperty("allow_sdk_log_ingestion", info.allowSdkLogIngestion)

                val notificationInfo = info.notificationInfo
                // When the app info has no notification info, null is passed as the
                // "notifications" value.
                val notification = if (notificationInfo != null) JsonObject().apply {
                    addProperty("enabled", notificationInfo.isEnabled)
                    JsonUtils.putStringList(
                        this,
                        "feed_channels",
                        notificationInfo.feedChannels
                    )
                    JsonUtils.put(this, "template_list_token", notificationInfo.templateListToken)
                    addNumber(
                        "settings_updated_at",
                        notificationInfo.settingsUpdatedAt
                    )
                } else null

                JsonUtils.put(this, "notifications", notification)
            }

            PreferenceStore.putString("KEY_CURRENT_APP_INFO", applicationJson.toString())
        }

        val loginTs = userContext.connectionConfig.loginTs

        // The last activity time only moves earlier. With loginTs 100 and lastActivityTime 200
        // both become 100 and 100 is saved; a loginTs of 0 or 300 changes nothing.
        if (loginTs > 0 && loginTs < userContext.lastActivityTime) {
            userContext.lastActivityTime = loginTs
            PreferenceStore.putLong("KEY_CHANGELOG_BASE_TS", loginTs)
        }

        val pushTokenManager = currentUserManager.pushHelper
        // If the token is not verified, the whole push cache is cleared. Otherwise the cached
        // tokens of every PushTokenType are removed, but only when the server's deletion time is
        // newer than the saved one. The newer time is then saved so the same deletion is not
        // applied again.
        if (pushTokenManager.verify(command.appInfo.pushToken)) {
            val cacheStore = pushTokenManager.cacheStore
            if (command.deviceTokenLastDeletedAt > cacheStore.preferences.getLong("device_token_last_deleted_at", 0L)) {
                synchronized(cacheStore) {
                    val editor = cacheStore.preferences.edit()
                    for (tokenType in com.sendbird.android.push.PushTokenType.values()) {
                        editor.remove(tokenType.value)
                    }
                    editor.apply()
                }
                val deviceTokenLastDeletedAt = command.deviceTokenLastDeletedAt
                cacheStore.preferences.edit().putLong("device_token_last_deleted_at", deviceTokenLastDeletedAt).apply()
            }
        } else {
            pushTokenManager.cacheStore.clear()
        }

        sendbirdContext.connectionConfig.setSessionKey(command.payload)
    }

    /**
     * Any pending state timer is cancelled first, so only the newest timer can call the current
     * state's onConnectTimeout.
     */
    fun startStateTimer(delay: Long) {
        Logger2.d("[${state.get().describe()}] startStateTimer(delay: $delay)")

        stateTimer?.run {
            cancel(true)
        }

        stateTimer = CancelableTimer("csm-sst", delay) { state.get().onConnectTimeout(this) }
            .also { it.start() }
    }

    /**
     * Opens a socket with the user id and the stored auth token. The host and start time are
     * written under the tracker's lock because handle reads them under the same lock to time the
     * login.
     */
    @Throws(SendbirdException::class)
    fun tryConnect() {
        Logger2.dev(Logger2.connectionTag, "tryConnect")

        val tracker = statManager
        val hostUrl = connectionInfo.wsHostUrl
        synchronized(tracker) {
            tracker.sessionId = hostUrl
            tracker.startTimeMillis = System.currentTimeMillis()
        }

        // Saving the returned id makes the listener accept callbacks only from this socket.
        currentWebSocketId = wsClient.connect(
            AuthCredential.Left(userId to connectionInfo.authToken),
            connectionInfo.wsHostUrl
        )

        Logger2.d("tryConnect. currentWebsSocketId: $currentWebSocketId")
    }

    override fun isActive(): Boolean {
        return sessionManager.hasSessionKey()
    }

    override fun runWhenConnected(lambda: () -> Unit) {
        handlerExecutor.execute { lambda() }
    }

    /**
     * Reconnects with the stored session key instead of a user token. Without a key it throws
     * error code 800110 and the tracker and socket are left untouched.
     */
    @Throws(SendbirdException::class)
    override fun connect() {
        val sessionKey = sessionManager.getSessionKey()
        Logger2.dev(Logger2.connectionTag, "tryReconnect. hasSessionKey: ${!sessionKey.isNullOrEmpty()}.")
        if (sessionKey.isNullOrEmpty()) {
            throw SendbirdException("Can't reconnect() without a session key. Try connect() first.", 800110)
        }

        val tracker = statManager
        val hostUrl = connectionInfo.wsHostUrl
        synchronized(tracker) {
            tracker.sessionId = hostUrl
            tracker.startTimeMillis = System.currentTimeMillis()
        }

        currentWebSocketId = wsClient.connect(AuthCredential.Right(sessionKey), connectionInfo.wsHostUrl)
    }

    override fun isConnecting(): Boolean {
        return sendbirdContext.isActive
    }

    /**
     * Returns false and does nothing when the two states describe themselves with the same string,
     * even if their fields differ. Otherwise it sets the reconnecting flag, swaps the state, and
     * calls the old state's onStart and then the new state's onStartConnect. After that it
     * dispatches the matching command and calls the new state's onPause last.
     */
    override fun send(destination: ConnectionState): Boolean {
        val current = state.get()
        Logger2.dev(Logger2.connectionTag, "changeState(current: $current, destination: $destination)")

        if (current.describe() == destination.describe()) {
            return false
        }

        sendbirdContext.reconnecting.set(destination is LogiEventState)

        state.getAndSet(destination).onStart(this)

        destination.onStartConnect(this)

        // Dispatch the connection event that matches this state transition.
        val command: ConnectionCommand? = if (destination is ConnectingState) {
            ChangelogCommand(userId, connectionInfo.authToken)
        } else if (destination is LogiEventState) {
            // Reaching LogiEventState from ConnectingState dispatches a session response, and
            // reaching it from ReconnectingState dispatches a session refresh. From any other
            // state nothing is dispatched.
            if (current is ConnectingState) {
                SessionResponseCommand(destination.logiEventCommand)
            } else if (current is ReconnectingState) {
                SessionRefreshCommand(destination.logiEventCommand)
            } else null
        } else if (destination is InternalDisconnectedState) {
            SessionErrorCommand(destination.cause)
        } else if (destination is ClosedState) {
            ConnectionStateCommand
        } else if (destination is ReconnectingState) {
            ChangelogUpdateCommand(destination.lazyCallNotAllowed)
        } else if (destination is LogoutState) {
            ClearUnreadCommand(destination.reason)
        } else null

        // bypassCloseBlock is true for ClearUnread, ConnectionState, Changelog, SessionResponse
        // and SessionRefresh commands, while priority is true only for the last three.
        // SessionError and ChangelogUpdate get false for both.
        command?.also {
            (it is ClearUnreadCommand || it is ConnectionStateCommand || it is ChangelogCommand || it is SessionResponseCommand || it is SessionRefreshCommand).let { bypassCloseBlock ->
                (it is ChangelogCommand || it is SessionResponseCommand || it is SessionRefreshCommand).let { priority ->
                    eventDispatcher.dispatch(it, this, bypassCloseBlock, priority)
                }
            }
        }

        destination.onPause(this)

        return true
    }

    override fun disconnect() {
        broadcaster.broadcast { onDisconnected() }
    }

    /**
     * Cancels and clears the state timer that startStateTimer set, so a later timeout cannot reach
     * the state.
     */
    override fun reconnect() {
        Logger2.d("[${state.get().describe()}] stopStateTimer()")

        stateTimer?.run {
            cancel(true)
        }
        stateTimer = null
    }

    override fun getSession(): UnreadManager {
        return currentUserManager
    }

    override fun getErrorTracker(): ExceptionTracker {
        return statManager
    }

    /**
     * Only closes the socket; the state changes later, if at all, through the socket callbacks.
     */
    override fun shutdown() {
        Logger2.dev(Logger2.connectionTag, "tryDisconnect")

        wsClient.disconnect()
    }

    /** A request found the session ready while the socket is down: reconnect now. */
    fun reconnectIfDisconnected() {
        // The state is checked on the event thread, so it reflects every event queued before this
        // call.
        eventExecutor.executeIfEnabled {
            if (state.get() is InternalDisconnectedState) send(ReconnectingState(false))
        }
    }

    /**
     * Listeners are detached before the socket is closed, so the close is not reported back to
     * this manager. eventExecutor is shut down last.
     */
    fun destroy() {
        Logger2.d("ConnectionStateManager destroy called")

        sessionManager.setSessionListener(null)

        eventDispatcher.removeListener(this)
        wsClient.unregister(wsListener)
        wsClient.disconnect()
        eventExecutor.shutdown()
    }

    /**
     * Stores the token and URL and then queues the current state's connect with the callback.
     * Synchronization keeps two callers from mixing one call's token with another call's URL.
     */
    @Synchronized
    fun updateConnectionInfo(
        sessionKey: String?,
        url: String?,
        connectId: String,
        callback: UserResultHandler?
    ) {
        val info = connectionInfo
        info.authToken = sessionKey
        info.wsHostUrl = url
        eventExecutor.executeIfEnabled { state.get().connect(this, callback) }
    }

    /**
     * Blocks the caller until the current state's disconnect has run on eventExecutor. Calling it
     * from that thread would make get() wait on the thread it runs on. If submitIfEnabled returns
     * null, nothing is waited for.
     */
    fun runOnConnectThread(action: ActionHandler?) {
        eventExecutor.submitIfEnabled { state.get().disconnect(this, action) }?.get()
    }

    override fun reset() {
        broadcaster.broadcast { onSessionChanged(userId) }
    }

    override fun onSessionChanged() {
        eventExecutor.executeIfEnabled { state.get().onStop(this) }
    }

    override fun onSessionError(e: SendbirdException) {
        // The future is ignored, so the caller does not wait for the state's error handling.
        eventExecutor.submitIfEnabled { state.get().onError(this, e) }
    }

    override fun onSessionRevoked() {
        eventExecutor.submitIfEnabled { state.get().onSessionTokenRevoked(this) }
    }

    /**
     * Only a LoginResult is timed and passed to the state; completionHandler runs right away for
     * every command, before the queued state hook.
     */
    override fun handle(command: Command, completionHandler: () -> Unit) {
        if (command is LoginResult) {
            val tracker = statManager
            synchronized(tracker) {
                // Elapsed is -1 when no start was recorded, e.g. when a second result arrives for
                // the same attempt. A start of 1000 and a current time of 1350 give 350 ms.
                val elapsed = if (tracker.startTimeMillis == 0L) -1L else System.currentTimeMillis() - tracker.startTimeMillis
                val success = command is LoginResult.Success
                val failure = command as? LoginResult.Failure
                val (errorCode, errorMessage) = failure?.exception?.code to failure?.exception?.message
                val stat = WebSocketConnectionStat(
                    SessionUtils.resolveWsHost(tracker.sessionId, sendbirdContext.appId),
                    success,
                    elapsed,
                    errorCode,
                    errorMessage
                )
                // The start time is reset so the next stat measures only a new tryConnect or
                // connect.
                tracker.startTimeMillis = 0L
                statCollector.addStat(stat)
            }

            eventExecutor.executeIfEnabled { state.get().onCommand(this, command) }
        }

        completionHandler()
    }
}
