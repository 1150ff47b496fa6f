/*
 * Converts JSON objects to and from NewLiveRepeatSchedulesItem through three string keys that
 * share one nullable string adapter. fromJson reads the object once and records in a bitmask which
 * keys appeared. It then calls either the plain constructor or a defaults constructor found by
 * reflection, which is cached after its first use. toJson writes the three keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveRepeatSchedulesItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewLiveRepeatSchedulesItem>() {
    /**
     * The index that selectName returns is also the bit position in the mask, so this key order
     * must match the constructor parameter order and the bits cleared below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("started_at", "disp_started_at", "ended_at")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "startedAt")

    @Volatile private var constructorRef: Constructor<NewLiveRepeatSchedulesItem>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NewLiveRepeatSchedulesItem").append(')')
    }

    override fun fromJson(reader: JsonReader): NewLiveRepeatSchedulesItem {
        var startedAt: String? = null
        var displayStartedAt: String? = null
        var endedAt: String? = null
        // The mask starts with every bit set, and each key read clears its bit; a bit still set
        // tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unknown key is skipped together with its value, so extra fields in the
                    // payload do not make parsing fail.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit null replaces the default,
                    // while a missing key keeps the default.
                    startedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    displayStartedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    endedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With all three keys present the mask is 0xfffffff8; with ended_at missing it stays
        // 0xfffffffc, and the set bit 2 picks the default for endedAt.
        if (mask0 == 0xfffffff8.toInt()) {
            return NewLiveRepeatSchedulesItem(startedAt, displayStartedAt, endedAt)
        } else {
            // Some fields were absent: go through the defaults constructor with the mask
            val localConstructor: Constructor<NewLiveRepeatSchedulesItem>? = constructorRef
            return (if (localConstructor == null) {
                val localConstructor2: Constructor<NewLiveRepeatSchedulesItem> =
                    NewLiveRepeatSchedulesItem::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                // Two threads may both find the cache empty and look the constructor up, but both
                // store an equivalent constructor, so the only cost is a repeated lookup.
                constructorRef = localConstructor2
                localConstructor2
            } else {
                localConstructor
            }).newInstance(startedAt, displayStartedAt, endedAt, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewLiveRepeatSchedulesItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("started_at")
        nullableStringAdapter.toJson(writer, value_.startedAt)
        writer.name("disp_started_at")
        nullableStringAdapter.toJson(writer, value_.displayStartedAt)
        writer.name("ended_at")
        nullableStringAdapter.toJson(writer, value_.endedAt)
        writer.endObject()
    }
}
