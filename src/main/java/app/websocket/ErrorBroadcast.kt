/*
 * Wraps a connection error as a function that, given a listener, passes the message, the temporary
 * flag and the exception to onConnectionError.
 */
package app.websocket

import com.sendbird.android.exception.SendbirdException

class ErrorBroadcast(private val message: String, private val temporary: Boolean, private val exception: SendbirdException) :
    (ConnectionListener) -> Unit {
    override fun invoke(toNotify: ConnectionListener) {
        toNotify.onConnectionError(message, temporary, exception)
    }
}
