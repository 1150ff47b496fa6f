package reconnect

/**
 * How a disconnected state hands over to reconnecting: the two flags of the ReconnectingState it
 * starts.
 */
data class RetryPolicy(
    val lazyCallNotAllowed: Boolean,
    val callReconnectionStarted: Boolean = true,
)
