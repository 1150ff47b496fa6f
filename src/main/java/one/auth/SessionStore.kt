/*
 * String key-value storage with put, nullable get, remove and key listing.
 */
package one.auth

interface SessionStore {

    fun put(k: String, v: String)

    fun get(k: String): String?

    fun remove(k: String)

    fun getKeys(): Set<String>

    companion object
}
