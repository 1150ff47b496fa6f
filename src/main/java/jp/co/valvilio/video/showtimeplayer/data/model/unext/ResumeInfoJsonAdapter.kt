/*
 * Converts between JSON objects and ResumeInfo with Moshi, mapping four snake_case keys to four
 * nullable String properties through one shared String adapter. fromJson reads the object once,
 * storing each known value and clearing that property's bit in a mask. The mask then decides
 * between the plain constructor and the reflective default-argument constructor, which is cached
 * in constructorRef. toJson writes the same four keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class ResumeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ResumeInfo>() {

    /**
     * selectName returns 0 for enabled through 3 for updated_at, and bit n of the mask belongs to
     * index n, so this order must match fromJson.
     */
    private val options = JsonReader.Options.of(
        "enabled",
        "polling_time",
        "position",
        "updated_at"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "enabled"
    )

    /**
     * Looked up on the first read that lacks a key, then reused; volatile so a constructor stored
     * by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ResumeInfo>? = null

    /**
     * 32 is exactly the length of GeneratedJsonAdapter(ResumeInfo).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ResumeInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ResumeInfo {
        var enabled: String? = null
        var pollingTime: String? = null
        var position: String? = null
        var updatedAt: String? = null
        // -1 has every bit set, meaning no property has been read yet.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    enabled = nullableStringAdapter.fromJson(reader)
                    // A key holding JSON null still clears its bit, so null is kept instead of the
                    // default; a repeated key overwrites the earlier value.
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    pollingTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    position = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // Example: reading only enabled and position clears bits 0 and 2, giving 0xfffffffa, so
        // the else branch runs.
        if (mask == 0xfffffff0.toInt()) {
            return ResumeInfo(enabled, pollingTime, position, updatedAt)
        } else {
            // Each bit still set, here bits 1 and 3, makes this constructor use ResumeInfo's own
            // default for that parameter instead of the null passed.
            val localConstructor = this.constructorRef ?:
                ResumeInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                enabled,
                pollingTime,
                position,
                updatedAt,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResumeInfo?) {
        // Callers that need null support wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableStringAdapter.toJson(writer, value_.enabled)
        writer.name("polling_time")
        nullableStringAdapter.toJson(writer, value_.pollingTime)
        writer.name("position")
        nullableStringAdapter.toJson(writer, value_.position)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
