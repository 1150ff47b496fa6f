/*
 * Contract for registering listeners, either without a key or keyed by a string.
 */
package network

interface ListenerStore<T> {
    fun register(listener: T?): T?

    fun unregister(listener: T)
    fun put(key: String, listener: T?, isInternal: Boolean = false)
    fun get(key: String): T?
}
