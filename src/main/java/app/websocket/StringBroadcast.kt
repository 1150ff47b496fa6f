/*
 * Function object that calls onConnected with the stored string on a listener.
 */
package app.websocket

class StringBroadcast(private val value: String) : (ConnectionListener) -> Unit {
    override fun invoke(toNotify: ConnectionListener) {
        toNotify.onConnected(value)
    }
}
