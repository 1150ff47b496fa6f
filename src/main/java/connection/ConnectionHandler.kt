/*
 * Contract for a connection owner: lifecycle operations, status checks, a hook for actions tied to
 * being connected, accessors for the unread session and ExceptionTracker, and a send that reports
 * its outcome as a Boolean.
 */
package connection

import app.channel.fetch.UnreadManager
import app.connection.state.Command
import com.sendbird.android.exception.SendbirdException

/**
 * Controls the connection lifecycle; connect can throw SendbirdException.
 */
interface ConnectionHandler {
    @Throws(SendbirdException::class)
    fun connect()
    fun disconnect()
    fun reset()
    fun runWhenConnected(action: () -> kotlin.Unit)
    fun reconnect()
    fun isActive(): Boolean
    fun isConnecting(): Boolean
    fun shutdown()
    fun getSession(): UnreadManager
    fun getErrorTracker(): ExceptionTracker
    fun send(command: Command): Boolean
}
