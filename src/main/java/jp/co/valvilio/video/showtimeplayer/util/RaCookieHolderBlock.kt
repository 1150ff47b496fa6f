package jp.co.valvilio.video.showtimeplayer.util

import one.auth.Holder as w_2

/**
 * Sets the value, which becomes the cookie configuration value.
 */
internal val raCookieHolderBlock: w_2.() -> Unit = {
    value = "v09"
}
