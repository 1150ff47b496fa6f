/*
 * Maps three constructor values onto StatusProvider: isReady returns the testing flag, isLocked
 * the presence-disabled flag and getStatus the grace period.
 */
package one.auth

data class DefaultSecurityPolicy(
    val persistenceDisabledForTesting: Boolean,
    val userPresenceGracePeriod: Int,
    val userPresenceDisabled: Boolean
) : StatusProvider {
    override fun isReady(): Boolean {
        return persistenceDisabledForTesting
    }

    override fun isLocked(): Boolean {
        return userPresenceDisabled
    }

    override fun getStatus(): Int {
        return userPresenceGracePeriod
    }
}
