/*
 * Reads and writes SearchSvodFacetPrIconListItem as a JSON object with a numeric count and a
 * string type. fromJson tracks the two keys in a two-bit mask. When both appear it calls the
 * primary constructor; otherwise it calls a cached reflective constructor that applies the class
 * defaults of zero and an empty string. toJson always writes both keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchSvodFacetPrIconListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchSvodFacetPrIconListItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("count", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "count"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    @Volatile
    private var constructorRef: Constructor<SearchSvodFacetPrIconListItem>? = null
    override fun toString(): String = "GeneratedJsonAdapter(SearchSvodFacetPrIconListItem)"

    override fun fromJson(reader: JsonReader): SearchSvodFacetPrIconListItem {
        // count starts at 0 because the reflective constructor takes a primitive int. When the key
        // is absent, its mask bit stays set and the class default is used instead of this value.
        var count: Int? = 0
        var type: String? = null
        // Each read field clears its bit; set bits mean "use the default value".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null count throws rather than falling back to 0, so an explicit null
                    // and a missing key give different results.
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "count",
                        "count",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0x1 and 0x2 cleared is -4, which means both keys were read. For
        // {"count":3}, mask0 is -2, so the reflective path runs and yields count 3 with type "".
        return if (mask0 == -4) {
            SearchSvodFacetPrIconListItem(
                count = count as Int,
                type = type as String
            )
        } else {
            val localConstructor: Constructor<SearchSvodFacetPrIconListItem> =
                this.constructorRef ?:
                    SearchSvodFacetPrIconListItem::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).apply {
                        this@SearchSvodFacetPrIconListItemJsonAdapter.constructorRef = this
                    }
            // count, type and the mask fill the first three parameters, and the trailing null
            // fills the marker parameter, which carries no value of its own.
            localConstructor.newInstance(
                count,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchSvodFacetPrIconListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
