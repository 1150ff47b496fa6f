/*
 * Reads and writes SearchFacetPrIconListItem as a JSON object with count and type keys through
 * Moshi's int and String adapters. fromJson tracks seen keys in a two-bit mask and builds the item
 * directly when both appeared. Otherwise it goes through the reflected default-argument
 * constructor, cached in constructorRef, so a missing field gets its declared default. toJson
 * always writes both keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchFacetPrIconListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchFacetPrIconListItem>() {

    /**
     * Set on the first object missing a key, then reused; volatile so other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<SearchFacetPrIconListItem>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "type"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    override fun toString(): String {
        val sb = StringBuilder(44)
            .append("GeneratedJsonAdapter(").append("SearchFacetPrIconListItem")
            .append(')')
        return sb.toString()
    }

    /**
     * A JSON null for either key throws rather than defaulting, and unknown keys are skipped.
     * count starts at 0, not null, so the non-null assertion below cannot fail; when count is
     * absent that 0 is passed but replaced by the default because bit 1 stays set.
     */
    override fun fromJson(reader: JsonReader): SearchFacetPrIconListItem {
        var count: Int? = 0
        var type: String? = null
        // Each bit still set marks a property that was absent and takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = (intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "count",
                        "count",
                        reader
                    )).also {
                        mask0 = mask0 and (1.inv())
                    }
                }
                1 -> {
                    type = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )).also {
                        mask0 = mask0 and (2.inv())
                    }
                }
            }
        }
        reader.endObject()
        // -4 means bits 1 and 2 were both cleared; for an object holding only count, mask0 is -2,
        // so the reflective path supplies the default for type.
        return if (mask0 == -4) {
            SearchFacetPrIconListItem(
                count = count!!,
                type = type as String
            )
        } else {
            // Some properties were absent: use the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<SearchFacetPrIconListItem> = this.constructorRef
                ?: SearchFacetPrIconListItem::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments are count, type, the mask and a null marker, matching the parameter types
            // looked up above.
            localConstructor.newInstance(
                count,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * Throws NullPointerException on null instead of writing JSON null; nullable values need
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, searchFacetPrIconListItem: SearchFacetPrIconListItem?) {
        if (searchFacetPrIconListItem == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, searchFacetPrIconListItem.count)

        writer.name("type")
        stringAdapter.toJson(writer, searchFacetPrIconListItem.type)

        writer.endObject()
    }
}
