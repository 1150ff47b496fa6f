package parser

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2

class LastUpdatedParser {

    constructor(json: JsonObject?) {
        // The parsed value is computed (and parse failures logged) but not kept.
        val lastUpdated: Long = json?.let {
            // A missing key, a JSON null, or an unsupported element type all yield null, which
            // then falls back to 0.
            if (it.has(KEY_LAST_UPDATED)) {
                try {
                    if (it.get(KEY_LAST_UPDATED) is JsonPrimitive) {
                        val element = it.get(KEY_LAST_UPDATED)
                        try {
                            element.getAsLong()
                        } catch (e: Exception) {
                            // A JsonNull is the expected form of an absent timestamp, so only
                            // other unparsable primitives are logged.
                            if (element !is JsonNull) {
                                Logger2.logMessage("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    } else if (it.get(KEY_LAST_UPDATED) is JsonObject) {
                        // Casting a JSON object or array to Long always throws, so these branches
                        // end in the outer catch, which logs the exception and yields null.
                        it.get(KEY_LAST_UPDATED) as Long
                    } else if (it.get(KEY_LAST_UPDATED) is JsonArray) {
                        it.get(KEY_LAST_UPDATED) as Long
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                    null
                }
            } else {
                null
            }
        } ?: 0L
    }

    companion object {
        @JvmStatic
        private val KEY_LAST_UPDATED = "last_updated_at"
    }

}
