/*
 * Sets the scopes only for a non-null set; null keeps existing ones.
 */
package jp.co.valvilio.video.showtimeplayer.util

import one.auth.ScopeSet

internal fun scopesRequestBlock(requiredUserInfo: Set<String>?): ScopeSet.() -> Unit = {
    requiredUserInfo?.let { scopes = it }
}
