/*
 * Reports one API call's outcome: toJson builds an object with endpoint, method, success flag,
 * latency and the optional error code and description, then nests it under "data" in the base
 * stat_type and ts JSON.
 */
package app.stats

import com.google.gson.JsonObject
import app.util.JsonUtils

data class ApiResultStat(
    val endpoint: String,
    val httpMethod: String,
    val isSucceeded: Boolean,
    val latency: Long,
    val errorCode: Int?,
    val errorDescription: String?
) : LocalStat(StatType.API_RESULT) {
    override fun toJson(): JsonObject {
        val data = JsonObject().apply {
            addProperty("endpoint", endpoint)
            addProperty("success", isSucceeded)
            addProperty("latency", latency)
            addProperty("method", httpMethod)
            JsonUtils.put(this, "error_code", errorCode)
            JsonUtils.put(this, "error_description", errorDescription)
        }

        return super.toJson().apply {
            add("data", data)
        }
    }
}
