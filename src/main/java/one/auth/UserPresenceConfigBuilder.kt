package one.auth

import android.util.Log
import kotlin.time.Duration.Companion.hours

class UserPresenceConfigBuilder(statusProvider: StatusProvider? = null) {

    /**
     * User presence requirement. When the value is set to true the access
     * token will be available to the client only if the user is present.
     */
    var requireUserPresence = false

    /**
     * User presence disabling flag. This implies that no user presence proof
     * is required to obtain a token.
     */
    var userPresenceDisabled: Boolean = false

    /**
     * User presence probe grace period expressed in seconds. It indicates the time window
     * within which the token will be available to the client after a successful user presence proof.
     */
    var gracePeriod: Int = 300

    /**
     * Maximum time period expressed in seconds.
     */
    val maxGracePeriod: Int = 24.hours.inWholeSeconds.toInt()

    fun build(): StatusProvider {
        // An oversized grace period does not fail the build. It logs a warning and turns user
        // presence off unless requireUserPresence is set. The flag stays set on this builder, so
        // later builds stay disabled even after the period is lowered.
        if (gracePeriod > maxGracePeriod) {
            Log.w(
                "r10.one.auth.core",
                "Value for `userPresenceGracePeriod` is too large. User presence will be disabled."
            )
            userPresenceDisabled = true
        }
        return DefaultSecurityPolicy(
            persistenceDisabledForTesting = false,
            userPresenceGracePeriod = gracePeriod,
            userPresenceDisabled = userPresenceDisabled && !requireUserPresence,
        )
    }
}
