/*
 * Subclasses supply only the two JSON mappings; serialize and deserialize wrap them in UTF-8 bytes
 * of compact JSON text.
 */
package serialization

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Stores an object as the bytes of its JSON text and reads it back; unreadable bytes give null. */
abstract class ByteSerializer<T> {
    abstract fun toJsonObject(instance: T): JsonObject

    /**
     * May return null itself, which deserialize passes on.
     */
    abstract fun fromJsonObject(jsonObject: JsonObject): T?

    open fun serialize(instance: T): ByteArray = toJsonObject(instance).toString().toByteArray(Charsets.UTF_8)

    open fun deserialize(data: ByteArray?): T? {
        if (data == null) return null
        return try {
            // Valid JSON that is not an object, such as an array, makes asJsonObject throw and so
            // also gives null, as does a mapping that throws.
            fromJsonObject(JsonParser.parseString(String(data, Charsets.UTF_8)).asJsonObject)
        } catch (e: Exception) {
            null
        }
    }
}
