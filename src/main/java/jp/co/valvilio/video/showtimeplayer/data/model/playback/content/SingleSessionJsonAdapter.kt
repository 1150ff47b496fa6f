/*
 * Converts SingleSession to and from JSON, where enabled may be any JSON value and token is a
 * string. fromJson tracks which keys were seen in a bit mask. When both arrive it calls the normal
 * constructor; otherwise it passes the mask to the Kotlin default-argument constructor so unseen
 * properties get their declared defaults. That constructor is found by reflection once and cached
 * for later calls.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] to serialize [SingleSession].
 */
class SingleSessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SingleSession>() {

    /**
     * Filled lazily on the first partial object; volatile so other threads see the cached
     * constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SingleSession>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "token")
    /**
     * Decodes enabled as a plain Object, so a JSON number arrives as a Double and a JSON boolean
     * as a Boolean.
     */
    private val objectAdapter: JsonAdapter<Any> =
        moshi.adapter(Any::class.java, emptySet(), "enabled")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): SingleSession {
        // Bit n is cleared once the n-th property has been read.
        var mask = -1
        var enabled: Any? = null
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled = objectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1, reading enabled clears bit 0 (giving -2) and reading token clears bit
        // 1 (giving -4), so -4 means both were present.
        if (mask == -4) {
            return SingleSession(
                enabled = enabled as Any,
                token = token as String
            )
        }
        // Missing properties take their defaults through the synthetic default constructor.
        val localConstructor: Constructor<SingleSession> = constructorRef
            ?: SingleSession::class.java.getDeclaredConstructor(
                Any::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Set bits tell the constructor which defaults to apply; with only token read the mask is
        // -3, so enabled becomes a new Any().
        return localConstructor.newInstance(enabled, token, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SingleSession?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("enabled")
        objectAdapter.toJson(writer, value.enabled)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SingleSession)"
}
