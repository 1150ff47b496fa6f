package app.stats

import com.google.gson.annotations.SerializedName as SerializedValue

/**
 * Stat type enum class.
 */
enum class StatType(val value: String, val isExternal: Boolean = false) {
    @SerializedValue("api:result") API_RESULT("api:result"),
    @SerializedValue("ws:connect") WS_CONNECT("ws:connect"),
    @SerializedValue("feature:local_cache") FEATURE_LOCAL_CACHE("feature:local_cache"),
    /**
     * Only this type is flagged as external.
     */
    @SerializedValue("noti:stats") NOTIFICATION_STATS("noti:stats", true);

    companion object {
        /**
         * Matching ignores case. Unknown values give null rather than an exception.
         */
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
