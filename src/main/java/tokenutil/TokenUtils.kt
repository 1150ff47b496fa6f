// throwSubtypeNotRegistered is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package tokenutil

import common.Choice
import delegate.LazyDelegate
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import r10.one.auth.idtoken.Claim
import r10.one.auth.idtoken.IDToken
import token.TokenHolder
import util.toEncodedString
import java.security.Key
import javax.crypto.Mac
import kotlin.properties.ReadWriteProperty

/**
 * Finds the deserializer that the decoder's serializers module registers for this base class under
 * subtype name s. When none matches, throwSubtypeNotRegistered throws, and its Nothing type lets
 * it stand on the right of the elvis.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.polymorphicDecoder(
    decoder: CompositeDecoder,
    s: String?
): DeserializationStrategy<out T> =
    decoder.serializersModule.getPolymorphic(baseClass, s)
        ?: throwSubtypeNotRegistered(s, baseClass)

/**
 * Same lookup for encoding, keyed by the runtime class of value. The error names the class by its
 * simple name, or by toString for classes without one, such as anonymous classes.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.polymorphicEncoder(
    encoder: Encoder,
    value: T
): SerializationStrategy<T> =
    encoder.serializersModule.getPolymorphic(baseClass, value)
        ?: throwSubtypeNotRegistered(value::class.simpleName ?: value::class.toString(), baseClass)

// the token when it is set and not empty, else the fallback value, else null
fun TokenHolder.tokenOrFallback(): Choice<String, Long>? =
    token.takeUnless { it.isNullOrEmpty() }?.let { Choice.First<String, Long>(it) }
        ?: fallbackValue?.let { Choice.Second<String, Long>(it) }

/**
 * Renders each claim's string form as "claim:value", joins them with commas inside brackets, and
 * signs that text with HMAC-SHA512 under metadataKey. Values come from the token's second decoded
 * part, read as a map. A missing or non-String value renders as null, so a numeric claim becomes
 * "claim:null". An empty set signs "[]", and the set's iteration order changes the signature.
 */
fun IDToken.signClaims(claims: Set<Claim>, metadataKey: Key): String {
    val encodedClaims: MutableList<String> = mutableListOf()
    claims.forEach {
        val payload = decodedParts.value[1] as Map<String, Any>
        encodedClaims.add("$it:${payload[it.key] as? String}")
    }
    val claimsData = encodedClaims.joinToString(",")
    val message = "[$claimsData]".toByteArray()

    // getInstance throws NoSuchAlgorithmException if HmacSHA512 is unavailable, and init throws
    // InvalidKeyException if metadataKey does not suit it.
    val signingAlgorithm = Mac.getInstance("HmacSHA512")
    signingAlgorithm.init(metadataKey)
    val signedMessage = signingAlgorithm.doFinal(message)

    return signedMessage.toEncodedString()
}

/**
 * A null s is stored as JsonNull, because JsonPrimitive of a null String returns JsonNull.
 */
fun JsonObjectBuilder.putStringElement(key: String, s: String?) = put(key, JsonPrimitive(s))

/**
 * Wraps initializer in LazyDelegate so a property can delegate to it with by.
 */
fun <T> lazyProperty(initializer: () -> T): ReadWriteProperty<Any?, T> =
    LazyDelegate(initializer)
