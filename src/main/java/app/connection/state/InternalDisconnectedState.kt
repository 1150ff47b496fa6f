/*
 * Holds a connection that has dropped without a logout, and picks the next state from each event
 * it gets. Most handlers run the shared Command behaviour through super first, then pass a new
 * state to the ConnectionHandler through send. An open socket or a login leads to
 * ReconnectingState, while a revoked token or an explicit disconnect leads to LogoutState.
 */
package app.connection.state

import app.handler.ActionHandler
import app.handler.UserResultHandler
import com.sendbird.android.exception.SendbirdException
import connection.ConnectionHandler
import connection.ConnectionStateManager
import connection.DisconnectReason
import reconnect.RetryPolicy
import app.log.Logger2

/**
 * When reconnectBypass is set, onPause restarts reconnection using its two flags.
 * ReconnectingState fills cause with the exception that ended its retries, and in this class only
 * toString reads it.
 */
class InternalDisconnectedState(
    private val reconnectBypass: RetryPolicy? = null,
    val cause: SendbirdException? = null
) : Command {

    override fun connect(context: ConnectionHandler, handler: UserResultHandler?) {
        super.connect(context, handler)
        context.send(ConnectingState(handler, true))
    }

    override fun onForegroundChanged(context: ConnectionHandler, foreground: Boolean) {
        super.onForegroundChanged(context, foreground)
        // Reconnection restarts only on a move to the foreground with reconnect enabled in the
        // scheduler config. Moving to the background, or to the foreground with reconnect
        // disabled, keeps this state.
        if (foreground && (context as ConnectionStateManager).sendbirdContext.schedulerConfig.reconnectEnabled) {
            context.send(ReconnectingState(true))
        }
    }

    override fun onPause(context: ConnectionHandler) {
        super.onPause(context)

        reconnectBypass?.let { retryPolicy ->
            context.send(
                ReconnectingState(retryPolicy.lazyCallNotAllowed, retryPolicy.callReconnectionStarted)
            )
        }
    }

    override fun onSocketOpened(context: ConnectionHandler) {
        super.onSocketOpened(context)
        context.send(ReconnectingState(false))
    }

    override fun onSessionTokenRevoked(context: ConnectionHandler) {
        super.onSessionTokenRevoked(context)
        context.send(LogoutState(DisconnectReason.SESSION_TOKEN_REVOKED))
    }

    override fun onLoggedIn(context: ConnectionHandler, newSession: Boolean) {
        super.onLoggedIn(context, newSession)
        context.send(ReconnectingState(false))
    }

    override fun disconnect(context: ConnectionHandler, handler: ActionHandler?) {
        Logger2.debug("[${describe()}] disconnect(handler: $handler)")
        val newState = LogoutState(DisconnectReason.NORMAL)
        context.send(newState)
        context.runWhenConnected { handler?.onDone() }
    }

    override fun onStartConnect(context: ConnectionHandler) {
        super.onStartConnect(context)
        context.shutdown()
    }

    override fun toString(): String {
        return "InternalDisconnectedState(reconnectBypass=$reconnectBypass, cause=$cause)"
    }
}
