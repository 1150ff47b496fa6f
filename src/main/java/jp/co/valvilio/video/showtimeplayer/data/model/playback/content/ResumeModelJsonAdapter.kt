/*
 * Maps ResumeModel to and from a JSON object with five string keys, all read and written through
 * one String adapter from the given Moshi. fromJson clears one mask bit for each key it finds.
 * When all five are present it calls the constructor directly; otherwise it passes the mask to the
 * default-arguments constructor so each missing field takes its declared default. toJson always
 * writes every key in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

@Suppress("UNUSED_EXPRESSION", "DEPRECATION")
class ResumeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResumeModel>() {
    /**
     * Positions here are both the indices matched in fromJson and the bit numbers in mask, from
     * enabled at bit 0 through progress at bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled",
        "polling_time", "position", "updated_at", "progress")

    /**
     * One String adapter serves all five fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "enabled")

    @Volatile
    private var constructorRef: Constructor<ResumeModel>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ResumeModel").append(')') }

    override fun fromJson(reader: JsonReader): ResumeModel {
        var enabled: String? = null
        var pollingTime: String? = null
        var position: String? = null
        var updatedAt: String? = null
        var progress: String? = null
        // Each bit still set marks a constructor parameter that falls back to its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch rejects a JSON null with a JsonDataException naming both the
                    // property and the JSON key, such as pollingTime and polling_time.
                    enabled = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                        "enabled", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    pollingTime =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pollingTime",
                        "polling_time", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
                        "updated_at", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    progress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
                        "progress", reader)
                    // 0x10 is bit 4; clearing all five bits from -1 leaves 0xFFFFFFE0, which is
                    // -32.
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only enabled and position arrive, mask is -1 & ~1 & ~4 = -6, this test
        // fails, and the reflective constructor below fills pollingTime, updatedAt and progress
        // with "0".
        if (mask == -32) {
            return ResumeModel(
                enabled = enabled as String,
                pollingTime = pollingTime as String,
                position = position as String,
                updatedAt = updatedAt as String,
                progress = progress as String
            )
        }
        // The constructor signature is the five Strings, the int mask and the default-constructor
        // marker; it is looked up once and kept in the volatile constructorRef.
        val localConstructor: Constructor<ResumeModel> = this.constructorRef
            ?: ResumeModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(enabled, pollingTime, position, updatedAt, progress, mask, null)
    }

    override fun toJson(writer: JsonWriter, result: ResumeModel?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        stringAdapter.toJson(writer, result.enabled)
        writer.name("polling_time")
        stringAdapter.toJson(writer, result.pollingTime)
        writer.name("position")
        stringAdapter.toJson(writer, result.position)
        writer.name("updated_at")
        stringAdapter.toJson(writer, result.updatedAt)
        writer.name("progress")
        stringAdapter.toJson(writer, result.progress)
        writer.endObject()
    }
}
