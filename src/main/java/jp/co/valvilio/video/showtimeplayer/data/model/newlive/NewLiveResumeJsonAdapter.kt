/*
 * Converts JSON objects to and from NewLiveResume through five keys, using boxed Boolean, Int,
 * Long and String adapters. fromJson reads the keys in any order, clears one mask bit for each key
 * it finds, and then builds the object. It uses the direct constructor when every key was present
 * and otherwise uses a defaults constructor cached after its first lookup. toJson writes every key
 * and rejects a null value.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveResumeJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewLiveResume>() {
    /**
     * Index 0 to 4 here is also mask bit 0 to 4, so reordering these keys without changing the
     * masks in fromJson would assign values to the wrong defaults.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("enabled", "polling_time", "position", "updated_at", "progress")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")
    /**
     * polling_time and progress both use this one boxed Int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "pollingTime")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "position")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "updatedAt")

    /**
     * The field is volatile, so a constructor stored by one thread is seen by others, and later
     * parses with missing keys skip the reflective lookup.
     */
    @Volatile private var constructorRef: Constructor<NewLiveResume>? = null

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("NewLiveResume").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NewLiveResume {
        var enabled: Boolean? = null
        var pollingTime: Int? = null
        var position: Long? = null
        var updatedAt: String? = null
        var progress: Int? = null
        // For example, JSON with only enabled and position clears bits 0 and 2, leaving
        // 0xfffffffa, so pollingTime, updatedAt and progress take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pollingTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    position = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    progress = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // All five bits cleared gives 0xffffffe0. Because every NewLiveResume default is null,
        // both branches give the same field values and differ only in which constructor runs.
        if (mask0 == 0xffffffe0.toInt()) {
            return NewLiveResume(enabled, pollingTime, position, updatedAt, progress)
        } else {
            // Some fields were absent: go through the defaults constructor with the mask
            val localConstructor: Constructor<NewLiveResume>? = constructorRef
            return (if (localConstructor == null) {
                // The boxed types match the nullable parameters, and the trailing Int and marker
                // match Kotlin's defaults constructor; if any type differs, getDeclaredConstructor
                // throws NoSuchMethodException.
                val localConstructor2: Constructor<NewLiveResume> = NewLiveResume::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType, Int::class.javaObjectType,
                    Long::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { constructorRef = this }
                localConstructor2
            } else {
                localConstructor
            }).newInstance(enabled, pollingTime, position, updatedAt, progress, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewLiveResume?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null; whether a null entry appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("polling_time")
        nullableIntAdapter.toJson(writer, value_.pollingTime)
        writer.name("position")
        nullableLongAdapter.toJson(writer, value_.position)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("progress")
        nullableIntAdapter.toJson(writer, value_.progress)
        writer.endObject()
    }
}
