/*
 * Holds a logged-out connection. On pause it broadcasts the user id and goes back to
 * InitializedState, a further disconnect only completes the caller's handler, and starting a
 * connect shuts the connection down.
 */
package app.connection.state

import app.handler.ActionHandler
import connection.ConnectionHandler
import connection.ConnectionStateManager
import connection.DisconnectReason
import app.log.Logger2

data class LogoutState(
    val reason: DisconnectReason
) : Command {

    override fun onPause(context: ConnectionHandler) {
        super.onPause(context)
        (context as ConnectionStateManager).broadcastUserId()
        context.send(InitializedState)
    }

    override fun disconnect(context: ConnectionHandler, handler: ActionHandler?) {
        Logger2.debug("[${describe()}] disconnect(handler: $handler)")
        context.runWhenConnected { handler?.onDone() }
    }

    override fun onStartConnect(context: ConnectionHandler) {
        super.onStartConnect(context)
        context.shutdown()
    }
}
