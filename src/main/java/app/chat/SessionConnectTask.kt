/*
 * When the action completes, clears the session listener and destroys the old connection state
 * manager. Only then does it create a replacement manager for the user, store it on the client and
 * reconnect with the given credentials. The result goes to a ConnectResultHandler in mode 2, which
 * does not log it.
 */
package app.chat

import app.handler.ActionHandler
import app.handler.UserResultHandler
import connection.ConnectionStateManager

class SessionConnectTask(
    val client: ChatMain,
    val session: ConnectionStateManager,
    val userId: String,
    val accessToken: String?,
    val nickname: String?,
    val connectId: String,
    val appId: String?,
    val callback: UserResultHandler?
) : ActionHandler {
    override fun onDone() {
        // Unset current state
        client.sessionManager.setSessionListener(null)
        session.destroy()
        // Recreate connection manager and try connecting again with it
        client.createConnectionManager(userId).also { client.connectionStateManager = it }
            .updateConnectionInfo(accessToken,nickname,connectId,
                ConnectResultHandler(client,appId,connectId,callback,2)
            )
    }
}
