/*
 * Converts SearchFacetTagListItem to and from JSON with streaming reads and writes. fromJson reads
 * id and name with one String adapter and count with an Int adapter, clearing one mask bit for
 * each key seen. It then picks the primary constructor when all keys arrived, or else the
 * reflective defaults constructor cached in constructorRef. toJson always writes id, name and
 * count in that order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SearchFacetTagListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchFacetTagListItem>() {

    /**
     * The indices returned by selectName follow this order: 0 for id, 1 for name, 2 for count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    /**
     * Concurrent first calls may each look the constructor up; the field just keeps one of the
     * equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<SearchFacetTagListItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchFacetTagListItem)"

    override fun fromJson(reader: JsonReader): SearchFacetTagListItem {
        var id: String? = null
        var name: String? = null
        // count starts at 0, not null, because it is a primitive. When the key is absent, bit 2
        // stays set and the defaults constructor applies the default anyway.
        var count: Int = 0

        // Bit 0 marks id, bit 1 marks name and bit 2 marks count; a set bit means the key was not
        // seen.
        var _mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id", reader)
                    _mask = _mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name", "name", reader)
                    _mask = _mask and 2.inv()
                }

                2 -> {
                    // A JSON null count throws instead of falling back to 0.
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count",
                        reader)
                    _mask = _mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its three low bits cleared, so it matches only when all three keys
        // were read.
        @Suppress("UNCHECKED_CAST", "ReturnCount")
        return if (_mask == 0xfffffff8.toInt()) {
            SearchFacetTagListItem(
                id = id as String,
                name = name as String,
                count = count
            )
        } else {
            // Example: {"id":"a","count":3} clears bits 0 and 2, which gives 0xfffffffd. Bit 1
            // stays set, so name becomes an empty string.
            val localConstructor: Constructor<SearchFacetTagListItem> = this.constructorRef ?:
            SearchFacetTagListItem::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }

            localConstructor.newInstance(
                id,
                name,
                count,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchFacetTagListItem?) {
        // Null input is refused; callers must wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("count")
        intAdapter.toJson(writer, value_.count)

        writer.endObject()
    }
}
