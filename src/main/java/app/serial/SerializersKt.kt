package app.serial

import kotlinx.serialization.KSerializer
import serializers.ByteSerializer
import serializers.IntSerializer
import serializers.ListSerializer
import serializers.LongSerializer
import serializers.MapSerializer
import serializers.NullableSerializer
import serializers.ShortSerializer
import serializers.StringSerializer

/**
 * Each of these extensions returns a shared serializer instance.
 */
public fun String.Companion.stringSerializer(): KSerializer<String> = StringSerializer

// Serializers whose descriptor is already nullable are returned unchanged
@Suppress("UNCHECKED_CAST")
public fun <T : Any> KSerializer<T>.nullable(): KSerializer<T?> =
    if (!descriptor.isNullable) NullableSerializer(this) else this as KSerializer<T?>

/**
 * Element nullability follows elementSerializer, so pass a nullable serializer for lists with null
 * elements.
 */
public fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> =
    ListSerializer(elementSerializer)

public fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> =
    MapSerializer(keySerializer, valueSerializer)

public fun Int.Companion.intSerializer(): KSerializer<Int> = IntSerializer

public fun Short.Companion.shortSerializer(): KSerializer<Short> = ShortSerializer

public fun Long.Companion.longSerializer(): KSerializer<Long> = LongSerializer

public fun Byte.Companion.byteSerializer(): KSerializer<Byte> = ByteSerializer
