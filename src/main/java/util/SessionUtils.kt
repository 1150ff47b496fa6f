package util

import app.dispatch.Dispatcher

/**
 * Host and key helpers of the SDK's connection stats.
 */
object SessionUtils {
    /** The socket host a connection used: the custom one, else the default of the app id. */
    @JvmStatic
    fun resolveWsHost(hostUrl: String?, appId: String): String =
        if (hostUrl.isNullOrEmpty()) Dispatcher.defaultWsHost(appId) else hostUrl

    /** The key a stat is filed under: the session id, else the app's default socket host. */
    @JvmStatic
    fun buildKey(sessionId: String?, appId: String): String = sessionId ?: Dispatcher.defaultWsHost(appId)
}
