/*
 * Keeps local stats on the device as a preference string set of Gson-serialized JSON and reads
 * them back into typed objects. Separately, it looks up the advertising ID and tracking flag
 * through reflection on Play services. Which half works depends on the constructor, because
 * storage holds either a Context or SharedPreferences and each method casts it to the type it
 * needs. The stat methods therefore need an instance built with a threadType other than 1, and the
 * advertising methods one built with 1. Writes go through synchronized methods that rewrite the
 * whole set.
 */
package app.stats

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import ads.AdvertisingInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.gson.JsonParser
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2 as Logger
import logging.FabricLogger
import network.GsonProvider

open class StatStore(context: Context, threadType: Int) {
    // 1 keeps the application context for the advertising lookups; anything else keeps the stats preferences.
    @JvmField
    val storage: Any = when (threadType) {
        1 -> context.applicationContext
        else -> context.getSharedPreferences(
            "com.sendbird.sdk.messaging.default_stats_preference",
            Context.MODE_PRIVATE
        )
    }

    /// Reads the advertising ID through reflection.

    open fun getDeviceInfo(): AdvertisingInfo? {
        // The cast sits outside the try, so a preferences-backed instance throws
        // ClassCastException here instead of returning null.
        val context = storage as Context
        var available = false
        try {
            // Any exception from the reflective lookup or invoke leaves available false, and the
            // method then returns null.
            val getGooglePlay =
                GooglePlayServicesUtil::class.java.getMethod("isGooglePlayServicesAvailable", Context::class.java)
            val messageCode = getGooglePlay.invoke(null, context) as Int
            available = messageCode == ConnectionResult.SUCCESS
        } catch (e: Exception) {
        }

        // Each of these two calls runs its own getAdvertisingInfo lookup, so one device-info read
        // queries the advertising client twice.
        return if (available) AdvertisingInfo(
            getAdvertisingId(),
            isAdTrackingLimited()
        ) else null
    }

    open fun getAdvertisingId(): String? {
        var result: String? = null
        try {
            val advertisingInfo = getAdvertisingInfo()
            // If getAdvertisingInfo returned null, invoking the instance method getId on a null
            // receiver throws, which lands in the catch and leaves the result null.
            result = AdvertisingIdClient.Info::class.java.getMethod("getId").invoke(advertisingInfo) as String?
        } catch (e: Exception) {
            if (FabricLogger.getLogger().isLoggable(Log.WARN)) {
                Log.w(
                    "Fabric",
                    "Could not call getId on com.google.android.gms.ads.identifier.AdvertisingIdClient\$Info",
                    null
                )
            }
        }
        return result
    }

    open fun getAdvertisingInfo(): Any? {
        var result: Any? = null
        try {
            // The method is static, hence the null receiver; the storage cast sits inside the try
            // here, so a wrong storage type also ends as a logged warning and null.
            result = AdvertisingIdClient::class.java.getMethod("getAdvertisingIdInfo", Context::class.java)
                .invoke(null, storage as Context)
        } catch (e: Exception) {
            if (FabricLogger.getLogger().isLoggable(Log.WARN)) {
                Log.w(
                    "Fabric",
                    "Could not call getAdvertisingIdInfo on com.google.android.gms.ads.identifier.AdvertisingIdClient",
                    null
                )
            }
        }
        return result
    }

    open fun isAdTrackingLimited(): Boolean {
        var result = false
        try {
            val advertisingInfo = getAdvertisingInfo()
            // This follows the same null-receiver path as getAdvertisingId, so any failure yields
            // false.
            result =
                AdvertisingIdClient.Info::class.java.getMethod("isLimitAdTrackingEnabled").invoke(advertisingInfo) as Boolean
        } catch (e: Exception) {
            if (FabricLogger.getLogger().isLoggable(Log.WARN)) {
                Log.w(
                    "Fabric",
                    "Could not call isLimitAdTrackingEnabled on com.google.android.gms.ads.identifier.AdvertisingIdClient\$Info",
                    null
                )
            }
        }
        return result
    }

