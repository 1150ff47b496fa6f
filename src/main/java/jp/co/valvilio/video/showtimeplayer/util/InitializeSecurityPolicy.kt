package jp.co.valvilio.video.showtimeplayer.util

import one.auth.UserPresenceConfigBuilder as a0_2

/**
 * Turns user presence off on the policy builder before it is built.
 */
internal val initializeSecurityPolicy: a0_2.() -> Unit = {
    userPresenceDisabled = true
}
