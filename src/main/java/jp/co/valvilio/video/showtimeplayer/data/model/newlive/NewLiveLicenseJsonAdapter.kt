/*
 * Maps JSON objects with the keys ams_token and license_url to NewLiveLicense and writes them
 * back, with the first key going to drmToken. fromJson accepts the keys in any order and records
 * which ones appeared in a bit mask. When both keys appeared, it builds the object through the
 * plain constructor. When either key was absent, it uses the Kotlin default-argument constructor,
 * which is looked up once by reflection and then cached.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveLicenseJsonAdapter(moshi: Moshi) : JsonAdapter<NewLiveLicense>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ams_token", "license_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "drmToken")

    @Volatile
    private var constructorRef: Constructor<NewLiveLicense>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveLicense)"

    override fun fromJson(reader: JsonReader): NewLiveLicense {
        // Starts with every bit set, and each key that is read clears its own bit, so a bit that
        // is still set later means that parameter should take its default.
        var mask = -1
        var drmToken: String? = null
        var licenseUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    drmToken = nullableStringAdapter.fromJson(reader)
                    // A key that is present with an explicit null value still clears its bit.
                    mask = mask and (0xfffffffe).toInt()
                }

                1 -> {
                    licenseUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both low bits gives 0xfffffffc. If only ams_token arrived, the mask ends as
        // 0xfffffffe and the else branch runs with bit 1 still set.
        return if (mask == 0xfffffffc.toInt()) {
            NewLiveLicense(
                drmToken = drmToken,
                licenseUrl = licenseUrl
            )
        } else {
            val localConstructorRef = constructorRef ?:
                NewLiveLicense::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            localConstructorRef.newInstance(
                drmToken,
                licenseUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NewLiveLicense?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ams_token")
        nullableStringAdapter.toJson(writer, value.drmToken)
        writer.name("license_url")
        nullableStringAdapter.toJson(writer, value.licenseUrl)
        writer.endObject()
    }
}
