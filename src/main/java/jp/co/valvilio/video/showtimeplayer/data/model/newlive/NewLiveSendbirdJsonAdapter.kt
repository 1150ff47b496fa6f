/*
 * Converts JSON objects to and from NewLiveSendbird through the single room_id key. fromJson
 * tracks in one mask bit whether the key was read, and builds the object directly when it was.
 * When the key is missing, it goes through a cached defaults constructor. toJson always writes
 * room_id and throws on a null value.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveSendbirdJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewLiveSendbird>() {
    private val options: JsonReader.Options = JsonReader.Options.of("room_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "roomId")

    @Volatile private var constructorRef: Constructor<NewLiveSendbird>? = null

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("NewLiveSendbird").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NewLiveSendbird {
        var roomId: String? = null
        // Only bit 0 matters here: the mask stays -1 when room_id is missing and becomes
        // 0xfffffffe once it is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    roomId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return NewLiveSendbird(roomId)
        } else {
            // The field was absent: go through the defaults constructor with the mask
            val localConstructor: Constructor<NewLiveSendbird>? = constructorRef
            // The Elvis operator reuses the cached constructor; otherwise the constructor is
            // looked up and stored through also. Here roomId is still null and bit 0 is set, so
            // the default applies.
            return (localConstructor ?: NewLiveSendbird::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }).newInstance(roomId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewLiveSendbird?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("room_id")
        // A null roomId is passed to the string adapter, which writes a JSON null.
        nullableStringAdapter.toJson(writer, value_.roomId)
        writer.endObject()
    }
}
