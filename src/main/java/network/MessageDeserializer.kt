/*
 * The paired default methods call each other, and the byte helpers go through UTF-8 JSON text.
 * Because of that, toBytes and deserialize(ByteArray) round-trip an object through serialize and
 * deserialize. DeserializerFactory plugs an implementation into Gson as both serializer and
 * deserializer, and ObjectFactory is another name for it.
 */
package network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Turns one of the SDK's objects into JSON and back. An implementation writes one of each pair
 * (fromJson or deserialize, toJson or serialize); the other name reaches it.
 */
interface MessageDeserializer<T> {
    fun fromJson(obj: JsonObject): T? = deserialize(obj)

    fun deserialize(jsonObject: JsonObject): T? = fromJson(jsonObject)

    fun toJson(obj: T): JsonObject = serialize(obj)

    fun serialize(instance: T): JsonObject = toJson(instance)

    /** Reads an object stored as the bytes of its JSON text; unreadable bytes give null. */
    fun deserialize(data: ByteArray?): T? {
        if (data == null) return null
        return try {
            // Anything thrown here becomes null: a parse error, a non-object value rejected by
            // asJsonObject, or the implementation's own exception.
            deserialize(JsonParser.parseString(String(data, Charsets.UTF_8)).asJsonObject)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Writes the compact JSON text of serialize's result as UTF-8, the form that
     * deserialize(ByteArray) reads back.
     */
    fun toBytes(instance: T): ByteArray = serialize(instance).toString().toByteArray(Charsets.UTF_8)

    companion object {
        @JvmStatic
        fun <T> deserialize(deserializer: MessageDeserializer<T>, data: ByteArray?): T? = deserializer.deserialize(data)
    }
}

/** Lets Gson write and read a type through its MessageDeserializer. */
open class DeserializerFactory<T>(private val serializer: MessageDeserializer<T>) : JsonSerializer<T>, JsonDeserializer<T> {
    override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = serializer.serialize(src)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T? =
        if (json.isJsonObject) serializer.deserialize(json.asJsonObject) else null
}

typealias ObjectFactory<T> = DeserializerFactory<T>
