/*
 * Anonymous listeners sit in a list guarded by its own lock, and keyed ones sit in a concurrent
 * map, each with an internal flag. Every broadcast and size goes through toList, a snapshot taken
 * at call time.
 */
package network

import app.dispatch.Dispatcher
import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK's listener registry: anonymous and keyed listeners, each told of an event by
 * [broadcast]. With onMainThread the listeners (the app's handlers) are called on the main thread.
 */
class Broadcaster<T>(private val onMainThread: Boolean) : ListenerStore<T> {
    private val anonymous = mutableListOf<T>()
    private val keyed = ConcurrentHashMap<String, ListenerHolder<T>>()

    override fun register(listener: T?): T? {
        if (listener == null) return null
        // Adding the same listener twice keeps one copy, with equality judged by equals.
        synchronized(anonymous) { if (listener !in anonymous) anonymous.add(listener) }
        return listener
    }

    override fun unregister(listener: T) {
        synchronized(anonymous) { anonymous.remove(listener) }
        // Removes the listener from the list and from every key it was stored under.
        keyed.entries.removeAll { it.value.listener == listener }
    }

    override fun put(key: String, listener: T?, isInternal: Boolean) {
        // Empty keys and null listeners are ignored, and a key already in use is overwritten.
        if (key.isEmpty() || listener == null) return
        keyed[key] = ListenerHolder(listener, isInternal)
    }

    override fun get(key: String): T? = keyed[key]?.listener

    fun remove(key: String): T? = keyed.remove(key)?.listener

    /** All listeners: anonymous first, then keyed. */
    fun toList(): List<T> = synchronized(anonymous) { anonymous.toList() } + keyed.values.map { it.listener }

    val size: Int get() = toList().size

    fun broadcast(block: T.() -> Unit) {
        // Iterates a snapshot, so a listener may register or unregister during a broadcast without
        // changing who is called this round.
        for (listener in toList()) {
            if (onMainThread) Dispatcher.dispatch(listener, block) else block(listener)
        }
    }

    /** Drops the anonymous and the app's keyed listeners; with includeInternal the SDK's own too. */
    fun close(includeInternal: Boolean) {
        synchronized(anonymous) { anonymous.clear() }
        // Without includeInternal, only the entries marked isInternal survive.
        keyed.entries.removeAll { includeInternal || !it.value.isInternal }
    }
}
