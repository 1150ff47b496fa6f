/*
 * Forwards only reconnect success and disconnect to the sync manager. The other connection
 * callbacks are empty, and the reconnect result string is ignored.
 */
package app.chat.handlers

import app.handler.ConnectionHandler

/**
 * Restarts the channel sync when the connection comes back and stops it when the connection is
 * lost.
 */
class ConnectionStateListener(private val manager: ChannelSyncManager) : ConnectionHandler {
    override fun onReconnectStarted() {}

    override fun onReconnectSucceeded(result: String) = manager.onConnected()

    override fun onDisconnected() = manager.onDisconnected()

    override fun onConnected() {}

    override fun onSessionChanged(session: String) {}
}
