/*
 * Root of the stat hierarchy: toJson writes stat_type and ts, and ApiResultStat nests its own
 * fields alongside them.
 */
package app.stats

import com.google.gson.JsonObject

sealed class Stat(val type: StatType, open val timestamp: Long = System.currentTimeMillis()) {
    open fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("stat_type", type.value)
            addProperty("ts", timestamp)
        }
    }
}
