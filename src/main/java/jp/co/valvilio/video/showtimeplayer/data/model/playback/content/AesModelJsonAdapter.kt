/*
 * Converts AesModel to and from JSON with Moshi. Both keys are nullable strings, so a JSON null is
 * stored as it is. A two-bit mask records which keys were read. That mask chooses between the
 * primary constructor and a cached default-argument constructor.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AesModelJsonAdapter(moshi: Moshi) : JsonAdapter<AesModel>() {
    /**
     * Index 0 is ams_token and index 1 is license_url, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ams_token", "license_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "amsToken")

    @Volatile
    private var constructorRef: Constructor<AesModel>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AesModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AesModel = reader.let { reader1 ->
        var amsToken: String? = null
        var licenseUrl: String? = null
        // Each set bit marks a property not read, left to the constructor's default value
        var mask0 = -1
        reader1.beginObject()
        while (reader1.hasNext()) {
            when (reader1.selectName(options)) {
                -1 -> {
                    reader1.skipName()
                    reader1.skipValue()
                }
                0 -> {
                    amsToken = nullableStringAdapter.fromJson(reader1)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    licenseUrl = nullableStringAdapter.fromJson(reader1)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader1.endObject()
        // Reading both keys clears bits 0 and 1, giving 0xFFFFFFFC. With only ams_token present
        // the mask is 0xFFFFFFFE, and the else branch runs.
        return@let if (mask0 == 0xFFFFFFFC.toInt()) {
            AesModel(amsToken = amsToken, licenseUrl = licenseUrl)
        } else {
            // Looked up with the two properties, the Int mask and the default-argument marker,
            // then kept in constructorRef for later calls.
            val localConstructor = this.constructorRef ?:
                AesModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
            }
            // Null is passed as the marker; a property whose bit is still set gets its default of
            // null.
            localConstructor.newInstance(amsToken, licenseUrl, mask0,  null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AesModel?) {
        // Null is rejected; wrap the adapter with nullSafe() to write a nullable AesModel.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ams_token")
        nullableStringAdapter.toJson(writer, value.amsToken)
        writer.name("license_url")
        nullableStringAdapter.toJson(writer, value.licenseUrl)
        writer.endObject()
    }
}
