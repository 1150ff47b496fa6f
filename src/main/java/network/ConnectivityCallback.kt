/*
 * Network callback feeding NetworkMonitor. A capability change is broadcast only when the shared
 * connected flag actually flips, while a lost network always broadcasts a disconnect.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import app.log.Logger2 as Logger

class ConnectivityCallback(private val monitor: NetworkMonitor) :
    ConnectivityManager.NetworkCallback() {
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // The ConnectivityManager.CONNECTIVITY_ACTION broadcast receiver checks NetworkInfo#isConnected().
        val newConnected =
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The network counts as connected only when it has both INTERNET and VALIDATED. Comparing
        // with the stored flag keeps repeated callbacks for the same state from broadcasting
        // again.
        if (monitor.connected != newConnected) {
            Logger.debug("newConnected : $newConnected")
            monitor.connected = newConnected
            if (newConnected) {
                monitor.broadcastConnected()
            } else {
                monitor.broadcastDisconnected()
            }
        }
    }

    /**
     * The flag is not checked here, so a loss is broadcast even when the monitor is already
     * disconnected; broadcastDisconnected then clears the flag.
     */
    override fun onLost(network: Network) {
        Logger.debug("Network lost : $network")
        monitor.broadcastDisconnected()
    }
}
