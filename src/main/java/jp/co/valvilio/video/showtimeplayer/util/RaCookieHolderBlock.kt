package jp.co.valvilio.video.showtimeplayer.util

import one.auth.w_2

/**
 * Sets field a, which becomes the cookie configuration value.
 */
internal val raCookieHolderBlock: w_2.() -> Unit = {
    a = "v09"
}
