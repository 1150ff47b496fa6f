/*
 * Closed connection state as a single shared object that acts only when a call or event arrives.
 * Each handler casts the context to ConnectionStateManager and sends it the next state. A connect
 * moves to a ConnectingState that allows reconnecting, while disconnect and token revocation move
 * to LogoutState.
 */
package app.connection.state

import app.handler.ActionHandler
import app.handler.UserResultHandler
import connection.ConnectionHandler
import connection.ConnectionStateManager
import connection.DisconnectReason
import app.log.Logger2 as Logger

/**
 * Closed state of [ConnectionState]; it moves on only when an external event arrives.
 */
object ClosedState : ConnectionState {

    /**
     * Entering the connect phase while closed shuts the manager down instead of opening a socket.
     */
    override fun onStartConnect(context: ConnectionHandler) {
        super.onStartConnect(context)
        (context as ConnectionStateManager).shutdown()
    }

    override fun connect(context: ConnectionHandler, callback: UserResultHandler?) {
        super.connect(context, callback)
        (context as ConnectionStateManager).send(
            ConnectingState(callback, true)
        )
    }

    override fun disconnect(context: ConnectionHandler, handler: ActionHandler?) {
        Logger.d("[${describe()}] disconnect(handler: $handler)")
        context as ConnectionStateManager
        context.send(LogoutState(DisconnectReason.NORMAL))
        context.runWhenConnected { handler?.onDone() }
    }

    override fun onLoggedIn(context: ConnectionHandler, isNewSession: Boolean) {
        super.onLoggedIn(context, isNewSession)
        // Only a new session leads to ReconnectingState; a login that reuses the session leaves
        // the state unchanged.
        if (isNewSession) {
            (context as ConnectionStateManager)
                .send(ReconnectingState(false))
        }
    }

    override fun onSessionTokenRevoked(context: ConnectionHandler) {
        super.onSessionTokenRevoked(context)
        (context as ConnectionStateManager).send(LogoutState(DisconnectReason.SESSION_TOKEN_REVOKED))
    }
}
