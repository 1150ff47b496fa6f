/*
 * Wraps a raw poll-update JSON object in an event that exposes the poll id and the message id read
 * from it. fromJson reads "id" and "message_id" through the private cast helper. That helper
 * returns the given default when a key is missing or its value cannot be converted, and it logs
 * conversion failures. The event keeps the whole object, and toString prints only that object.
 */
package app.poll

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlin.jvm.JvmStatic
import app.log.Logger2
import java.math.BigDecimal
import java.math.BigInteger

class PollUpdateEvent(@JvmField val pollId : Long, @JvmField val messageId : Long, @JvmField val rawJson: JsonObject) {
    companion object {
        /**
         * A missing or unreadable "id" gives -1 and a missing or unreadable "message_id" gives 0.
         */
        @JvmStatic
        fun fromJson(obj: JsonObject) : PollUpdateEvent =
            PollUpdateEvent(obj.cast("id", -1L), obj.cast("message_id", 0L), obj)
    }
    /**
     * Prints only rawJson, not the parsed ids.
     */
    override fun toString(): String = "PollUpdateEvent(rawJson=${rawJson})"
}

// Reads the value under key as T, falling back to defaultValue when it is missing or cannot be read.
private inline fun <reified T : Any> JsonObject.cast(key: String, defaultValue: T): T {
    // An absent key skips all conversion, and the default is returned at the end.
    val value: T? = if (has(key)) {
        try {
            // Branches on the element's JSON kind; an explicit JSON null falls to the else branch
            // and also ends at the default.
            when (this[key]) {
                is JsonPrimitive -> {
                    val element = this[key]
                    try {
                        // T is reified, so the requested type picks the branch. For example,
                        // cast("id", -1L) infers Long and calls asLong, which turns a string
                        // primitive "12" into 12L; "abc" throws and is caught below.
                        when (T::class) {
                            Byte::class -> element.asByte as T
                            Short::class -> element.asShort as T
                            Int::class -> element.asInt as T
                            Long::class -> element.asLong as T
                            Float::class -> element.asFloat as T
                            Double::class -> element.asDouble as T
                            BigDecimal::class -> element.asBigDecimal as T
                            BigInteger::class -> element.asBigInteger as T
                            Char::class -> element.asCharacter as T
                            String::class -> element.asString as T
                            Boolean::class -> element.asBoolean as T
                            // A primitive cannot be read as an object, array or null, so these
                            // branches throw, get logged below and yield the default.
                            JsonObject::class -> element.asJsonObject as T
                            JsonPrimitive::class -> element.asJsonPrimitive as T
                            JsonArray::class -> element.asJsonArray as T
                            JsonNull::class -> element.asJsonNull as T
                            JsonElement::class -> element as T
                            else -> null
                        }
                    } catch (e: Exception) {
                        if (element !is JsonNull) {
                            // Logs the expected type name next to the actual value, then treats
                            // the key as unreadable.
                            Logger2.logMessage("Json parse expected : ${T::class.java.simpleName}, actual: $element")
                        }
                        null
                    }
                }
                is JsonObject -> this[key] as T
                is JsonArray -> this[key] as T
                else -> null
            }
        } catch (e: Exception) {
            // An object or array stored under a key asked for as another type fails the reified
            // cast, and that failure is logged here.
            Logger2.logException(e)
            null
        }
    } else {
        null
    }
    // Every null outcome above becomes defaultValue.
    return value ?: defaultValue
}
