/*
 * Reads and writes NewLiveBitrate as a JSON object with filter_name, filter_disp_name and value.
 * fromJson walks the object, decodes each known key with a nullable String or Int adapter, skips
 * unknown keys, and clears a mask bit for each key it sees. If all three bits are cleared the
 * primary constructor runs, and otherwise a cached reflected defaults constructor receives the
 * mask so that absent keys get their declared defaults. toJson writes the three keys in a fixed
 * order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveBitrateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewLiveBitrate>() {

    /**
     * Index order (0, 1, 2) must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("filter_name", "filter_disp_name", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "filterName"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "value"
    )

    /**
     * Filled on the first object that lacks a key, then reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<NewLiveBitrate>? = null

    override fun fromJson(reader: JsonReader): NewLiveBitrate {
        reader.beginObject()
        // Bits 0, 1 and 2 track filter_name, filter_disp_name and value, and an explicit JSON null
        // still clears its bit because null is an accepted value here.
        var mask0 = -1
        var filterName: String? = null
        var filterDisplayName: String? = null
        var value: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    filterName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    filterDisplayName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    value = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Every constructor property was read, so the primary constructor can be used directly.
        if (mask0 == 0xfffffff8.toInt()) {
            return NewLiveBitrate(
                filterName = filterName,
                filterDisplayName = filterDisplayName,
                value = value
            )
        }
        // Some properties were missing; the defaults constructor fills them in from the mask.
        val localConstructor: Constructor<NewLiveBitrate> = this.constructorRef ?:
        NewLiveBitrate::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: {"value":3} clears only bit 2 and leaves mask 0xfffffffb, so bits 0 and 1 ask
        // the constructor to use the null defaults for both name properties.
        return localConstructor.newInstance(
            filterName, filterDisplayName, value, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: NewLiveBitrate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go through the nullable adapters, so they are written as JSON null or
        // left out when the writer does not serialize nulls.
        writer.beginObject()
        writer.name("filter_name")
        nullableStringAdapter.toJson(writer, value.filterName)

        writer.name("filter_disp_name")
        nullableStringAdapter.toJson(writer, value.filterDisplayName)

        writer.name("value")
        nullableIntAdapter.toJson(writer, value.value)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveBitrate)"
}
