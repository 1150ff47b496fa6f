/*
 * A stateless helper object. Its only shared state is the lazily created main-thread Handler and a
 * request counter. Host defaults can be redirected through JVM system properties, and request ids
 * come in two formats: a random UUID, or a timestamp joined to the counter.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import app.stats.StatType
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * Hands results to the app's handlers on the main thread, makes request ids, and holds the SDK's
 * host and header defaults.
 */
object Dispatcher {
    /**
     * Created on first post. It is always bound to the main looper, whichever thread creates it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val requestCounter = AtomicLong()

    /** The setting that points the SDK's API and socket hosts at another server (for example loopback). */
    const val API_HOST_PROPERTY = "chat.api.host"
    /**
     * This is read through System.getProperty, so it must be set before defaultWsHost runs.
     */
    const val WS_HOST_PROPERTY = "chat.ws.host"

    /** Runs the block with the handler on the main thread; a null handler is skipped. */
    @JvmStatic
    fun <T> dispatch(handler: T?, block: (T) -> Unit) {
        if (handler == null) return
        // On the main thread the block runs before dispatch returns; from any other thread it runs
        // later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block(handler)
        } else {
            mainHandler.post { block(handler) }
        }
    }

    /**
     * Each id is "rq-" followed by a random UUID, with no ordering between ids.
     */
    @JvmStatic
    fun newRequestId(): String = "rq-" + UUID.randomUUID().toString()

    /**
     * This counter starts at zero, so the first call ends in "-1" and the next in "-2". Ids from
     * one process therefore never repeat the counter part.
     */
    @JvmStatic
    fun generateRequestId(): String = System.currentTimeMillis().toString() + "-" + requestCounter.incrementAndGet()

    /**
     * A set system property wins. Otherwise the host is built from the lowercased app id, so "ABC"
     * and "abc" give the same host.
     */
    @JvmStatic
    fun defaultBaseUrl(appId: String): String =
        System.getProperty(API_HOST_PROPERTY) ?: "https://api-${appId.lowercase()}.sendbird.com"

    @JvmStatic
    fun defaultWsHost(appId: String): String =
        System.getProperty(WS_HOST_PROPERTY) ?: "wss://ws-${appId.lowercase()}.sendbird.com"

    /**
     * Every call builds a new map holding the fixed headers plus App-Id.
     */
    @JvmStatic
    fun createHeaders(appId: String): Map<String, String> = mapOf(
        "Accept" to "application/json",
        "User-Agent" to "Jand/$SDK_VERSION",
        "SB-User-Agent" to "Android/c$SDK_VERSION",
        "Connection" to "keep-alive",
        "App-Id" to appId,
    )

    const val SDK_VERSION = "4.0.0"

    /** The stat types the server may enable, by the feature key that enables them. */
    @JvmStatic
    val statTypesByKey: Map<String, List<StatType>> = mapOf(
        "allow_sdk_log_ingestion" to listOf(StatType.API_RESULT, StatType.WS_CONNECT, StatType.FEATURE_LOCAL_CACHE),
        "allow_sdk_noti_stats_log_ingestion" to listOf(StatType.NOTIFICATION_STATS),
    )
}
