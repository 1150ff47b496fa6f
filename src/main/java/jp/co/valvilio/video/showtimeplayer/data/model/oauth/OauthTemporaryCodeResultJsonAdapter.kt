/*
 * Converts OAuth temporary-code JSON to OauthTemporaryCodeResult and back. fromJson reads the
 * three known keys and skips all others, tracking in a bitmask which constructor fields appeared.
 * It then builds the object directly or through a cached synthetic constructor that fills in
 * defaults, and assigns code afterwards. toJson writes all three keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class OauthTemporaryCodeResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OauthTemporaryCodeResult>() {
    /**
     * The third key, code, maps to a property that is not a constructor parameter, so it is read
     * separately and not tracked in mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("temporary_code", "expires_in", "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "temporaryCode"
    )

    /**
     * This delegate is non-nullable, so a JSON null for code is caught right after the read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    @Volatile
    private var constructorRef: Constructor<OauthTemporaryCodeResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OauthTemporaryCodeResult)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OauthTemporaryCodeResult? {
        var temporaryCode: String? = null
        var expiresIn: String? = null
        var code: String? = null
        // Bit 0 tracks temporary_code and bit 1 tracks expires_in. A key present with an explicit
        // null still clears its bit, so the null is kept instead of the "" default.
        var mask0 = -1

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // nullable string adapter.
                    temporaryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // nullable string adapter.
                    expiresIn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // non-nullable string adapter.
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Initialize if all constructor parameters are available/provided.
        val result: OauthTemporaryCodeResult = if (mask0 == -4) {
            OauthTemporaryCodeResult(
                temporaryCode = temporaryCode,
                expiresIn = expiresIn
            )
        } else {
            val constructor: Constructor<OauthTemporaryCodeResult>
            // The constructor is looked up once and cached; its parameters are the two strings,
            // the mask, and a marker passed as null.
            if (constructorRef == null) {
                constructor = OauthTemporaryCodeResult::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            } else {
                constructor = constructorRef!!
            }
            constructor.newInstance(
                temporaryCode,
                expiresIn,
                mask0,
                null
            )
        }
        // code is assigned after construction because it is not a constructor parameter; when the
        // key was absent, the value the new object already holds is left unchanged.
        result.code = code ?: result.code
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, result: OauthTemporaryCodeResult?) {
        // A null result is rejected here instead of being written as JSON null.
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("temporary_code")
        nullableStringAdapter.toJson(writer, result.temporaryCode)
        writer.name("expires_in")
        nullableStringAdapter.toJson(writer, result.expiresIn)
        writer.name("code")
        stringAdapter.toJson(writer, result.code)
        writer.endObject()
    }
}
