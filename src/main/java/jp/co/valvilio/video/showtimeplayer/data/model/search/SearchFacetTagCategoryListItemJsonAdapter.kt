/*
 * Converts SearchFacetTagCategoryListItem to and from JSON with streaming reads and writes.
 * fromJson decodes id and name through one shared String adapter and tag_list through a List
 * adapter Moshi builds for the element type, recording which keys it saw in a bit mask. With all
 * keys present it calls the primary constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor, looked up once by reflection and kept in constructorRef, so missing fields take
 * their declared defaults. toJson writes all three fields in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchFacetTagCategoryListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchFacetTagCategoryListItem>() {

    /**
     * The key order fixes the indices selectName returns: 0 for id, 1 for name, 2 for tag_list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "tag_list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val listOfSearchFacetTagListItemAdapter: JsonAdapter<List<SearchFacetTagListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchFacetTagListItem::class.java),
            emptySet(), "tagList")

    @Volatile
    private var constructorRef: Constructor<SearchFacetTagCategoryListItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchFacetTagCategoryListItem)"

    override fun fromJson(reader: JsonReader): SearchFacetTagCategoryListItem {
        var id: String? = null
        var name: String? = null
        var tagList: List<SearchFacetTagListItem>? = null

        // Starts with every bit set; each key found clears its own bit. A repeated key overwrites
        // the earlier value, and its bit is already clear.
        var _mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped with their whole value, so extra fields in
                    // the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws through Util.unexpectedNull instead of storing null,
                    // since the property is non-null.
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
                    tagList = listOfSearchFacetTagListItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tagList",
                            "tag_list",
                            reader)

                    _mask = _mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // With all three keys present, -1 loses bits 0 to 2 and equals 0xfffffff8, so the primary
        // constructor runs.
        @Suppress("UNCHECKED_CAST", "ReturnCount")
        return if (_mask == 0xfffffff8.toInt()) {
            SearchFacetTagCategoryListItem(
                id = id as String,
                name = name as String,
                tagList = tagList as List<SearchFacetTagListItem>
            )
        } else {
            // Example: if only id arrived, the mask is 0xfffffffe. Bits 1 and 2 stay set, so the
            // defaults constructor gives name an empty string and tagList an empty list.
            val localConstructor:
                Constructor<SearchFacetTagCategoryListItem> = this.constructorRef ?:
                SearchFacetTagCategoryListItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }

            localConstructor.newInstance(
                id,
                name,
                tagList,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchFacetTagCategoryListItem?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("tag_list")
        listOfSearchFacetTagListItemAdapter.toJson(writer, value_.tagList)

        writer.endObject()
    }
}
