/*
 * Declares a connection contract for connect, disconnect, reconnect and send, with
 * ConnectionListener registration inherited from ListenerStore.
 */
package app.websocket

import app.command.SendSBCommand
import com.sendbird.android.exception.SendbirdException
import app.util.AuthCredential
import network.ListenerStore

interface ConnectionHandler : ListenerStore<ConnectionListener> {

    /**
     * Callers must handle SendbirdException from connect.
     */
    @Throws(SendbirdException::class)
    fun connect(
        tokenOrKey: AuthCredential<Pair<String, String?>, String>,
        customWsHostUrl: String?
    ): String?

    fun disconnect()

    fun reconnect()

    /**
     * send can throw SendbirdException too, so callers guard it like connect.
     */
    @Throws(SendbirdException::class)
    fun send(command: SendSBCommand)

    enum class ConnectionState {
        IDLE, CLOSED, CONNECTING, CONNECTED
    }
}
