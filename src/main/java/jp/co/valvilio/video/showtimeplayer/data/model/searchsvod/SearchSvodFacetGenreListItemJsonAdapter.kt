/*
 * Converts SearchSvodFacetGenreListItem to and from JSON by hand, matching keys through a
 * precomputed option table. fromJson clears one bit in a mask for each field it reads. When all
 * three fields are present, it calls the normal constructor. Otherwise it calls the synthetic
 * defaults constructor, which is looked up once and then cached, so that missing fields take their
 * declared defaults. toJson always writes all three fields in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class SearchSvodFacetGenreListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchSvodFacetGenreListItem>() {

    /**
     * The index order here (0 id, 1 name, 2 count) must match the branches of the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "count")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "count")

    // Cached constructor that takes the default-value mask, used when some fields are absent
    @Volatile
    private var constructorRef: Constructor<SearchSvodFacetGenreListItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchSvodFacetGenreListItem)"

    override fun fromJson(reader: JsonReader): SearchSvodFacetGenreListItem {
        // The starting 0 is only a placeholder. If count is absent, its mask bit stays set and the
        // constructor substitutes the default.
        var count: Int? = 0
        reader.beginObject()
        // Bits stay set for fields that were not read and need their default value
        var mask = -1
        var id: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is an error here and does not fall back to the
                    // default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown fields are skipped
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 gives -8, which means every field was read. For
        // example, JSON with only id and count leaves the mask at -6, so the code falls through to
        // the defaults constructor.
        if (mask == -8) {
            return SearchSvodFacetGenreListItem(
                id = id as String,
                name = name as String,
                count = count as Int
            )
        }
        // The extra Int parameter carries the mask, and the marker type selects the synthetic
        // constructor. The lookup result is stored so that later partial objects reuse it.
        val localConstructor: Constructor<SearchSvodFacetGenreListItem> = this.constructorRef
            ?: SearchSvodFacetGenreListItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(id, name, count, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, item: SearchSvodFacetGenreListItem?) {
        // Null items are rejected here; writing nulls requires wrapping this adapter with
        // nullSafe().
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, item.id)

        writer.name("name")
        stringAdapter.toJson(writer, item.name)

        writer.name("count")
        intAdapter.toJson(writer, item.count)

        writer.endObject()
    }
}
