/*
 * Applied to a listener, calls onMessageReceived with value and then value2, the same callback
 * that StringPairBroadcast uses.
 */
package app.websocket

class StringPairNotifyBroadcast(
    private val value: String,
    private val value2: String,
) :
    (ConnectionListener) -> Unit {
    override fun invoke(toNotify: ConnectionListener) {
        toNotify.onMessageReceived(value, value2)
    }
}
