/*
 * Holds connection settings with defaults and overwrites them from the server's JSON, converting
 * second-based fields to milliseconds. A field missing from the JSON keeps its current value.
 * setSessionKey parses a raw payload and hands the object to parse.
 */
package connection

import app.util.getAsOrNull
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Connection settings the server sends with a successful login (LOGI), kept in milliseconds.
 * The server gives intervals in seconds; a bc_duration of 0 means the 500 ms default.
 */
class ConnectionConfig {
    var pingInterval: Long = 15_000L
    var pongTimeout: Long = 5_000L
    var loginTs: Long = 0L
    var maxUnreadCnt: Int = 100
    var bcDuration: Long = 500L
    var reconnect: JsonElement? = null
    var concurrentCallLimit: Int = 1
    var backOffDelay: Long = 500L
    var maxApiCallCount: Int = 1
    val backgroundDisconnectDelay: Long get() = bcDuration

    fun parse(json: JsonObject) {
        json.getAsOrNull<Long>("ping_interval")?.let { pingInterval = it * 1000 }
        json.getAsOrNull<Long>("pong_timeout")?.let { pongTimeout = it * 1000 }
        json.getAsOrNull<Long>("login_ts")?.let { loginTs = it }
        json.getAsOrNull<Int>("max_unread_cnt_on_super_group")?.let { maxUnreadCnt = it }
        // A negative value is stored unscaled; a positive one is scaled, so 3 becomes 3000.
        json.getAsOrNull<Long>("bc_duration")?.let { bcDuration = if (it == 0L) 500L else if (it < 0) it else it * 1000 }
        // A reconnect value that is not a JSON object is ignored, and the previous one stays.
        json.get("reconnect")?.takeIf { it.isJsonObject }?.let { reconnect = it }
        json.getAsOrNull<Int>("concurrent_call_limit")?.let { concurrentCallLimit = it }
        // Fractional seconds are allowed: 1.5 becomes 1500 ms, truncated toward zero.
        json.getAsOrNull<Double>("back_off_delay")?.let { backOffDelay = (it * 1000).toLong() }
        json.getAsOrNull<Int>("max_api_call")?.let { maxApiCallCount = it }
    }

    /** Takes the settings from a LOGI payload. */
    fun setSessionKey(payload: String) {
        val json = try {
            JsonParser.parseString(payload).asJsonObject
        } catch (e: Exception) {
            // Text that isn't valid JSON, or isn't a JSON object, leaves every setting unchanged.
            return
        }
        parse(json)
    }

    override fun toString(): String =
        "ConnectionConfig(pingInterval=$pingInterval, pongTimeout=$pongTimeout, loginTs=$loginTs, bcDuration=$bcDuration)"
}
