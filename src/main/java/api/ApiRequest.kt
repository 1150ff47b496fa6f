/*
 * Request defaults let an implementation declare only its path: the session key is needed, no user
 * is needed, there are no extra headers, and the default timeout profile is used.
 */
package api

import channel.member.User
import net.garrobex.TimeoutProfile

/**
 * A call to the chat service's REST API: its path under the API host, whether it needs the
 * session key and a signed-in user, extra headers and the HTTP client profile it runs on.
 */
interface ApiRequest {
    val url: String
    val isSessionKeyRequired: Boolean get() = true
    val isCurrentUserRequired: Boolean get() = false
    val currentUser: User? get() = null
    val customHeader: Map<String, String> get() = emptyMap()
    val okHttpType: TimeoutProfile get() = TimeoutProfile.DEFAULT

    /**
     * By default this returns url unchanged. Implementations may override url() or headers() to
     * compute them per call.
     */
    fun url(): String = url

    fun headers(): Map<String, String> = customHeader
}
