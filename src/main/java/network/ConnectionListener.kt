package network

/**
 * Receives network availability changes from NetworkMonitor.
 */
internal interface ConnectionListener {
    fun onConnected()
    fun onDisconnected()
}
