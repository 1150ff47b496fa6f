/*
 * Holds a successful login result until the next event picks a disconnected or logout state. On
 * onStartConnect it applies that login and asks the socket client to reconnect. A socket close or
 * failure sends InternalDisconnectedState with RetryPolicy(true), and a login event sends it with
 * RetryPolicy(false). Ready and background send it with no policy, and an error sends it with the
 * exception as cause. Disconnect and session-token revocation go to LogoutState.
 */
package app.connection.state

import app.command.LoginResult
import app.handler.ActionHandler
import app.handler.UserResultHandler
import com.sendbird.android.exception.SendbirdException
import connection.ConnectionHandler
import connection.ConnectionStateManager
import connection.DisconnectReason
import app.log.Logger2 as Logger
import reconnect.RetryPolicy

/**
 * State entered after a successful LOGI command.
 *
 * @param logiEventCommand A command result which contains user info
 */
class LogiEventState(
    val logiEventCommand: LoginResult.Success
) : ConnectionState {

    override fun onStartConnect(context: ConnectionHandler) {
        super.onStartConnect(context)
        context as ConnectionStateManager
        // The stored login is applied before the socket reconnect starts; a later socket-open
        // event calls the same reconnect again.
        context.applyLogin(logiEventCommand)
        context.wsClient.reconnect()
    }

    override fun connect(context: ConnectionHandler, callback: UserResultHandler?) {
        // Starts nothing new: once connected, the callback gets the session's connectedUser and a
        // null exception.
        super.connect(context, callback)
        (context as ConnectionStateManager).runWhenConnected {
            callback?.onResult(context.getSession().config.connectedUser, null)
        }
    }

    override fun onSocketOpened(context: ConnectionHandler) {
        super.onSocketOpened(context)
        (context as ConnectionStateManager).wsClient.reconnect()
    }

    override fun onSessionTokenRevoked(context: ConnectionHandler) {
        super.onSessionTokenRevoked(context)
        (context as ConnectionStateManager).send(LogoutState(DisconnectReason.SESSION_TOKEN_REVOKED))
    }

    override fun onLoggedIn(context: ConnectionHandler, isNewSession: Boolean) {
        super.onLoggedIn(context, isNewSession)
        (context as ConnectionStateManager).send(InternalDisconnectedState(RetryPolicy(false)))
    }

    override fun onReady(context: ConnectionHandler) {
        super.onReady(context)
        (context as ConnectionStateManager).send(InternalDisconnectedState())
    }

    override fun onSocketClosed(context: ConnectionHandler) {
        super.onSocketClosed(context)
        (context as ConnectionStateManager).send(InternalDisconnectedState(RetryPolicy(true)))
    }

    override fun onSocketFailed(context: ConnectionHandler, exception: SendbirdException) {
        super.onSocketFailed(context, exception)
        (context as ConnectionStateManager).send(InternalDisconnectedState(RetryPolicy(true)))
    }

    override fun onBackground(context: ConnectionHandler) {
        super.onBackground(context)
        (context as ConnectionStateManager).send(InternalDisconnectedState())
    }

    override fun onError(context: ConnectionHandler, exception: SendbirdException) {
        super.onError(context, exception)
        (context as ConnectionStateManager).send(InternalDisconnectedState(cause = exception))
    }

    /**
     * Skips the default disconnect handling; it logs out with NORMAL and defers onDone until
     * runWhenConnected fires.
     */
    override fun disconnect(context: ConnectionHandler, handler: ActionHandler?) {
        Logger.d("[${describe()}] disconnect(handler: $handler)")
        context as ConnectionStateManager
        context.send(LogoutState(DisconnectReason.NORMAL))
        context.runWhenConnected { handler?.onDone() }
    }

    override fun toString() = "${describe()}(userId=${logiEventCommand.user.userId})"
}
