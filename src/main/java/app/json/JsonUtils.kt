/*
 * Standalone JSON and HTTP helpers: they build JsonPrimitive values from nullable numbers and
 * strings, read primitives, resolve contextual and inline descriptors, format a JSON path from
 * parallel arrays, pick a write mode per descriptor kind, and look up serializers. Other helpers
 * send POST requests through a shared gateway, check whether a buffer looks like text, size a
 * LinkedHashMap and test display dimensions. selectWriteMode relies on resolveDescriptor to see
 * through contextual and inline map keys.
 */
package app.json

import android.net.Uri
import app.http2.HttpRequestGateway
import app.util.JsonExceptions
import buffer.Buffer
import com.github.kittinunf.fuel.core.Method
import contextual.DescriptorClasses
import http.HttpRequest
import java.io.EOFException
import java.util.LinkedHashMap
import jsonformat.JsonInstance
import jsonformat.JsonLiteral
import kinds.PolymorphicKind
import kinds.PrimitiveKind
import kinds.SerialKind
import kinds.StructureKind
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.WriteMode
import lookup.SerializerLookup
import modules.SerializersModule
import serializers.BuiltinSerializers
import serializers.TypeClasses

/**
 * Null becomes JsonNull; any other number becomes an unquoted literal.
 */
val Number?.toJsonNumber: JsonPrimitive
	get() = if (this == null) {
		JsonNull
	} else {
		JsonLiteral(this, false)
	}

/**
 * Unlike toJsonNumber, the literal is marked as a string, so it is quoted.
 */
val String?.toJsonString: JsonPrimitive
	get() = if (this == null) {
		JsonNull
	} else {
		JsonLiteral(this, true)
	}

/**
 * Contextual descriptors are swapped for the module's registered serializer descriptor,
 * recursively. If the class can't be captured or nothing is registered, the original descriptor is
 * returned. Inline descriptors yield their single element without further resolution.
 */
fun resolveDescriptor(descriptor: SerialDescriptor, module: SerializersModule): SerialDescriptor {
	if (descriptor.kind == SerialKind.CONTEXTUAL) {
		DescriptorClasses.capturedKClass(descriptor)?.run {
			module.getContextual(this)
		}?.descriptor?.run {
			return resolveDescriptor(this, module)
		}
	} else if (descriptor.isInline) {
		return descriptor.getElementDescriptor(0)
	}

	return descriptor
}

fun throwUnexpectedElement(element: JsonElement, expected: String): Nothing {
	throw IllegalArgumentException("Element ${element::class} is not a $expected")
}

/**
 * Case-insensitive, so "TRUE" gives true; any other content gives null instead of throwing.
 */
val JsonPrimitive.boolean:Boolean?
	get() = when {
		content.equals("true", ignoreCase = true) -> true
		content.equals("false", ignoreCase = true) -> false
		else -> null
	}

val JsonPrimitive.int:Int
	get() = content.toInt()

val JsonElement.asJsonArray
	get() = this as? JsonArray ?: throwUnexpectedElement(this, "JsonArray")
val JsonElement.asJsonObject
	get() = this as? JsonObject ?: throwUnexpectedElement(this, "JsonObject")
val JsonElement.asJsonPrimitive
	get() = this as? JsonPrimitive ?: throwUnexpectedElement(this, "JsonPrimitive")

/**
 * Codes 1 and 2 append an index, codes 3 to 5 append a dot and an optional name, and any other
 * code adds nothing. For example, depth 2, paths [3,1], segments ["a",null] and indices [0,4] give
 * "$.a[4]".
 */
fun buildJsonPath(depth:Int, writePaths:IntArray, writeSegments:Array<String?>, writePathNameIndices:IntArray) = buildString {
	append('$')
	for (i in 0 until depth) {
		when (writePaths[i]) {
			1, 2 -> {
				append('[')
				append(writePathNameIndices[i])
				append(']')
			}
			3, 4, 5 -> {
				append('.')
				// A null segment still leaves the dot, giving "$." for that level.
				if (writeSegments[i] != null)
					append(writeSegments[i])
			}
		}
	}
}


