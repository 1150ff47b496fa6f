/*
 * Converts AudioTrackData to and from a JSON object with Moshi. fromJson walks the object's keys
 * and matches them against options. It reads track_name through the nullable string adapter and
 * records in a bit mask whether that defaulted property was seen. The mask then picks either the
 * primary constructor or a reflectively found defaults constructor, which is looked up once and
 * kept in constructorRef. toJson always writes its one key, even when the name is null.
 */
package jp.co.cyteria.rtvexoplayer.data.cast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioTrackDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioTrackData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("track_name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "trackName")

    @Volatile
    private var constructorRef: Constructor<AudioTrackData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AudioTrackData)"

    override fun fromJson(reader: JsonReader): AudioTrackData {
        var trackName: String? = null
        // Each set bit marks a property not yet read. Bit 1 is trackName, so reading it, even as
        // JSON null, leaves -2, which equals 1.inv().
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    trackName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was read, so the primary constructor can be used directly.
        return if (mask0 == 1.inv()) {
            AudioTrackData(
                    trackName = trackName)
        } else {
            // If track_name was absent the mask stays -1, and the constructor that takes an extra
            // mask int and a marker applies the Kotlin default for each set bit. The lookup is
            // cached, though concurrent first calls may each perform it.
            val localConstructor: Constructor<AudioTrackData> = this.constructorRef ?:
                    AudioTrackData::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                    trackName,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AudioTrackData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("track_name")
        nullableStringAdapter.toJson(writer, value.trackName)
        writer.endObject()
    }
}
