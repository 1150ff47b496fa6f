/*
 * Turns the network LiveData into listener callbacks for the whole process. initialize subscribes
 * once with observeForever, and each emitted type is sent to every registered listener: OFFLINE
 * becomes onDisconnected and any other type onNetworkStateChanged.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

import jp.co.valvilio.video.showtimeplayer.data.enums.NetworkStateType
import jp.co.valvilio.video.showtimeplayer.util.NetworkChangeLiveData

/**
 * Watches the network for the whole process and tells each registered listener: a connection
 * (Wi-Fi or mobile) as [ConnectivityObserverListener.onNetworkStateChanged], its loss as
 * [ConnectivityObserverListener.onDisconnected].
 */
object ConnectivityObserver {
    private val listeners = LinkedHashSet<ConnectivityObserverListener>()
    private var networkState: NetworkChangeLiveData? = null

    fun initialize() {
        // A second call keeps the first subscription instead of adding another.
        if (networkState != null) return
        // LiveData requires observeForever on the main thread, and this observer is never removed.
        networkState = NetworkChangeLiveData().also { liveData ->
            liveData.observeForever { type -> dispatch(type) }
        }
    }

    fun register(listener: ConnectivityObserverListener) {
        // Registering replays no state; a listener hears only emissions after it was added.
        listeners.add(listener)
    }

    fun unregister(listener: ConnectivityObserverListener) {
        listeners.remove(listener)
    }

    private fun dispatch(type: NetworkStateType) {
        // A copy, so a listener may unregister itself while being called.
        listeners.toList().forEach {
            if (type == NetworkStateType.OFFLINE) it.onDisconnected() else it.onNetworkStateChanged(type)
        }
    }
}
