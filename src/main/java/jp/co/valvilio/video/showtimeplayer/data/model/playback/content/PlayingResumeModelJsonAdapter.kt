/*
 * Converts PlayingResumeModel to and from a JSON object with the keys available, description and
 * code, each value handled by an adapter from the given Moshi. fromJson builds the object from
 * available alone, then sets description and code as properties afterwards; toJson writes all
 * three keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import jp.co.valvilio.video.showtimeplayer.data.model.Description

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("UNUSED_EXPRESSION", "DEPRECATION")
class PlayingResumeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayingResumeModel>() {
    /**
     * Index order must match the when branches below: 0 is available, 1 is description and 2 is
     * code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("available",
        "description",
        "code")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "available")

    private val nullableListOfDescriptionAdapter: JsonAdapter<List<Description>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Description::class.java), emptySet(),
        "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    /**
     * Cached on first use by the reflective path; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlayingResumeModel>? = null

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("PlayingResumeModel").append(')') }

    override fun fromJson(reader: JsonReader): PlayingResumeModel {
        var available: Int? = null
        var description: List<Description>? = null
        var code: String? = null
        var descriptionSet = false
        // Each bit still set marks a constructor parameter that falls back to its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike code, a JSON null is accepted here and still clears bit 0, so an
                    // explicit null counts as present.
                    available = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = nullableListOfDescriptionAdapter.fromJson(reader)
                    descriptionSet = true
                }
                // A null code in the JSON throws a JsonDataException rather than leaving the
                // existing value.
                2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // selectName returned -1 without consuming the key, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: PlayingResumeModel
        // With available present, mask is -2 and the plain constructor runs; when the key is
        // absent, mask stays -1 and the default-arguments constructor fills available from its
        // declared default.
        if (mask == -2) {
            result = PlayingResumeModel(
                available = available
            )
        } else {
            val localConstructor: Constructor<PlayingResumeModel> = this.constructorRef
                ?: PlayingResumeModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            result = localConstructor.newInstance(available, mask, null)
        }
        if (descriptionSet) {
            result.description = description
        }
        // If code never appeared, the value already in the object is kept.
        result.code = code ?: result.code
        return result
    }

    override fun toJson(writer: JsonWriter, result: PlayingResumeModel?) {
        // Null models are refused; callers must wrap the adapter with nullSafe() to write one.
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        nullableIntAdapter.toJson(writer, result.available)
        writer.name("description")
        nullableListOfDescriptionAdapter.toJson(writer, result.description)
        writer.name("code")
        stringAdapter.toJson(writer, result.code)
        writer.endObject()
    }
}
