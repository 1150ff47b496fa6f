package app.websocket

import app.command.Command
import com.sendbird.android.exception.SendbirdException
import app.util.AuthCredential
import network.ListenerStore

interface ConnectionHandler : ListenerStore<ConnectionListener> {

    /**
     * Callers must handle SendbirdException from connect3.
     */
    @Throws(SendbirdException::class)
    fun connect3(
        tokenOrKey: AuthCredential<Pair<String, String?>, String>,
        instanceKey: String
    ): String

    fun disconnect()

    fun reconnect()

    /**
     * send can throw SendbirdException.
     */
    @Throws(SendbirdException::class)
    fun send(command: Command)

    enum class ConnectionState {
        IDLE, CLOSED, CONNECTING, CONNECTED
    }
}
