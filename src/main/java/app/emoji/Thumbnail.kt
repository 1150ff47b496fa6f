/*
 * Reads a thumbnail's declared size, real size and URL out of a Gson object when it is built,
 * using two lenient field parsers that log and return null instead of throwing, so the property
 * defaults take over. toJson writes the same five keys back, so its output rebuilds equal values
 * when fed to the constructor. equals, hashCode and toString all use those five values plus
 * requireAuth and leave context out.
 */
package app.emoji

import app.chat.ClientContext
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2
import app.util.HashUtil

class Thumbnail(
    val context: ClientContext,
    obj: JsonObject,
    val requireAuth: Boolean,
) {
    /**
     * A missing or unparsable declared size becomes 0, while a missing real size becomes -1; e.g.
     * {"width":"abc"} logs a message and leaves maxWidth at 0.
     */
    var maxWidth = parseIntField(obj, "width") ?: 0
    var maxHeight = parseIntField(obj, "height") ?: 0
    var realWidth = parseIntField(obj, "real_width") ?: -1
    var realHeight = parseIntField(obj, "real_height") ?: -1

    /**
     * A missing or non-primitive url leaves an empty string, never null.
     */
    var plainUrl = parseStringField(obj, "url") ?: ""

    /** The fields this thumbnail was read from. */
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("width", maxWidth)
        addProperty("height", maxHeight)
        addProperty("real_width", realWidth)
        addProperty("real_height", realHeight)
        addProperty("url", plainUrl)
    }

    // Primitives are converted; objects and arrays fail the cast and are logged by the outer catch.
    private fun parseIntField(obj: JsonObject, key: String): Int? {
        if (!obj.has(key)) return null
        try {
            return when (obj.get(key)) {
                is JsonPrimitive -> {
                    val element = obj.get(key)
                    try {
                        // Numbers are truncated and numeric strings parsed: 12.7 gives 12, "40"
                        // gives 40, while true or "abc" throw and fall to the inner catch.
                        element.getAsInt()
                    } catch (e: Exception) {
                        if (element !is JsonNull) {
                            Logger2.logMessage("Json parse expected : " + Int::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                        null
                    }
                }
                is JsonObject -> obj.get(key) as Int
                is JsonArray -> obj.get(key) as Int
                else -> null
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return null
    }

    /**
     * Follows the same path as parseIntField, with text conversion in place of integer conversion.
     */
    private fun parseStringField(obj: JsonObject, key: String): String? {
        if (!obj.has(key)) return null
        try {
            return when (obj.get(key)) {
                is JsonPrimitive -> {
                    val element = obj.get(key)
                    try {
                        // Number and boolean primitives come back as their text, so 5 yields "5".
                        element.getAsString() as String
                    } catch (e: Exception) {
                        if (element !is JsonNull) {
                            Logger2.logMessage("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                        }
                        null
                    }
                }
                is JsonObject -> obj.get(key) as String
                is JsonArray -> obj.get(key) as String
                else -> null
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return null
    }

    /**
     * The class check is exact, so only another Thumbnail can match, and context never affects the
     * result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Thumbnail
        if (requireAuth != other.requireAuth) return false
        if (maxWidth != other.maxWidth) return false
        if (maxHeight != other.maxHeight) return false
        if (realWidth != other.realWidth) return false
        if (realHeight != other.realHeight) return false
        if (plainUrl != other.plainUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // The hashed string is plainUrl whether or not requireAuth is set, since context is not
        // compared by equals.
        return HashUtil.hash(
            maxWidth,
            maxHeight,
            realWidth,
            realHeight,
            plainUrl,
            requireAuth)
    }

    override fun toString(): String {
        // context is left out, matching equals.
        return "Thumbnail(requireAuth=$requireAuth, maxWidth=$maxWidth, maxHeight=$maxHeight, realWidth=$realWidth, realHeight=$realHeight, plainUrl='$plainUrl')"
    }
}
