/*
 * Callbacks a connection reports to, each carrying the connection key.
 */
package app.websocket

import com.sendbird.android.exception.SendbirdException

interface ConnectionListener {
    fun onConnected(connectionKey: String)

    fun onConnectFailed(
        connectionKey: String,
        tokenOrKeyError: Boolean,
        e: SendbirdException
    )

    fun onConnectionError(
        connectionKey: String,
        tokenOrKeyError: Boolean,
        e: SendbirdException
    )

    /**
     * Delivers raw JSON text; parsing is left to the listener.
     */
    fun onMessageReceived(connectionKey: String, json: String)
}
