/*
 * Provides the JSON helpers used across the SDK. toJsonElement turns Kotlin and Java values into
 * Gson elements, and the put helpers skip nulls or empties. asOrNull and its aliases read a typed
 * value back and return null instead of throwing. Many functions here are aliases that share one
 * implementation, so a change to putAny or asOrNull affects them all.
 */
package app.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import network.GsonProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder

/**
 * The SDK's JSON helpers: turn values into Gson elements and read typed values back, with null for
 * a missing key or a value of another type.
 */
object JsonUtils {
    /** Converts a value to a JSON element: elements stay, collections and maps nest, other objects go through Gson. */
    @JvmStatic
    fun toJsonElement(value: Any?): JsonElement = when (value) {
        // The branches are checked in order: an existing JsonElement is kept as it is, enums are
        // written by name, map keys use toString, and nested values recurse. For example,
        // mapOf("a" to listOf(1, null)) becomes {"a":[1,null]}. Primitive arrays such as IntArray
        // are not Array<*> and go through Gson.
        null -> JsonNull.INSTANCE
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Char -> JsonPrimitive(value)
        is Enum<*> -> JsonPrimitive(value.name)
        is Map<*, *> -> JsonObject().also { obj -> value.forEach { (k, v) -> obj.add(k.toString(), toJsonElement(v)) } }
        is Iterable<*> -> toJsonArray(value)
        is Array<*> -> toJsonArray(value.asIterable())
        else -> GsonProvider.gson.toJsonTree(value)
    }

    /** Puts the value under the key; a null value leaves the object as it is. */
    @JvmStatic
    fun putAny(json: JsonObject, key: String, value: Any?) {
        // Only a Kotlin null is skipped. JsonNull.INSTANCE is a value, so it is written as JSON
        // null.
        if (value != null) json.add(key, toJsonElement(value))
    }

    @JvmStatic
    fun put(json: JsonObject, key: String, value: Any?) = putAny(json, key, value)

    @JvmStatic
    fun addIfNonNull(json: JsonObject, key: String, value: Any?) = putAny(json, key, value)

    @JvmStatic
    fun addIfNotNull(json: JsonObject, key: String, value: Any?) = putAny(json, key, value)

    /** Puts the collection only when it holds something. */
    @JvmStatic
    fun addIfNonEmpty(json: JsonObject, key: String, values: Collection<*>?) {
        // Both null and empty collections leave the key out.
        if (!values.isNullOrEmpty()) putAny(json, key, values)
    }

    @JvmStatic
    fun putCollectionIfNotEmpty(json: JsonObject, key: String, values: Collection<*>?) = addIfNonEmpty(json, key, values)

    @JvmStatic
    fun putList(json: JsonObject, key: String, values: Collection<*>?) = putAny(json, key, values)

    @JvmStatic
    fun putStringList(json: JsonObject, key: String, values: Collection<String>?) = putAny(json, key, values)

    @JvmStatic
    fun toJsonArray(values: Iterable<*>): JsonArray = JsonArray().also { array -> values.forEach { array.add(toJsonElement(it)) } }

    /**
     * A null collection gives an empty array.
     */
    @JvmStatic
    fun stringArrayToJson(values: Collection<String>?): JsonArray = toJsonArray(values.orEmpty())

    /**
     * Objects, arrays and JSON nulls are dropped, and numbers become text: [1,"a",null,{}] gives
     * ["1","a"].
     */
    @JvmStatic
    fun jsonToStringArray(array: JsonArray?): List<String> =
        array?.mapNotNull { if (it.isJsonPrimitive) it.asString else null }.orEmpty()

    /**
     * The cast always holds, because a non-null Map takes the Map branch; a null map gives an
     * empty object.
     */
    @JvmStatic
    fun mapToJson(map: Map<String, *>?): JsonObject = toJsonElement(map.orEmpty()) as JsonObject

    @JvmStatic
    fun fromMap(map: Map<String, *>?): JsonObject = mapToJson(map)

    /** Reads an object of strings; values that are not plain strings are written as JSON text. */
    @JvmStatic
    fun jsonToMap(json: JsonObject?): Map<String, String> =
        json?.entrySet()?.associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() }.orEmpty()
}

