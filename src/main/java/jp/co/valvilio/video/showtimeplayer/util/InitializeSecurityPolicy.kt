package jp.co.valvilio.video.showtimeplayer.util

import one.auth.UserPresenceConfigBuilder

/**
 * Turns user presence off on the policy builder before it is built.
 */
internal val initializeSecurityPolicy: UserPresenceConfigBuilder.() -> Unit = {
    userPresenceDisabled = true
}
