/*
 * Turns one stored line of stat JSON back into a stat object. It first parses the text to read
 * "type", then Gson decodes the original text again into the matching class. Every failure along
 * the way ends in null, and only some are logged.
 */
package app.stats

import com.google.gson.JsonParser
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2 as Logger
import network.GsonProvider

/**
 * Returns null for unparsable text, a missing or unknown "type", or any type other than
 * FEATURE_LOCAL_CACHE.
 */
fun parseStat(json: String): DatedStat? {
    val jsonObject: JsonObject? = try {
        // asJsonObject throws for arrays and primitives, so they end up null here too.
        JsonParser.parseString(json).asJsonObject
    } catch (e: Exception) {
        null
    }
    // Input that is not a JSON object, or that fails to parse, ends here without logging.
    if (jsonObject == null) return null

    // Reads "type" as a string; objects and arrays fail the cast and are logged.
    val typeValue: String? = if (jsonObject.has("type")) {
        try {
            // A JSON null "type" takes the else branch and reads as absent.
            when (jsonObject.get("type")) {
                is JsonPrimitive -> {
                    val element: JsonElement = jsonObject.get("type")
                    try {
                        // Numbers and booleans come back as their text, so {"type":5} is looked up
                        // as "5".
                        element.asString
                    } catch (e: Exception) {
                        // A JSON null "type" is treated as absent without a warning; other
                        // unreadable primitives are logged.
                        if (element !is JsonNull) {
                            Logger.warning("Json parse expected : ${String::class.java.simpleName}, actual: $element")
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

    // An unrecognised type value yields null before any Gson decoding is attempted.
    return StatType.fromValue(typeValue)?.let { statType ->
        try {
            when (statType) {
                // Decodes the full original string rather than the already-parsed object.
                StatType.FEATURE_LOCAL_CACHE -> GsonProvider.gson.fromJson(json, LocalCacheStat::class.java)
                else -> null
            }
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }
}
