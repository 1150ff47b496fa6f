package jp.co.valvilio.video.showtimeplayer.util

import one.auth.ScopeSet as k0_2

/**
 * Applies no settings, leaving the request at its defaults.
 */
internal val newSessionRequestBlock: k0_2.() -> Unit = {

}
