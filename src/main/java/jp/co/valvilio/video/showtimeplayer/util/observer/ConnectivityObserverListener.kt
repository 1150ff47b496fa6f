/*
 * Callbacks from ConnectivityObserver: a connection type, or the loss of every connection.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

import jp.co.valvilio.video.showtimeplayer.data.enums.NetworkStateType

interface ConnectivityObserverListener {
    fun onNetworkStateChanged(networkType: NetworkStateType)
    fun onDisconnected()
}
