/*
 * Builds the POST that uploads a device's collected stats as one JSON body.
 */
package app.stats

import app.util.toRequestBody
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.RequestBody
import r2.PostRequest

/** Sends the collected stats of this device to the chat server. */
class FlushStatsRequest(private val deviceId: String, private val stats: List<JsonObject>) : PostRequest {
    /**
     * The path is relative; the sending client supplies the host.
     */
    override val url: String = "/v3/sdk/statistics"

    /**
     * A getter, so the body is rebuilt from the list on each read. An empty list sends an empty
     * log_entries array.
     */
    override val requestBody: RequestBody
        get() = JsonObject().apply {
            addProperty("device_id", deviceId)
            add("log_entries", JsonArray().also { array -> stats.forEach { array.add(it) } })
        }.toRequestBody()
}
