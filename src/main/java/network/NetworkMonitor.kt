/*
 * Tracks connectivity and fans changes out to ConnectionListeners through the Broadcaster, which
 * also backs the listener-store methods by delegation. reregister hooks either the network
 * callback (API 26 and up) or the connectivity receiver, and both call back into the broadcast
 * methods. If hooking fails, a timer retries it.
 */
package network

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import app.log.Logger2 as Logger
import app.util.CancelableTimer

class NetworkMonitor(
    @JvmField
    val connectivityManager: ConnectivityManager,
    @JvmField
    val broadcaster: Broadcaster<ConnectionListener> = Broadcaster(false)
) : ListenerStore<ConnectionListener> by broadcaster {

    @JvmField
    var connected = false
    /**
     * Used for both delay arguments of the retry timer, 10,000 ms each.
     */
    private var initialDelayMillis: Long = 10_000
    private var maxDelayMillis: Long = 10_000
    /**
     * Set on the first successful registration and never cleared, so after that a failed
     * reregister schedules no retry.
     */
    private var registered = false
    private var retryJob: CancelableTimer? = null
    /**
     * Both hooks are created once, so the removal in reregister targets the same instance that was
     * registered earlier.
     */
    internal val networkCallback = ConnectivityCallback(this)
    internal val networkReceiver = ConnectivityReceiver(this)

    fun broadcastConnected() {
        Logger.debug("broadcastNetworkConnected")
        connected = true
        broadcaster.broadcast(ConnectedNotifier)
    }

    fun broadcastDisconnected() {
        Logger.debug("broadcastNetworkDisconnected")
        connected = false
        broadcaster.broadcast(DisconnectedNotifier)
    }

    /**
     * Each call first removes the previous hook and then adds it again. A removal failure, such as
     * when nothing was registered yet, is only logged.
     */
    fun reregister(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            } catch (e: Throwable) {
                Logger.debug("unregister fails: ${e.message}")
            }

            try {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
                registered = true
                // A successful registration stops any pending retry timer.
                retryJob?.stop(true)
                retryJob = null
            } catch (e: SecurityException) {
                Logger.warn("NetworkCallback register fails: ${e.message}. Auto-reconnection may not work.")
            } catch (e: Throwable) {
                Logger.warn("NetworkCallback register fails: ${e.message}. Auto-reconnection may not work.")
            }
        } else {
            try {
                context.unregisterReceiver(networkReceiver)
            } catch (e: Throwable) {
                Logger.debug("unregister fails: ${e.message}")
            }

            try {
                // ConnectivityManager.CONNECTIVITY_ACTION => "android.net.conn.CONNECTIVITY_CHANGE"
                context.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                registered = true
                retryJob?.stop(true)
                retryJob = null
            } catch (e: Throwable) {
                Logger.warn("NetworkReceiver register fails: ${e.message}. Auto-reconnection may not work.")
            }
        }

        // Any old timer is stopped before a new one is scheduled, so only one retry is pending.
        // The new timer calls reregister again with the same context.
        if (!registered) {
            retryJob?.stop(true)
            // Keeps retrying the registration until one succeeds.
            retryJob = CancelableTimer(
                "a",
                initialDelayMillis,
                initialDelayMillis,
                false,
                { reregister(context) }
            ).apply { start() }
        }
    }

    /**
     * Function objects passed to broadcaster.broadcast; each one calls the matching method on the
     * listener it is given.
     */
    private object ConnectedNotifier : (ConnectionListener) -> Unit {
        override fun invoke(listener: ConnectionListener) {
            listener.onConnected()
        }
    }

    private object DisconnectedNotifier : (ConnectionListener) -> Unit {
        override fun invoke(listener: ConnectionListener) {
            listener.onDisconnected()
        }
    }
}
