/*
 * Converts SupportedDeviceEntity to and from JSON, mapping the keys name and class onto deviceName
 * and deviceClassname. Both properties share one string adapter. fromJson records each key it
 * reads in a bit mask so it can choose between the plain constructor and the cached
 * default-argument constructor. toJson always writes both keys, so an object read with a missing
 * key is written back with the empty default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] to serialize [SupportedDeviceEntity].
 */
class SupportedDeviceEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportedDeviceEntity>() {

    @Volatile
    private var constructorRef: Constructor<SupportedDeviceEntity>? = null

    /**
     * Index 0 is name and index 1 is class; these JSON names differ from the property names, which
     * appear only in error messages.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "class")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceName")

    override fun fromJson(reader: JsonReader): SupportedDeviceEntity {
        // Bit n is cleared once the n-th property has been read.
        var mask = -1
        var deviceName: String? = null
        var deviceClassname: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceName", "name", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    deviceClassname = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceClassname", "class", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If only name was sent, the mask is -1 with bit 0 cleared, which is -2, so this check
        // fails and the reflective path runs.
        if (mask == -4) {
            return SupportedDeviceEntity(
                deviceName = deviceName as String,
                deviceClassname = deviceClassname as String
            )
        }
        // Missing properties take their defaults through the synthetic default constructor.
        val localConstructor: Constructor<SupportedDeviceEntity> = constructorRef
            ?: SupportedDeviceEntity::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // With mask -2 the default-argument constructor keeps deviceName and substitutes the empty
        // string for deviceClassname; the final null fills the marker parameter.
        return localConstructor.newInstance(deviceName, deviceClassname, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SupportedDeviceEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.deviceName)
        writer.name("class")
        stringAdapter.toJson(writer, value.deviceClassname)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SupportedDeviceEntity)"
}
