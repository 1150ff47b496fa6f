/*
 * Five required connection hooks; reconnect success and session changes pass strings.
 */
package app.handler

@JvmSuppressWildcards
interface ConnectionHandler {
    fun onReconnectStarted()
    fun onReconnectSucceeded(result: String)
    fun onDisconnected()
    fun onConnected()
    fun onSessionChanged(session: String)
}
