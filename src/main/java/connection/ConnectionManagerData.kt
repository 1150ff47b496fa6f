/*
 * Mutable holder for an optional auth token and WebSocket host URL, both null by default.
 */
package connection

data class ConnectionManagerData(var authToken: String? = null, var wsHostUrl: String? = null)
