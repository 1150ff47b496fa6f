/*
 * Pairs a string key with an appendable list of string values and maps it to and from a Gson
 * object shaped {"key": ..., "value": [...]}. Equality and hashing use the key alone, so values
 * never affect set or map lookups. The nested adapter handles both directions: serializing calls
 * toJson, while deserializing logs malformed members and falls back to null or an empty list.
 */
package app.emoji

import com.google.gson.JsonSerializer
import app.util.toJsonArray
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import app.log.Logger2 as Logger
import app.util.HashUtil

class MessageMetaArray @JvmOverloads constructor(
    val key: String,
    value: List<String> = listOf()
) {
    /**
     * Copies the constructor list, so later appends never touch the caller's list.
     */
    private val _value: MutableList<String> = value.toMutableList()

    val value: List<String>
        get() = _value.toList()

    fun addValues(value: List<String>) {
        for (v in value) {
            // The lock is taken once per element, so appends from two concurrent calls may
            // interleave.
            synchronized(this) { _value.add(v) }
        }
    }

    fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("key", key)
        json.add("value", _value.toJsonArray())

        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as MessageMetaArray
        // Values are not compared, so ("a", ["x"]) equals ("a", ["y"]).
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        return HashUtil.hash(key)
    }

    override fun toString(): String {
        return "MessageMetaArray(key='$key', _value=$_value)"
    }

    class MessageMetaArrayAdapter : JsonDeserializer<MessageMetaArray>, JsonSerializer<MessageMetaArray> {
        override fun deserialize(
            jsonElement: JsonElement,
            type: Type,
            jsonDeserializationContext: JsonDeserializationContext
        ): MessageMetaArray? {
            if (jsonElement.isJsonObject) {
                val obj = jsonElement.asJsonObject

                // A numeric key is accepted as its string form, so {"key": 5} yields key "5"; a
                // JSON null, object or array key gives null.
                val key = obj.getTypeOrNull<String>("key")
                if (key != null) {
                    // A missing or non-array "value" becomes an empty list, and entries that
                    // cannot be read as strings are dropped instead of rejecting the whole object.
                    val value = obj.getTypeOrNull<JsonArray>("value")
                        ?.mapNotNull { it.asTypeOrNull<String>() }
                        ?: emptyList()

                    return MessageMetaArray(key, value)
                }
            }
            // Gson receives null for non-objects and for objects without a usable key.
            return null
        }

        override fun serialize(
            messageMetaArray: MessageMetaArray,
            type: Type,
            jsonSerializationContext: JsonSerializationContext
        ): JsonElement {
            return messageMetaArray.toJson()

        }

        // Converts the element to T; a failed conversion is logged (except for JSON null) and yields null.
        private inline fun <reified T : Any> JsonElement.asTypeOrNull(): T? {
            return try {
                // Only String and JsonArray are handled; any other T yields null without logging.
                when (T::class) {
                    String::class -> asString as T
                    JsonArray::class -> asJsonArray as T
                    else -> null
                }
            } catch (e: Exception) {
                if (this !is JsonNull) {
                    Logger.logMessage("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
                }
                null
            }
        }

        // Reads the member as T; primitives are converted, objects and arrays are cast, anything else yields null.
        private inline fun <reified T : Any> JsonObject.getTypeOrNull(key: String): T? {
            if (!has(key)) return null
            return try {
                // JsonNull falls to the else branch, so an explicit null member yields null
                // without logging.
                when (val element = get(key)) {
                    is JsonPrimitive -> element.asTypeOrNull<T>()
                    is JsonObject, is JsonArray -> element as T
                    else -> null
                }
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        }
    }
}
