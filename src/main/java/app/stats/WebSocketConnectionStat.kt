/*
 * Records one socket connection attempt as a stat. toJson nests the details under "data" inside
 * the base stat object.
 */
package app.stats

import app.util.JsonUtils
import com.google.gson.JsonObject

/**
 * One socket connect attempt: the host, whether it logged in, how long it took and the error.
 */
data class WebSocketConnectionStat(
    val hostUrl: String,
    val isSucceeded: Boolean,
    val elapsedMillis: Long,
    val errorCode: Int?,
    val description: String?,
) : LocalStat(StatType.WS_CONNECT) {
    override fun toJson(): JsonObject {
        // The data class's equality and hashing cover these five fields.
        val data = JsonObject().apply {
            addProperty("host_url", hostUrl)
            addProperty("success", isSucceeded)
            addProperty("latency", elapsedMillis)
            // A null error code or description is left out of the object rather than written as
            // JSON null.
            JsonUtils.put(this, "error_code", errorCode)
            JsonUtils.put(this, "error_description", description)
        }
        return super.toJson().apply {
            add("data", data)
        }
    }
}
