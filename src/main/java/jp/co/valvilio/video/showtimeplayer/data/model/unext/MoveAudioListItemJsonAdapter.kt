/*
 * Converts between MoveAudioListItem and a JSON object whose only known key is "audio_type".
 * fromJson reads that key through a nullable String adapter and records in mask0 whether it was
 * present. toJson writes the key back. When the key is missing, the item is built through Kotlin's
 * synthetic defaults constructor, which is found by reflection once and kept in constructorRef.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoveAudioListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoveAudioListItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("audio_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "audioType"
        )

    /**
     * Stays null until some object arrives without audio_type. It is volatile so a constructor
     * cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<MoveAudioListItem>? = null

    override fun fromJson(reader: JsonReader): MoveAudioListItem {
        var audioType: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    audioType = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2 even when the JSON value is null, so an
                    // explicit null gives audioType null instead of the constructor default.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a property read from the JSON; the others take their defaults.
        return if (mask0 == -2) {
            MoveAudioListItem(audioType)
        } else {
            val localConstructor: Constructor<MoveAudioListItem> = this.constructorRef
                ?: MoveAudioListItem::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bit 0 is still set, so the constructor ignores the passed null and applies its
            // default. The trailing null fills the marker parameter.
            localConstructor.newInstance(audioType, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MoveAudioListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audio_type")
        nullableStringAdapter.toJson(writer, value.audioType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MoveAudioListItem)"
}