    open fun getStats(): List<LocalStat> {
        // A missing key yields an empty set, and the copy keeps later work off the set instance
        // the preferences hand out.
        val stats = (storage as SharedPreferences).getStringSet(
            "PREFERENCE_KEY_STATS",
            LinkedHashSet()
        )?.toMutableSet() ?: LinkedHashSet()
        // Each stored string becomes a stat or null, and the nulls are removed at the end.
        // Unreadable entries drop out of the result, and addStat's rewrite then removes them from
        // storage too.
        return stats.map({ input ->
            val jsonObject: JsonObject? = try {
                // For example, the stored string "[1]" parses but is not an object, so
                // asJsonObject throws and the entry is skipped.
                JsonParser.parseString(input).asJsonObject
            } catch (e: Exception) {
                null
            }
            if (jsonObject == null) return@map null

            // Reads "type" as a string; objects and arrays fail the cast and are logged.
            val typeValue: String? = if (jsonObject.has("type")) {
                try {
                    when (jsonObject.get("type")) {
                        is JsonPrimitive -> {
                            val element: JsonElement = jsonObject.get("type")
                            try {
                                // A numeric type such as 5 comes back as the string "5" before it
                                // is passed to fromValue.
                                element.asString
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger.warning(
                                        "Json parse expected : ${String::class.java.simpleName}, actual: $element"
                                    )
                                }
                                null
                            }
                        }
                        is JsonObject, is JsonArray -> jsonObject.get("type") as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }
            } else {
                null
            }

            // Only WS_CONNECT and API_RESULT map to classes; any other or unknown type, or a Gson
            // failure (which is logged), gives null.
            return@map StatType.fromValue(typeValue)?.let { statType ->
                try {
                    when (statType) {
                        StatType.WS_CONNECT -> {
                            GsonProvider.gson.fromJson(input, WebSocketConnectionStat::class.java)
                        }
                        StatType.API_RESULT -> {
                            GsonProvider.gson.fromJson(input, ApiResultStat::class.java)
                        }
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }
            }
        }).mapNotNull { it }
    }

    @Synchronized
    open fun addStat(stat: LocalStat) {
        Logger.log(
            Logger.defaultTag,
            "appendStat(stat: $stat)"
        )
        // This is a read-modify-write of the whole set, and synchronization keeps two adds on this
        // instance from losing each other's entry.
        val allStats = getStats() + stat
        val storePreference = storage as SharedPreferences
        // The counter comes from the stored count, not the list, so a stored 3 becomes 4 even if
        // the new JSON string equals one already in the set.
        val statCount = storePreference.getInt("PREFERENCE_KEY_STAT_COUNT", 0) + 1
        storePreference
            .edit()
            .run {
                putStringSet(
                    "PREFERENCE_KEY_STATS",
                    allStats.mapNotNull {
                        // Serialization goes through Gson rather than the stat's own toJson
                        // method.
                        GsonProvider.gson.toJson(it)
                    }.toMutableSet()
                )
                putInt("PREFERENCE_KEY_STAT_COUNT", statCount)
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so a following getStats already sees the new set.
                apply()
            }
    }

    /**
     * Only the last-sent time is stored here, and clearStats leaves it in place.
     */
    @Synchronized
    open fun updateLastSentAt(timestamp: Long) {
        (storage as SharedPreferences).edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", timestamp).apply()
    }

    /**
     * This removes the stats and their count together, so the next addStat starts the count at 1.
     */
    @Synchronized
    open fun clearStats() {
        (storage as SharedPreferences).edit().remove("PREFERENCE_KEY_STATS").remove("PREFERENCE_KEY_STAT_COUNT").apply()
    }

    /**
     * This replaces the stored set outright and sets the count to the list size, so 5 stats give 5
     * whatever was stored before.
     */
    @Synchronized
    open fun saveStats(stats: List<LocalStat>) {
        (storage as SharedPreferences).edit().run {
            putStringSet("PREFERENCE_KEY_STATS", stats.map {
                GsonProvider.gson.toJson(it)
            }.toSet())
            putInt("PREFERENCE_KEY_STAT_COUNT", stats.size)
            apply()
        }
    }
}
