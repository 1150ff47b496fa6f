/*
 * Converts between JSON objects and SearchSvodFacet, whose seven properties are each a list of
 * facet items. Reading matches each JSON name against a fixed option table and hands the value to
 * that property's list adapter. It also records in a bit mask which properties appeared. The mask
 * then chooses between a direct constructor call and a cached reflective call that lets Kotlin
 * fill default values for the missing properties. Writing emits all seven names in the same order,
 * each through the list adapter used for reading. The list adapters and the cached constructor are
 * the only state, and every call shares them.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchSvodFacetJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchSvodFacet>() {

    /**
     * The order of names here is what fromJson relies on: selectName returns the index of the
     * matched name, so 0 is supported_device_list and 6 is tag_category_list. The same index picks
     * the mask bit, 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "supported_device_list",
        "pr_icon_list",
        "genre_list",
        "sub_genre_list",
        "service_list",
        "tag_list",
        "tag_category_list"
    )

    /**
     * Each list adapter is resolved from Moshi once, for java.util.List of its element type. The
     * last argument names the property so Moshi can mention it in its error messages.
     */
    private val listOfSearchSvodFacetSupportedDeviceListItemAdapter: JsonAdapter<List<SearchSvodFacetSupportedDeviceListItem>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, SearchSvodFacetSupportedDeviceListItem::class.java),
            emptySet(),
            "supportedDeviceList"
        )

    private val listOfSearchSvodPrIconListItemAdapter: JsonAdapter<List<SearchSvodPrIconListItem>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, SearchSvodPrIconListItem::class.java),
            emptySet(),
            "prIconList"
        )

    private val listOfSearchSvodFacetGenreListItemAdapter: JsonAdapter<List<SearchSvodFacetGenreListItem>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, SearchSvodFacetGenreListItem::class.java),
            emptySet(),
            "genreList"
        )

    private val listOfSearchSvodFacetSubGenreListItemAdapter: JsonAdapter<List<SearchSvodFacetSubGenreListItem>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, SearchSvodFacetSubGenreListItem::class.java),
            emptySet(),
            "subGenreList"
        )

    private val listOfSearchSvodFacetServiceListItemAdapter: JsonAdapter<List<SearchSvodFacetServiceListItem>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, SearchSvodFacetServiceListItem::class.java),
            emptySet(),
            "serviceList"
        )

    private val listOfSearchSvodFacetTagListItemAdapter: JsonAdapter<List<SearchSvodFacetTagListItem>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, SearchSvodFacetTagListItem::class.java),
            emptySet(),
            "tagList"
        )

    private val listOfSearchSvodFacetTagCategoryListItemAdapter: JsonAdapter<List<SearchSvodFacetTagCategoryListItem>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, SearchSvodFacetTagCategoryListItem::class.java),
            emptySet(),
            "tagCategoryList"
        )

    @Volatile
    private var constructorRef: Constructor<SearchSvodFacet>? = null
    override fun toString(): String = "GeneratedJsonAdapter(SearchSvodFacet)"

    override fun fromJson(reader: JsonReader): SearchSvodFacet {
        // All seven start as null and are assigned only after their adapter returns non-null, so a
        // null here at the end means the key never appeared.
        var supportedDeviceList: List<SearchSvodFacetSupportedDeviceListItem>? = null
        var prIconList: List<SearchSvodPrIconListItem>? = null
        var genreList: List<SearchSvodFacetGenreListItem>? = null
        var subGenreList: List<SearchSvodFacetSubGenreListItem>? = null
        var serviceList: List<SearchSvodFacetServiceListItem>? = null
        var tagList: List<SearchSvodFacetTagListItem>? = null
        var tagCategoryList: List<SearchSvodFacetTagCategoryListItem>? = null
        // Each read field clears its bit; set bits mean "use the default value".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the list adapter returns null, for example for a JSON null,
                    // Util.unexpectedNull throws, naming both the Kotlin property and the JSON
                    // key. A null value is therefore rejected, while an absent key falls back to
                    // the default.
                    supportedDeviceList = listOfSearchSvodFacetSupportedDeviceListItemAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "supportedDeviceList",
                        "supported_device_list",
                        reader
                    )
                    // Clearing bit 0 marks the property as supplied. A duplicate key overwrites
                    // the earlier value and clears the same bit again.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    prIconList = listOfSearchSvodPrIconListItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prIconList",
                        "pr_icon_list",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    genreList = listOfSearchSvodFacetGenreListItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "genreList",
                        "genre_list",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    subGenreList = listOfSearchSvodFacetSubGenreListItemAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "subGenreList",
                        "sub_genre_list",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    serviceList = listOfSearchSvodFacetServiceListItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serviceList",
                        "service_list",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    tagList = listOfSearchSvodFacetTagListItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagList",
                        "tag_list",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    tagCategoryList = listOfSearchSvodFacetTagCategoryListItemAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "tagCategoryList",
                        "tag_category_list",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> {
                    // A key that is not in the options table is dropped along with its value,
                    // whatever its shape, so extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low seven bits cleared is -128, so this branch runs only when every key was
        // read. The casts below cannot fail, because each read throws rather than store null. With
        // only genre_list present, mask0 is -1 and not 0x4, which is -5, and the reflective branch
        // runs instead.
        return if (mask0 == -128) {
            SearchSvodFacet(
                @Suppress("UNCHECKED_CAST")
                supportedDeviceList as List<SearchSvodFacetSupportedDeviceListItem>,
                @Suppress("UNCHECKED_CAST")
                prIconList as List<SearchSvodPrIconListItem>,
                @Suppress("UNCHECKED_CAST")
                genreList as List<SearchSvodFacetGenreListItem>,
                @Suppress("UNCHECKED_CAST")
                subGenreList as List<SearchSvodFacetSubGenreListItem>,
                @Suppress("UNCHECKED_CAST")
                serviceList as List<SearchSvodFacetServiceListItem>,
                @Suppress("UNCHECKED_CAST")
                tagList as List<SearchSvodFacetTagListItem>,
                @Suppress("UNCHECKED_CAST")
                tagCategoryList as List<SearchSvodFacetTagCategoryListItem>
            )
        } else {
            // The lookup wants a constructor with seven List parameters, an int mask and the
            // marker class. If the class has no such constructor, getDeclaredConstructor throws
            // NoSuchMethodException here on the first partial object.
            val localConstructor: Constructor<SearchSvodFacet> =
                this.constructorRef ?:
                    SearchSvodFacet::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).apply {
                        this@SearchSvodFacetJsonAdapter.constructorRef = this
                    }
            // Missing lists are passed as null together with mask0. Its set bits tell the
            // constructor to use the property defaults in place of those nulls, and the trailing
            // null fills the marker slot.
            localConstructor.newInstance(
                supportedDeviceList,
                prIconList,
                genreList,
                subGenreList,
                serviceList,
                tagList,
                tagCategoryList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchSvodFacet?) {
        // A null object is refused rather than written as JSON null. A nullable property of this
        // type needs this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written every time, in option-table order, even when a list holds its
        // default value. The output therefore always has the full shape, and fromJson reads it
        // back without needing any defaults.
        writer.beginObject()
        writer.name("supported_device_list")
        listOfSearchSvodFacetSupportedDeviceListItemAdapter.toJson(writer, value_.supportedDeviceList)
        writer.name("pr_icon_list")
        listOfSearchSvodPrIconListItemAdapter.toJson(writer, value_.prIconList)
        writer.name("genre_list")
        listOfSearchSvodFacetGenreListItemAdapter.toJson(writer, value_.genreList)
        writer.name("sub_genre_list")
        listOfSearchSvodFacetSubGenreListItemAdapter.toJson(writer, value_.subGenreList)
        writer.name("service_list")
        listOfSearchSvodFacetServiceListItemAdapter.toJson(writer, value_.serviceList)
        writer.name("tag_list")
        listOfSearchSvodFacetTagListItemAdapter.toJson(writer, value_.tagList)
        writer.name("tag_category_list")
        listOfSearchSvodFacetTagCategoryListItemAdapter.toJson(writer, value_.tagCategoryList)
        writer.endObject()
    }
}
