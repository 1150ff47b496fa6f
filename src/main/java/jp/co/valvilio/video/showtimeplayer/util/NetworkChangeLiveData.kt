/*
 * Publishes whether the device is offline, on Wi-Fi or on mobile data while this LiveData has
 * active observers. onActive registers a callback for validated internet networks and onInactive
 * unregisters it. Every callback event recomputes the state from all networks through
 * updateNetworkState.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.NetworkStateType
import logging.AppLogger

class NetworkChangeLiveData : LiveData<NetworkStateType>() {

    private val cm = RTVApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Every event ignores which network changed and rescans all networks, so the result reflects
     * every connection at once.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateNetworkState(this@NetworkChangeLiveData)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) = updateNetworkState(this@NetworkChangeLiveData)

        override fun onLost(network: Network) {
            updateNetworkState(this@NetworkChangeLiveData)
        }
    }

    companion object {

        @JvmStatic
        fun updateNetworkState(data: NetworkChangeLiveData) {
            val allNetworks: Array<Network> = data.cm.allNetworks
            val networkCapabilities = allNetworks.mapNotNull {
                data.cm.getNetworkCapabilities(it)
            }.filter {
                // Only networks that offer internet and have passed the system's validation are
                // counted.
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }

            val networkState = when {
                networkCapabilities.isEmpty() -> {
                    NetworkStateType.OFFLINE
                }
                // Wi-Fi is checked before cellular, so a device on both reports WIFI.
                networkCapabilities.any {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                } -> {
                    NetworkStateType.WIFI
                }

                networkCapabilities.any {
                    it.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    )
                } -> {
                    NetworkStateType.MOBILE
                }
                else -> null
            }
            // When validated networks use only other transports, such as Ethernet, the state is
            // null, nothing is posted and the last value stays.
            networkState?.let {
                AppLogger.debug("networkStateType=$it")
                // postValue can be called from the callback's thread, which setValue cannot.
                data.postValue(it)
            }
        }
    }

    override fun onActive() {
        super.onActive()
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()
        cm.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        // The callback is unregistered whenever observation becomes inactive; onActive registers
        // the same instance again later.
        cm.unregisterNetworkCallback(networkCallback)
        super.onInactive()
    }
}
