/*
 * Extends a channel user with a mute flag that is read from the "is_muted" JSON key and written
 * back to it. The constructor hands the object to User and reads the flag through the private cast
 * helper, which gives false when the key is missing or unreadable. toJson adds the current flag to
 * the parent's JSON, so a changed isMuted survives a round trip. A single shared serializer turns
 * JSON into participants bound to the main SDK instance's context and back, and the factory is
 * built over that serializer.
 */
package channel.member

import app.chat.ClientContext
import app.init.SdkInitializer
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2
import network.MessageDeserializer
import network.ObjectFactory
import java.math.BigDecimal
import java.math.BigInteger

class Participant internal constructor(context: ClientContext, obj: JsonObject) : User(context, obj) {
    companion object {
        /**
         * One serializer instance, shared by the factory and by external callers.
         */
        @JvmField
        val SERIALIZER = ParticipantSerializer()
    }

    /**
     * Mutable; toJson writes its current value, not the value first read from the JSON.
     */
    @JvmField
    var isMuted : Boolean = obj.cast("is_muted", false)

    /**
     * addProperty replaces any "is_muted" already present in the parent's output, so the field
     * always wins.
     */
    public override fun toJson(): JsonObject = super.toJson().asJsonObject.apply {
        addProperty("is_muted", isMuted)
    }

    override fun toString(): String = "Participant(isMuted=$isMuted) ${super.toString()}"

    class ParticipantSerializer : MessageDeserializer<Participant> {
        /**
         * Deserialized participants are always bound to the main instance's context, whatever
         * context created the JSON.
         */
        override fun deserialize(jsonObject: JsonObject): Participant = Participant(SdkInitializer.mainInstance.context, jsonObject)
        /**
         * Uses toJson, so deserialize(serialize(p)) keeps p's isMuted value.
         */
        override fun serialize(instance: Participant): JsonObject = instance.toJson().asJsonObject
    }

    /**
     * Reuses the shared SERIALIZER, not a new one.
     */
    class ParticipantFactory : ObjectFactory<Participant>(SERIALIZER)
}

// Reads the value under key as T, falling back to defaultValue when it is missing or cannot be read.
private inline fun <reified T : Any> JsonObject.cast(key: String, defaultValue: T): T {
    // Here the helper serves isMuted with T = Boolean and a default of false.
    val value: T? = if (has(key)) {
        try {
            // An explicit JSON null under "is_muted" reaches the else branch and becomes false.
            when (this[key]) {
                is JsonPrimitive -> {
                    val element = this[key]
                    try {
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
                            // For isMuted this goes to the Boolean branch below, so asBoolean is
                            // the only conversion that runs.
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
                        // A failed conversion is logged with the requested type and the raw value,
                        // then counts as unreadable.
                        if (element !is JsonNull) {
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
            // A non-Boolean object or array fails the reified cast and is logged here.
            Logger2.logException(e)
            null
        }
    } else {
        null
    }
    // Any null result becomes the caller's default, which is false for isMuted.
    return value ?: defaultValue
}