/** Reads the element as T, or null when it is JSON null or of another type. */
inline fun <reified T> JsonElement.asOrNull(): T? = try {
    // Numbers are read only from numeric primitives, so a string "12" read as Long gives null.
    // Gson truncates fractions, so 3.7 read as Int gives 3. Booleans need a real JSON boolean, and
    // a number read as String gives its text. Any exception, such as an overflowing value, ends in
    // null.
    when (T::class) {
        String::class -> if (isJsonPrimitive) asString as T else null
        Int::class -> if (isJsonPrimitive && asJsonPrimitive.isNumber) asInt as T else null
        Long::class -> if (isJsonPrimitive && asJsonPrimitive.isNumber) asLong as T else null
        Double::class -> if (isJsonPrimitive && asJsonPrimitive.isNumber) asDouble as T else null
        Float::class -> if (isJsonPrimitive && asJsonPrimitive.isNumber) asFloat as T else null
        Boolean::class -> if (isJsonPrimitive && asJsonPrimitive.isBoolean) asBoolean as T else null
        JsonObject::class -> if (isJsonObject) asJsonObject as T else null
        JsonArray::class -> if (isJsonArray) asJsonArray as T else null
        JsonPrimitive::class -> if (isJsonPrimitive) asJsonPrimitive as T else null
        JsonElement::class -> this as T
        else -> if (isJsonNull) null else GsonProvider.gson.fromJson(this, T::class.java)
    }
} catch (e: Exception) {
    null
}

/**
 * A missing key and a JSON null both give null.
 */
inline fun <reified T> JsonObject.getAsOrNull(key: String): T? = get(key)?.asOrNull<T>()

inline fun <reified T> JsonObject.getJsonValue(key: String): T? = getAsOrNull<T>(key)

inline fun <reified T> JsonObject.parseJson(key: String): T? = getAsOrNull<T>(key)

inline fun <reified T> JsonObject.parseTo(key: String): T? = getAsOrNull<T>(key)

inline fun <reified T> JsonElement.parseTo(): T? = asOrNull<T>()

fun JsonObject.getStringOrNull(key: String): String? = getAsOrNull<String>(key)

fun JsonObject.getLongOrNull(key: String): Long? = getAsOrNull<Long>(key)

/** Reads the value under the key with the converter, or null when it is missing, JSON null or unreadable. */
inline fun <T> JsonObject.valueOrNull(key: String, convert: (JsonElement) -> T): T? {
    // The converter chooses the type, and anything it throws becomes null.
    val element = get(key) ?: return null
    if (element.isJsonNull) return null
    return try {
        convert(element)
    } catch (e: Exception) {
        null
    }
}

fun JsonObject.putAny(key: String, value: Any?) = JsonUtils.putAny(this, key, value)

fun JsonObject.addIfNotNull(key: String, value: Any?) = JsonUtils.putAny(this, key, value)

fun JsonObject.addNumber(key: String, value: Number?) {
    // Only a Kotlin null is skipped.
    if (value != null) addProperty(key, value)
}

fun JsonObject.putStringIfNotEmpty(key: String, value: String?) {
    // Skips null and "", but a blank value such as " " is still written.
    if (!value.isNullOrEmpty()) addProperty(key, value)
}

fun JsonObject.putCollectionIfNotEmpty(key: String, values: Collection<*>?) = JsonUtils.addIfNonEmpty(this, key, values)

fun Iterable<*>.toJsonArray(): JsonArray = JsonUtils.toJsonArray(this)

/**
 * The body is compact JSON text, sent as UTF-8 JSON.
 */
fun JsonElement.toRequestBody(): RequestBody = toString().toRequestBody("application/json; charset=utf-8".toMediaType())

/** URL-encodes a value for a query string. */
fun sanitize(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")

/** The hash of the values together, as java.util.Objects.hash gives it. */
fun hashOf(vararg values: Any?): Int = java.util.Objects.hash(*values)

/**
 * Both methods equal Objects.hash over the same values in the same order, so they match hashOf
 * too.
 */
object HashUtil {
    @JvmStatic
    fun hash(vararg values: Any?): Int = java.util.Objects.hash(*values)

    @JvmStatic
    fun generateHashCode(vararg values: Any?): Int = java.util.Objects.hash(*values)
}

fun putString(json: JsonObject, key: String, value: String?) {
    // Unlike putStringIfNotEmpty, this writes an empty string.
    if (value != null) json.addProperty(key, value)
}

fun JsonObject.put(key: String, value: Any?) = JsonUtils.putAny(this, key, value)

/** A copy of the filter values without blanks and repeats; null stays null. */
fun refine(values: Collection<String>?): Collection<String>? = values?.filter { it.isNotBlank() }?.distinct()

/**
 * These four readers share getAsOrNull's rules, so a value of the wrong type reads as null.
 */
fun JsonObject.stringOrNull(key: String): String? = getAsOrNull<String>(key)

fun JsonObject.longOrNull(key: String): Long? = getAsOrNull<Long>(key)

fun JsonObject.intOrNull(key: String): Int? = getAsOrNull<Int>(key)

fun JsonObject.booleanOrNull(key: String): Boolean? = getAsOrNull<Boolean>(key)

/** Reads the element as T; throws when it is of another type. */
inline fun <reified T> JsonElement.parseAs(): T =
    asOrNull<T>() ?: throw IllegalStateException("Not a ${T::class.java.simpleName}: $this")
