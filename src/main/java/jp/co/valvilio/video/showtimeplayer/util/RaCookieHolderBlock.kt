package jp.co.valvilio.video.showtimeplayer.util

import one.auth.Holder

/**
 * Sets the value, which becomes the cookie configuration value.
 */
internal val raCookieHolderBlock: Holder.() -> Unit = {
    value = "v09"
}
