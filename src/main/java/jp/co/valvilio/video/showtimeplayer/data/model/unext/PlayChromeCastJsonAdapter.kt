/*
 * Converts PlayChromeCast to and from JSON with the single key "enabled". fromJson notes in bit 0
 * of a mask whether the key appeared and chooses the constructor from that. toJson always writes
 * the key.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PlayChromeCastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayChromeCast>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<PlayChromeCast>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("PlayChromeCast").append(')') }

    override fun fromJson(reader: JsonReader): PlayChromeCast {
        var result0: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks enabled as supplied, even when its JSON value is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // With the key present, mask0 is 0xfffffffe and the plain constructor runs. With it
        // absent, mask0 stays -1 and the defaults constructor gives "".
        if (mask0 == 0xfffffffe.toInt()) {
            return PlayChromeCast(
                enabled = result0
            )
        }
        // The reflective lookup happens once, and the result is cached in constructorRef for later
        // calls.
        val localConstructor: Constructor<PlayChromeCast> = this.constructorRef ?:
                PlayChromeCast::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        return localConstructor.newInstance(
            result0,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayChromeCast?) {
        // Null input throws, so callers must wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableStringAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }
}
