package jp.co.valvilio.video.showtimeplayer.util

import one.auth.ScopeSet as k0_2

/**
 * A null set leaves the builder's scopes unchanged rather than clearing them.
 */
internal fun scopesRequestBlock(requiredUserInfo: Set<String>?): k0_2.() -> Unit = {
    requiredUserInfo?.let { scopes = it }
}
