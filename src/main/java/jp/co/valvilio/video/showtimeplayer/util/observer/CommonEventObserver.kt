/*
 * Delivers app-wide events to registered lambdas on the main thread. Observers are kept once each,
 * in insertion order. post runs them at once when called on the main thread and otherwise hands
 * the call to a main-looper Handler, which calls post again there. initialize clears all
 * registrations.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

import android.os.Handler
import android.os.Looper

/**
 * App-wide event bus: every registered observer gets each posted [CommonEvent] on the main thread.
 */
object CommonEventObserver {
    private val observers = LinkedHashSet<(CommonEvent) -> Unit>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun initialize() {
        observers.clear()
    }

    fun register(observer: (CommonEvent) -> Unit) {
        observers.add(observer)
    }

    fun unregister(observer: (CommonEvent) -> Unit) {
        observers.remove(observer)
    }

    fun addObserver(observer: (CommonEvent) -> Unit) = register(observer)

    fun removeObserver(observer: (CommonEvent) -> Unit) = unregister(observer)

    /**
     * Delivers at once on the main thread, otherwise posts the delivery to it.
     */
    fun post(event: CommonEvent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Iterates over a copy, so an observer may unregister itself or others during delivery
            // without breaking the loop; that change applies to the next event.
            observers.toList().forEach { it(event) }
        } else {
            // The posted call runs on the main thread, so it takes the direct branch above.
            mainHandler.post { post(event) }
        }
    }

    fun postEvent(event: CommonEvent) = post(event)

    fun sendEvent(event: CommonEvent) = post(event)
}