// The parameters are forwarded with the request.
fun post(path: String, params: List<Pair<String, Any?>>?, flags: Int): HttpRequest {
	// Uses POST on the shared gateway's request manager with the path and params as given.
	return HttpRequestGateway.instance.requestManager
			.request(Method.POST, path, params)
}

/**
 * Both the scheme and the authority comparisons are case-sensitive, and a null Uri gives false.
 */
fun Uri?.isMediaStoreUri() = this != null && "content" == scheme && "media" == authority

fun Buffer.isPlainText(): Boolean {
	return try {
		val prefix = Buffer()
		// Copies at most the first 64 bytes, so the buffer itself is not consumed.
		copyTo(prefix, 0L, size.coerceAtMost(64L))
		// Checks at most 16 code points; an empty or short prefix that runs out first counts as
		// text.
		repeat(16) {
			if (prefix.exhausted()) {
				return true
			}
			val codePoint = prefix.readUtf8CodePoint()
			// Tabs and newlines pass because they are whitespace; other control characters mean
			// binary.
			if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
				return false
			}
		}
		return true
	} catch (e: EOFException) {
		// An incomplete code point read from the copied prefix is treated as not plain text.
		false
	}
}

fun <K, V> newLinkedHashMapWithCapacity(expectedSize: Int): LinkedHashMap<K, V> =
		LinkedHashMap(
				when {
					// With the default 0.75 load factor, small sizes just add one (2 becomes 3),
					// and 12 becomes 12/0.75+1 = 17, so the map holds that many entries without
					// resizing.
					expectedSize < 3 -> expectedSize + 1
					expectedSize < 1 shl 30 -> (expectedSize / 0.75f + 1f).toInt()
					else -> Int.MAX_VALUE
				}
		)

/**
 * Looks up the serializer for the given [type] and throws when none is available.
 */
fun SerializersModule.serializerOrThrow(type: KType): KSerializer<Any?> =
		SerializerLookup.serializerByType(this, type, true)
				?: throw SerializationException("Serializer for class '${TypeClasses.kclassOf(type).simpleName}' is not found.\n" +
						"Mark the class as @Serializable or provide the serializer explicitly.")

/**
 * Tries app.util.JsonUtils first, then the built-in table, and returns null if neither has one.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.findSerializer(): KSerializer<T>? =
		app.util.JsonUtils.findSerializer(this) ?: BuiltinSerializers.serializers[this] as KSerializer<T>?

fun JsonInstance.selectWriteMode(descriptor: SerialDescriptor) = when (descriptor.kind) {
	is PolymorphicKind -> WriteMode.POLY_OBJ
	StructureKind.LIST -> WriteMode.LIST
	// Map keys are resolved first, so a contextual or inline key counts by its underlying kind.
	// Primitive or enum keys write as an object. Any other key is written as a list only when
	// structured map keys are allowed, and otherwise it throws.
	StructureKind.MAP -> {
		val keyDescriptor = resolveDescriptor(descriptor.getElementDescriptor(0), module)
		val keyKind = keyDescriptor.kind
		if (keyKind is PrimitiveKind || keyKind == SerialKind.ENUM) {
			WriteMode.MAP
		} else if (!configuration.allowStructuredMapKeys) {
			throw JsonExceptions.invalidKeyKindException(keyDescriptor)
		} else {
			WriteMode.LIST
		}
	}
	else -> WriteMode.OBJ
}

fun isValidDimensions(displayWidth: Int, displayHeight: Int): Boolean {
	// Int.MIN_VALUE in either dimension is rejected outright.
	if (displayWidth == Int.MIN_VALUE || displayHeight == Int.MIN_VALUE) return false
	// Limits are inclusive: 512x384 passes, while 513x1 fails.
	return  displayWidth <= 512 && displayHeight <= 384
}
