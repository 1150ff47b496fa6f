/*
 * Converts a JSON rejection body into a Rejection and back. Decoding works only through a
 * JsonDecoder and expects an object whose sole allowed key is require, an array of entries that
 * each carry a claims array of strings; each entry becomes one Require holding its claims as a
 * set.
 */
package one.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RejectionSerializer : KSerializer<Rejection> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Rejection", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Rejection {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This class can be loaded only by JSON")
        val requires = ArrayList<Require>()
        val obj = jsonDecoder.decodeJsonElement() as JsonObject
        val keys = obj.keys
        // An empty object is rejected outright, so a decoded Rejection always comes from a body
        // with a require key.
        if (keys.isEmpty()) throw SerializationException("Rejection body is empty")
        for (key in keys) {
            // Any key other than require aborts decoding rather than being skipped.
            when (key) {
                "require" -> obj[key]!!.jsonArray.forEach { require ->
                    val claims = require.jsonObject["claims"]?.jsonArray?.map {
                        it.jsonPrimitive.content
                    }?.toSet() ?: throw SerializationException("Element $key is not expected")
                    requires.add(Require(claims))
                }
                else -> throw SerializationException("Element $key is not expected")
            }
        }
        return Rejection(requires)
    }

    override fun serialize(encoder: Encoder, value: Rejection) {
        val composite = encoder.beginStructure(descriptor)
        // The requirements list is written only when it is non-null or the encoder asks for
        // defaults to be encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.requirements != null)
            composite.encodeNullableSerializableElement(
                descriptor, 0, ListSerializer(Require.serializer()), value.requirements
            )
        composite.endStructure(descriptor)
    }
}
