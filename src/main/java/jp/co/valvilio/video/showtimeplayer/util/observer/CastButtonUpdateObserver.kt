/*
 * Keeps the callbacks of screens with a cast button in a LinkedHashSet, in insertion order, where
 * the same lambda instance registered twice is kept once. Calling initialize drops every
 * registration made before it.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

/**
 * Tells every screen with a cast button to bind it again, for example after the cast state changed.
 */
object CastButtonUpdateObserver {
    private val observers = LinkedHashSet<() -> Unit>()

    fun initialize() {
        observers.clear()
    }

    fun register(observer: () -> Unit) {
        observers.add(observer)
    }

    fun unregister(observer: () -> Unit) {
        observers.remove(observer)
    }

    fun addObserver(observer: () -> Unit) = register(observer)

    fun removeObserver(observer: () -> Unit) = unregister(observer)
}
