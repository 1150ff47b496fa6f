/*
 * Converts PathListItem to and from JSON with one shared String? adapter. fromJson records in a
 * bit mask which keys appeared and picks a constructor from it. toJson always writes both keys in
 * a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PathListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PathListItem>() {
    /**
     * selectName returns the index in this list, 0 for path and 1 for acquisition_url, or -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "acquisition_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "path")

    @Volatile
    private var constructorRef: Constructor<PathListItem>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PathListItem").append(')') }

    override fun fromJson(reader: JsonReader): PathListItem {
        var result0: String? = null
        var result1: String? = null
        // -1 sets every bit. Bit 0 is path and bit 1 is acquisitionUrl, and a bit left set tells
        // the constructor to use that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Seeing both keys leaves 0xfffffffc. If only path came, mask0 is 0xfffffffe, so bit 1
        // stays set and acquisitionUrl becomes "" rather than null. An explicit JSON null still
        // clears its bit.
        if (mask0 == 0xfffffffc.toInt()) {
            return PathListItem(
                path = result0,
                acquisitionUrl = result1
            )
        }
        // Kotlin's defaults constructor takes the fields, the mask and a marker, and it is cached
        // after the first lookup.
        val localConstructor: Constructor<PathListItem> = this.constructorRef ?:
                PathListItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        return localConstructor.newInstance(
            result0,
            result1,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PathListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("acquisition_url")
        nullableStringAdapter.toJson(writer, value.acquisitionUrl)
        writer.endObject()
    }
}
