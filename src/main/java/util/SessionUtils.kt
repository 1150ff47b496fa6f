/*
 * Stateless helpers: the socket host falls back to the app's default on a null or empty value, the
 * stat key only on a null session id, and the encoders use UTF-8 form encoding.
 */
package util

import app.dispatch.Dispatcher
import java.net.URLEncoder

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

    /** The value URL-encoded for a query, or null when it can't be. */
    @JvmStatic
    fun encode(value: String?): String? = try {
        // Form encoding: "a b&c" becomes "a+b%26c"; a null input gives null without reaching the
        // encoder.
        if (value == null) null else URLEncoder.encode(value, "UTF-8")
    } catch (e: Exception) {
        null
    }

    /** The value URL-encoded for a path; left as it is when it can't be encoded. */
    @JvmStatic
    fun urlEncode(value: String): String = encode(value) ?: value

    /** The values encoded and joined with commas; null when one can't be encoded. */
    @JvmStatic
    fun encodeAll(values: Collection<String>?): String? {
        if (values == null) return null
        // The return inside map leaves encodeAll itself, so one failed value makes the whole
        // result null; an empty collection gives an empty string.
        val encoded = values.map { encode(it) ?: return null }
        return encoded.joinToString(",")
    }

    /**
     * Keys and values are joined as given, not encoded, in the map's iteration order: a=1 and b=2
     * give "a=1&b=2".
     */
    @JvmStatic
    fun toQueryString(params: Map<String, String>): String =
        params.entries.joinToString("&") { "${it.key}=${it.value}" }
}
