/*
 * Pairs a listener with a flag marking it as internal.
 */
package network

data class ListenerHolder<T>(val listener: T, val isInternal: Boolean)
