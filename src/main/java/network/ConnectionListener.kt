/*
 * Pair of callbacks that NetworkMonitor invokes when connectivity comes up or goes down.
 */
package network

interface ConnectionListener {
    fun onConnected()
    fun onDisconnected()
}
