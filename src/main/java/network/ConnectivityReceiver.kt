/*
 * Broadcast receiver that reads the active network on each intent and broadcasts connected or
 * disconnected through NetworkMonitor.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo

class ConnectivityReceiver(private val monitor: NetworkMonitor) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A failed lookup is printed and yields null. Null, like a network that is not connected,
        // leads to a disconnected broadcast.
        val activeNetwork: NetworkInfo? = try {
            monitor.connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (activeNetwork?.isConnected != true) {
            monitor.broadcastDisconnected()
        } else {
            monitor.broadcastConnected()
        }
    }
}
