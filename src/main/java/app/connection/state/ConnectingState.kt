/*
 * Waits for the login reply after a connect request and gathers every caller's callback so they
 * all get one outcome. On start it resets the manager, then tries to connect and arms a timer. A
 * LoginResult.Success moves to LogiEventState. Login failures, socket close or failure, going to
 * background, a timeout and a thrown connect error all go through logoutOrGetUserFromCache. That
 * helper falls back to a cached user or picks InternalDisconnectedState, ClosedState or
 * LogoutState.
 */
package app.connection.state

import app.command.LoginResult
import app.handler.ActionHandler
import app.handler.UserResultHandler
import app.init.AppInfo
import channel.cache.PreferenceStore
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.google.gson.JsonParser
import connection.ConnectionConfig
import connection.ConnectionHandler
import connection.ConnectionStateManager
import connection.DisconnectReason
import app.log.LogCategory
import app.log.Logger2 as Logger
import reconnect.RetryPolicy
import util.MapUtils

/**
 * This state awaits WS login response.
 *
 * @param handler An initial handler for [connect] request to apply or callback to.
 * @param allowReconnecting Whether connection events while connecting should request a reconnect.
 */
class ConnectingState(
    handler: UserResultHandler?,
    private val allowReconnecting: Boolean
) : ConnectionState {

    companion object {
        /**
         * Failures with one of these codes skip the cached-user fallback and go straight to the
         * session check in logoutOrGetUserFromCache.
         */
        internal val ignoredErrorCodes = setOf(400301, 400300, 400310, 400302)
    }

    /**
     * Pending connect callbacks: a null initial handler leaves the list empty, and a callback
     * passed twice is stored twice.
     */
    private val handlers: MutableList<UserResultHandler> =
        listOfNotNull(handler).toMutableList()
    /**
     * Set by socket-open, foreground-change and login events, but only when allowReconnecting is
     * true. A success uses it to decide whether to broadcast the connected state, and a failure
     * uses it to decide whether to retry.
     */
    private var reconnectRequested = false

    override fun onStart(context: ConnectionHandler) {
        super.onStart(context)
        context as ConnectionStateManager
        context.reset()
    }

    override fun onStartConnect(context: ConnectionHandler) {
        super.onStartConnect(context)
        try {
            (context as ConnectionStateManager).tryConnect()
        } catch (e: SendbirdException) {
            // A thrown connect error counts as a login failure with stayDisconnected false, and
            // the return means the timer is never armed.
            logoutOrGetUserFromCache(
                context,
                DisconnectReason.LOGI_EXCEPTION,
                e,
                false
            )
            return
        }

        context as ConnectionStateManager
        Logger.dt(
            LogCategory.CONNECTION,
            "connect timer start(delay: ${context.timeoutMillis})"
        )
        context.startStateTimer(context.timeoutMillis)
    }

    override fun connect(context: ConnectionHandler, callback: UserResultHandler?) {
        super.connect(context, callback)
        // Later connect calls join the attempt already running rather than starting another one.
        if (callback != null) {
            handlers += callback
        }
    }

    override fun disconnect(context: ConnectionHandler, handler: ActionHandler?) {
        Logger.d("[${describe()}] disconnect(handler: $handler)")
        context as ConnectionStateManager
        context.send(LogoutState(DisconnectReason.NORMAL))
        // Every waiting callback fails with a cancellation exception and no user, after
        // LogoutState has been sent.
        MapUtils.notifyHandlers(
            callbacks = handlers,
            calleeRef = context,
            user = null,
            exception = SendbirdConnectionCanceledException("disconnect() called when in ConnectingState.")
        )
        if (reconnectRequested) context.disconnect()
        context.runWhenConnected { handler?.onDone() }
    }

    override fun onBackground(context: ConnectionHandler) {
        super.onBackground(context)
        // Background passes stayDisconnected as true, so any disconnected state chosen here
        // carries no retry policy.
        logoutOrGetUserFromCache(
            context,
            DisconnectReason.NORMAL,
            SendbirdConnectionCanceledException(
                "Moved to background when in ConnectingState."
            ),
            true
        )
    }

    override fun onSocketOpened(context: ConnectionHandler) {
        super.onSocketOpened(context)
        if (allowReconnecting) {
            reconnectRequested = true
        }
    }

    override fun onSocketFailed(context: ConnectionHandler, exception: SendbirdException) {
        super.onSocketFailed(context, exception)
        logoutOrGetUserFromCache(
            context,
            DisconnectReason.WEB_SOCKET_NOT_CONNECTED,
            SendbirdConnectionClosedException(
                "onWebSocketFailedUnexpectedly() called when in ConnectingState by '${exception.message}'"
            ),
            false
        )
    }

    override fun onSocketClosed(context: ConnectionHandler) {
        super.onSocketClosed(context)
        logoutOrGetUserFromCache(
            context,
            DisconnectReason.WEB_SOCKET_NOT_CONNECTED,
            SendbirdConnectionClosedException(
                "onWebSocketClosedUnexpectedly() called when in ConnectingState."
            ),
            false
        )
    }

    override fun onForegroundChanged(context: ConnectionHandler, isForeground: Boolean) {
        super.onForegroundChanged(context, isForeground)
        if (allowReconnecting) {
            reconnectRequested = true
        }
    }

    override fun onLoggedIn(context: ConnectionHandler, isNewSession: Boolean) {
        super.onLoggedIn(context, isNewSession)
        // With reconnecting allowed, a login event marks the reconnect and runs tryConnect again;
        // otherwise only the default handling runs.
        if (allowReconnecting) {
            reconnectRequested = true
            (context as ConnectionStateManager).tryConnect()
        }
    }

    override fun onCommand(context: ConnectionHandler, command: LoginResult) {
        super.onCommand(context, command)
        if (command is LoginResult.Success) {
            context as ConnectionStateManager
            // Order: send LogiEventState, give the user to every callback, call reconnect, then
            // broadcast the connected state only if a reconnect was requested during the attempt.
            context.send(LogiEventState(command))

            MapUtils.notifyHandlers(handlers, context, command.user, null)
            context.reconnect()
            if (reconnectRequested) {
                context.broadcastConnectedState()
            }
        } else if (command is LoginResult.Failure) {
            logoutOrGetUserFromCache(
                context,
                DisconnectReason.LOGI_EXCEPTION,
                command.exception,
                false
            )
        }
    }

    override fun onConnectTimeout(context: ConnectionHandler) {
        super.onConnectTimeout(context)
        // The timeout exception goes to the stat manager here and to the error tracker inside the
        // helper. The attempt then fails with stayDisconnected false.
        val e = SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190)
        (context as ConnectionStateManager).statManager.reportException(e)
        logoutOrGetUserFromCache(
            context,
            DisconnectReason.LOGI_EXCEPTION,
            e,
            false
        )
    }

    /**
     * Ends a failed or cancelled attempt. In the cached path, callbacks get the cached user
     * together with the exception before the state is sent. In the other path, they get no user
     * after the state is sent.
     */
    private fun logoutOrGetUserFromCache(
        context: ConnectionHandler,
        logoutReason: DisconnectReason,
        exception: SendbirdException,
        stayDisconnected: Boolean
    ) {
        Logger.devt(
            Logger.defaultCategory,
            "logoutOrGetUserFromCache. logoutReason: $logoutReason, exception: $exception, stayDisconnected: $stayDisconnected"
        )

        context.getErrorTracker().reportException(exception)

        // Example: a timeout with code 800190 while still connecting takes the cache path. A code
        // from ignoredErrorCodes skips it even while connecting.
        if (context.isConnecting() && exception.code !in ignoredErrorCodes) {
            // restore the cached user, app info and connection config
            val session = context.getSession()
            Logger.dev("setUserInfoFromCache: useCaching: ${session.config.cacheEnabled}")
            val cachedUser = session.loadUserFromCache()
            val isSucceed = if (cachedUser == null) {
                false
            } else {
                session.config.connectedUser = cachedUser
                // App info and connection config are replaced only when their stored JSON is
                // non-null and non-empty; the cached user is kept either way.
                val jsonAppInfo = PreferenceStore.getStringOrNull("KEY_CURRENT_APP_INFO")
                if (!jsonAppInfo.isNullOrEmpty()) {
                    session.config.currentAppInfo = AppInfo(JsonParser.parseString(jsonAppInfo).asJsonObject)
                }
                val jsonConnectionConfig = PreferenceStore.getStringOrNull("KEY_CONNECTION_CONFIG")
                if (!jsonConnectionConfig.isNullOrEmpty()) {
                    val json = JsonParser.parseString(jsonConnectionConfig)
                    session.config.connectionConfig = ConnectionConfig().apply { parse(json.asJsonObject) }
                }
                true
            }
            if (isSucceed) {
                MapUtils.notifyHandlers(
                    callbacks = handlers,
                    calleeRef = context,
                    user = context.getSession().config.connectedUser,
                    exception = exception
                )
                context.reconnect()

                Logger.devt(Logger.defaultCategory, "logoutOrGetUserFromCache. fetched user from cache")
                context.send(
                    when (logoutReason) {
                        // With stayDisconnected false this gives RetryPolicy(false) whatever
                        // reconnectRequested says, unlike the branch without a cache below.
                        DisconnectReason.EXTERNAL_DISCONNECT -> ClosedState
                        else -> InternalDisconnectedState(if (stayDisconnected) {
                            null
                        } else {
                            RetryPolicy(false)
                        })
                    }
                )
                return
            }
        }

        Logger.devt(
            Logger.defaultCategory,
            "logoutOrGetUserFromCache. hasSessionKey: ${context.isActive()}, shouldCallReconnectEvent: $reconnectRequested"
        )

        // If isActive() is true, the manager stays in a disconnected state, or goes to ClosedState
        // for EXTERNAL_DISCONNECT. If it is false, the manager logs out with the given reason.
        context.send(
            if (context.isActive()) {
                when (logoutReason) {
                    DisconnectReason.EXTERNAL_DISCONNECT -> ClosedState
                    else -> InternalDisconnectedState(
                        if (!stayDisconnected && reconnectRequested) {
                            RetryPolicy(false, true)
                        } else {
                            null
                        })
                }
            } else {
                LogoutState(logoutReason)
            }
        )
        MapUtils.notifyHandlers(handlers, context, null, exception)
    }

    override fun toString() = "${describe()}(handlerSize=${handlers.size},allowReconnecting=$allowReconnecting)"
}
