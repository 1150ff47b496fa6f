/*
 * Exposes a nullable token and its expiry, plus a call to refresh the token.
 */
package app.session

interface SessionSource {
    val token: String?
    val sessionExpiry: Long?
    fun refreshToken()
}
