/*
 * Converts WideVineModel to and from a JSON object with keys ams_token and license_url using
 * Moshi. fromJson records in a bit mask which keys it read, then calls the primary constructor if
 * both appeared, or a cached reflective constructor that applies defaults otherwise. toJson writes
 * both keys in fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class WideVineModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WideVineModel>() {
    /**
     * Position here is the selectName index the when branches switch on: 0 is ams_token and 1 is
     * license_url.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ams_token", "license_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "drmToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "licenseUrl")

    /**
     * Constructor that applies defaults, looked up the first time it is needed and reused
     * afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<WideVineModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WideVineModel)"

    override fun fromJson(reader: JsonReader): WideVineModel {
        var drmToken: String? = null
        var licenseUrl: String? = null
        // All bits start set; reading ams_token clears bit 0 and reading license_url clears bit 1.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    drmToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and -2
                }

                1 -> {
                    // An explicit JSON null for license_url throws, while an absent key goes to
                    // the defaults path.
                    licenseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "licenseUrl", "license_url", reader
                    )
                    mask = mask and -3
                }
            }
        }
        reader.endObject()

        // With both bits cleared the mask is -4; with only license_url present it is -3, so bit 0
        // stays set and drmToken takes the constructor default.
        return if (mask == -4) {
            WideVineModel(drmToken, licenseUrl as String)
        } else {
            // Fields left out of the JSON fall back to the constructor's defaults via the mask
            val localConstructor: Constructor<WideVineModel> =
                constructorRef ?: WideVineModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                drmToken, licenseUrl, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WideVineModel?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("ams_token")
        nullableStringAdapter.toJson(writer, value_.drmToken)
        writer.name("license_url")
        stringAdapter.toJson(writer, value_.licenseUrl)
        writer.endObject()
    }
}
