package one.auth

/**
 * Read-only view of readiness, lock state and a numeric status.
 */
interface StatusProvider {
    val isReady: Boolean
    val isLocked: Boolean
    val status: Int
}
