/*
 * Lists stat types with their wire string, which matches the Gson @SerializedName, and whether
 * each is external. fromValue finds a type by that string, ignoring case, and returns null for
 * null or unknown input.
 */
package app.stats

import com.google.gson.annotations.SerializedName

/**
 * Stat type enum class.
 */
enum class StatType(val value: String, val isExternal: Boolean = false) {
    @SerializedName("api:result") API_RESULT("api:result"),
    @SerializedName("ws:connect") WS_CONNECT("ws:connect"),
    @SerializedName("feature:local_cache") FEATURE_LOCAL_CACHE("feature:local_cache"),
    @SerializedName("noti:stats") NOTIFICATION_STATS("noti:stats", true);

    companion object {
        fun fromValue(value: String?): StatType? {
            for (type in values()) {
                if (type.value.equals(value, true)) {
                    return type
                }
            }
            return null
        }
    }
}
