/*
 * Exposes readiness, lock state and an integer status for callers to query.
 */
package one.auth

interface StatusProvider {
    fun isReady(): Boolean
    fun isLocked(): Boolean
    fun getStatus(): Int
}
