/*
 * Builds a scheduled-message record from a server JSON object. It reads the id, time, creation
 * parameters and status through a lenient typed reader that yields null instead of throwing.
 * fromJson picks the parameter class from the scheduled type string and sets the mutable status
 * after construction. Equality, hashing and the string form cover only the three constructor
 * values.
 */
package scheduled

import com.sendbird.android.params.ScheduledBaseMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import network.GsonProvider
import app.log.Logger2
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger

class ScheduledInfo(
    val scheduledMessageId: Long,
    val scheduledAt: Long,
    val scheduledMessageParams: ScheduledBaseMessageCreateParams?
) {
    /**
     * Starts as PENDING and is overwritten by fromJson after construction. It is left out of
     * equals and hashCode, so an object's hash stays the same while its status changes.
     */
    var status: ScheduledStatus = ScheduledStatus.PENDING

    companion object {
        /**
         * Checks only that the key is present, so a key holding JSON null still counts.
         */
        internal fun hasScheduledMessageId(json: JsonObject) = json.has("scheduled_message_id")

        internal fun fromJson(json: JsonObject, scheduledType: String?): ScheduledInfo {
            // A missing or unreadable id or time becomes 0 rather than failing the parse.
            val scheduledMessageId = json.readAs<Long>("scheduled_message_id") ?: 0L
            val scheduledAt = json.readAs<Long>("scheduled_at") ?: 0L

            // Params stay null when the key is missing or not an object, or when the type is
            // neither "MESG" nor "FILE".
            val params = json.readAs<JsonObject>("scheduled_params")?.let { paramsJson ->
                when (scheduledType) {
                    "MESG" -> {
                        GsonProvider.gson.fromJson(
                            paramsJson,
                            ScheduledUserMessageCreateParams::class.java
                        )
                    }
                    "FILE" -> {
                        GsonProvider.gson.fromJson(
                            paramsJson,
                            ScheduledFileMessageCreateParams::class.java
                        )
                    }
                    else -> { null }
                }
            }

            val scheduledInfo = ScheduledInfo(scheduledMessageId, scheduledAt, params)
            // A missing status is passed on as an empty string.
            scheduledInfo.status = ScheduledStatus.fromString(json.readAs<String>("scheduled_status").orEmpty())
            return scheduledInfo
        }

        // Reads the value at the key as T, or null when it is missing or cannot be read as T.
        private inline fun <reified T: Any> JsonObject.readAs(key: String): T? {
            if (!has(key)) return null

            return try {
                // Only primitives go through the typed conversion; a JSON null falls to the else
                // branch and gives null.
                when (this[key]) {
                    is JsonPrimitive -> {
                        val element: JsonElement = this[key]
                        try {
                            // The target class picks the Gson accessor, which converts between
                            // kinds: a string primitive "1700" read as Long gives 1700. A type not
                            // listed here gives null.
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
                                JsonObject::class -> element.asJsonObject as T
                                JsonPrimitive::class -> element.asJsonPrimitive as T
                                JsonArray::class -> element.asJsonArray as T
                                JsonNull::class -> element.asJsonNull as T
                                JsonElement::class -> element as T
                                else -> null
                            }
                        } catch (e: Exception) {
                            // Conversion failures, such as "abc" read as Long, are logged and turn
                            // into null.
                            if (element !is JsonNull) {
                                Logger2.dev("Json parse expected : ${T::class.java.simpleName}, actual: $element")
                            }
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> this[key] as T
                    else -> null
                }
            } catch (e: Exception) {
                Logger2.debugThrowable(e)
                null
            }
        }
    }

    /**
     * Status is not compared, so two records that differ only in status are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduledInfo) return false

        if (scheduledMessageId != other.scheduledMessageId) return false
        if (scheduledAt != other.scheduledAt) return false
        if (scheduledMessageParams != other.scheduledMessageParams) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three values as equals, so equal objects get equal hashes.
        var result = scheduledMessageId.hashCode()
        result = 31 * result + scheduledAt.hashCode()
        result = 31 * result + (scheduledMessageParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScheduledInfo(scheduledMessageId=$scheduledMessageId, scheduledAt=$scheduledAt, scheduledMessageParams=$scheduledMessageParams)"
    }
}
