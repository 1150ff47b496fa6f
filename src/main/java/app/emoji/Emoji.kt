package app.emoji

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2 as Logger
import app.util.HashUtil

/**
 * Built from a JSON object; a missing or non-string "key" or "url" becomes an empty string rather
 * than failing construction.
 */
class Emoji(obj: JsonObject) {

    val key: String
    val url: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other::class.java) return false

        other as Emoji

        // Identity is the key alone, so two emojis with different urls compare equal; hashCode
        // hashes only key to stay consistent.
        return key == other.key
    }

    override fun hashCode(): Int {
        return HashUtil.hash(key)
    }

    override fun toString(): String {
        return "Emoji(key='$key', url='$url')"
    }

    init {
        // Emojis lacking a readable key all share the empty key and therefore equal each other.
        key = readString(obj, "key") ?: ""
        url = readString(obj, "url") ?: ""
    }

    // Yields the string value stored under name, or null when it is missing or not a string.
    private fun readString(obj: JsonObject, name: String): String? {
        if (!obj.has(name)) return null
        try {
            val element = obj[name]
            return when (element) {
                is JsonPrimitive -> try { element.asString } catch (e: Exception) {
                    // A JSON null fails quietly; other unreadable primitives are logged.
                    if(element !is JsonNull)
                        Logger.warn("Json parse expected : ${String::class.java.simpleName}, actual: $element")
                    null
                }
                // objects and arrays cannot be cast to a string; the failure is logged below
                is JsonObject, is JsonArray -> element as String
                else -> null
            }
        } catch (e: Exception) {
            Logger.logError(e)
            return null
        }
    }

}
