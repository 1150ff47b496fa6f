/*
 * An empty scope block: applying it leaves the ScopeSet unchanged.
 */
package jp.co.valvilio.video.showtimeplayer.util

import one.auth.ScopeSet

internal val newSessionRequestBlock: ScopeSet.() -> Unit = {

}
