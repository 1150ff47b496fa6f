/*
 * Reads a read-type command payload and extracts its "ts" field as a Long, computed once when the
 * object is built. The superclass receives the READ type and the raw payload, and the parsed JSON
 * it exposes as json is then inspected for "ts". A primitive value is converted through Gson's
 * getAsLong, while object and array values go through a direct cast. Every failure path is logged
 * and ends at the same fallback, so an absent, null or unconvertible value leaves timeStamp at 0L.
 */
package app.command

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2 as Logger
import protocol.CommandType
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The payload string is passed unchanged to ReceiveSBCommand along with CommandType.READ, and this
 * class adds only the timeStamp property.
 */
class TimestampReader(payload: String) :
        ReceiveSBCommand(
                CommandType.READ,
                payload,
        ) {
    /**
     * This runs after the superclass constructor, so json is already available. A null json, a
     * missing key or a null parsedValue all reach the trailing elvis and become 0L, so timeStamp
     * is never null.
     */
    val timeStamp =
            json
                    ?.let { obj ->
                        obj.has("ts")
                                .let { contain ->
                                    var parsedValue: Long? = null
                                    // Only read "ts" when the payload contains it
                                    if (contain) {
                                        // Anything thrown while inspecting or casting "ts" is
                                        // logged with its stack through logException and leaves
                                        // parsedValue null.
                                        try {
                                            // A JSON null value arrives as JsonNull, which matches
                                            // none of the branches, so parsedValue stays null and
                                            // the result is 0L.
                                            when (obj.get("ts")) {
                                                is JsonPrimitive -> {
                                                    val element: JsonElement = obj.get("ts")
                                                    parsedValue =
                                                            try {
                                                                // The subject is always Long::class, so the Long
                                                                // branch is the one taken. Gson's getAsLong
                                                                // truncates numbers and parses strings: 42 gives 42,
                                                                // 12.7 gives 12 and "42" gives 42, while "abc" or
                                                                // true throws NumberFormatException.
                                                                when (Long::class) {
                                                                    Byte::class -> element.getAsByte() as Long
                                                                    Short::class -> element.getAsShort() as Long
                                                                    Int::class -> element.getAsInt() as Long
                                                                    Long::class -> element.getAsLong()
                                                                    Float::class -> element.getAsFloat() as Long
                                                                    Double::class -> element.getAsDouble() as Long
                                                                    BigDecimal::class ->
                                                                            element.getAsBigDecimal() as Long
                                                                    BigInteger::class ->
                                                                            element.getAsBigInteger() as Long
                                                                    Char::class -> element.getAsCharacter() as Long
                                                                    String::class -> element.getAsString() as Long
                                                                    Boolean::class -> element.getAsBoolean() as Long
                                                                    JsonObject::class -> element.getAsJsonObject() as Long
                                                                    JsonPrimitive::class -> element.getAsJsonPrimitive() as Long
                                                                    JsonArray::class -> element.getAsJsonArray() as Long
                                                                    JsonNull::class -> element.getAsJsonNull() as Long
                                                                    JsonElement::class -> element as Long
                                                                    else -> null
                                                                }
                                                            } catch (e: Exception) {
                                                                // Here element is a JsonPrimitive, so a conversion
                                                                // failure is logged with the expected type name and
                                                                // the raw element, and the value becomes null.
                                                                when (element) {
                                                                    is JsonNull -> null
                                                                    else -> {
                                                                        Logger.log(
                                                                                "Json parse expected : ${Long::class.java.simpleName}, actual: $element"
                                                                        )
                                                                        null
                                                                    }
                                                                }
                                                            }
                                                }
                                                is JsonObject -> {
                                                    // A JsonObject is not a Long, so this cast throws
                                                    // ClassCastException, which the outer catch logs,
                                                    // and {"ts": {}} ends as 0L.
                                                    @Suppress("UNCHECKED_CAST")
                                                    val objectValue =
                                                            obj.get("ts") as Long
                                                    parsedValue = objectValue
                                                }
                                                is JsonArray -> {
                                                    // As in the object case, the cast throws, the outer
                                                    // catch logs it, and the result falls back to 0L.
                                                    @Suppress("UNCHECKED_CAST")
                                                    val arrayValue =
                                                            obj.get("ts") as Long
                                                    parsedValue = arrayValue
                                                }
                                            }
                                        } catch (e: Exception) {
                                            Logger.logException(e)
                                        }
                                    }
                                    // This is the value of the let block, and a null here is
                                    // mapped to 0L by the elvis at the end of the initializer.
                                    parsedValue
                                }
                    }
                    ?: 0L
}
