/*
 * Converts PlayValnoraResponseModel to and from a JSON object with the keys valnora, description
 * and code, handing each value to an adapter taken from the given Moshi. fromJson reads the keys
 * in any order and builds the object by one of two constructor paths, chosen by a bitmask. It then
 * sets description and code as properties afterwards. toJson writes the three keys in a fixed
 * order.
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
class PlayValnoraResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayValnoraResponseModel>() {
    /**
     * The order of these names fixes the indices that selectName returns, so it must match the
     * branches in fromJson: 0 is valnora, 1 is description and 2 is code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("valnora", "description",
        "code")

    private val playValnoraModelAdapter: JsonAdapter<PlayValnoraModel> =
        moshi.adapter(PlayValnoraModel::class.java, emptySet(), "valnora")

    private val nullableListOfDescriptionAdapter: JsonAdapter<List<Description>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        Description::class.java), emptySet(), "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    /**
     * Filled on the first read that needs the reflective constructor; if two threads race, each
     * looks it up and either one stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PlayValnoraResponseModel>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("PlayValnoraResponseModel").append(')') }

    override fun fromJson(reader: JsonReader): PlayValnoraResponseModel {
        var valnora: PlayValnoraModel? = null
        var description: List<Description>? = null
        var code: String? = null
        // Both an explicit JSON null and a missing key leave description null, but only the
        // explicit null should overwrite the property, so presence is tracked apart.
        var descriptionSet = false
        // Each bit still set marks a constructor parameter that falls back to its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws a JsonDataException naming the field and path rather
                    // than being stored.
                    valnora = playValnoraModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valnora",
                        "valnora", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = nullableListOfDescriptionAdapter.fromJson(reader)
                    descriptionSet = true
                }
                2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: PlayValnoraResponseModel
        // -2 means only bit 0 was cleared: valnora was present, so the plain constructor can run
        // with no defaults to fill.
        if (mask == -2) {
            result = PlayValnoraResponseModel(
                valnora = valnora as PlayValnoraModel
            )
        } else {
            // Reached when valnora was missing, so mask is still -1; the Kotlin default-arguments
            // constructor takes the field value, the mask and a marker, and applies defaults for
            // set bits.
            val localConstructor: Constructor<PlayValnoraResponseModel> = this.constructorRef
                ?: PlayValnoraResponseModel::class.java.getDeclaredConstructor(PlayValnoraModel::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            result = localConstructor.newInstance(valnora, mask, null)
        }
        if (descriptionSet) {
            result.description = description
        }
        // A missing code keeps whatever the constructed object already holds, while a JSON null
        // would already have thrown above.
        result.code = code ?: result.code
        return result
    }

    override fun toJson(writer: JsonWriter, result: PlayValnoraResponseModel?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("valnora")
        playValnoraModelAdapter.toJson(writer, result.valnora)
        writer.name("description")
        nullableListOfDescriptionAdapter.toJson(writer, result.description)
        writer.name("code")
        stringAdapter.toJson(writer, result.code)
        writer.endObject()
    }
}
