/*
 * Function object that calls onMessageReceived with both stored strings, in order, on a given
 * listener.
 */
package app.websocket

class StringPairBroadcast(
    private val first: String,
    private val second: String,
) :
    (ConnectionListener) -> Unit {
    override fun invoke(toNotify: ConnectionListener) {
        toNotify.onMessageReceived(first, second)
    }
}
