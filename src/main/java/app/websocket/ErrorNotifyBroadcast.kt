/*
 * Wraps a failed connect as a function that, given a listener, passes the message, the temporary
 * flag and the exception to onConnectFailed.
 */
package app.websocket

import com.sendbird.android.exception.SendbirdException

class ErrorNotifyBroadcast(private val message: String, private val temporary: Boolean, private val exception: SendbirdException) :
    (ConnectionListener) -> Unit {
    override fun invoke(toNotify: ConnectionListener) {
        toNotify.onConnectFailed(message, temporary, exception)
    }
}
