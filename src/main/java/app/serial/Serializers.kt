/*
 * Exposes kotlinx.serialization's built-in serializers as top-level functions and companion
 * extensions. Each one forwards to the library call of the same kind.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable as builtinNullable
import kotlinx.serialization.builtins.serializer

/**
 * Each of these extensions returns a shared serializer instance.
 */
public fun String.Companion.stringSerializer(): KSerializer<String> = String.serializer()

// Serializers whose descriptor is already nullable are returned unchanged
@Suppress("UNCHECKED_CAST")
public fun <T : Any> KSerializer<T>.nullable(): KSerializer<T?> =
    if (!descriptor.isNullable) this.builtinNullable else this as KSerializer<T?>

/**
 * Element nullability follows elementSerializer, so pass a nullable serializer for lists with null
 * elements.
 */
public fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> =
    ListSerializer(elementSerializer)

/**
 * The map's key and value serializers decide nullability separately, just as the element
 * serializer does for lists.
 */
public fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> =
    MapSerializer(keySerializer, valueSerializer)

/**
 * The Int, Short, Long and Byte helpers below each forward to the library's built-in serializer
 * for that type.
 */
public fun Int.Companion.intSerializer(): KSerializer<Int> = Int.serializer()

public fun Short.Companion.shortSerializer(): KSerializer<Short> = Short.serializer()

public fun Long.Companion.longSerializer(): KSerializer<Long> = Long.serializer()

public fun Byte.Companion.byteSerializer(): KSerializer<Byte> = Byte.serializer()
