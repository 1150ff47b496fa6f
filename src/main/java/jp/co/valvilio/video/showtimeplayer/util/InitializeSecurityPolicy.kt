package jp.co.valvilio.video.showtimeplayer.util

import one.auth.a0_2

/**
 * Sets flag d on the policy builder before it is built.
 */
internal val initializeSecurityPolicy: a0_2.() -> Unit = {
    d = true
}
