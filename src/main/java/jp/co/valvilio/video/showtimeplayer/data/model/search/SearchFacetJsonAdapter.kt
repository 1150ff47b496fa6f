/*
 * Converts the search facet JSON object to and from SearchFacet with Moshi, mapping each of seven
 * snake_case keys to one list property. Each list is read and written by its own delegate adapter,
 * taken from the Moshi instance when this adapter is built. fromJson takes keys in any order and
 * records which ones appeared in a bit mask. If all seven appeared it calls the primary
 * constructor; otherwise it calls the Kotlin default-argument constructor, found by reflection and
 * cached in constructorRef, so missing lists take SearchFacet's declared defaults. toJson always
 * writes all seven keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is resolved once in the field initializers below, so Moshi must be able
 * to build an adapter for each list item type at the moment this adapter is constructed.
 */
class SearchFacetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchFacet>() {

    @Volatile
    private var constructorRef: Constructor<SearchFacet>? = null

    /**
     * selectName returns the position of the matched key in this list, so this order fixes the
     * branch numbers in fromJson and the bit each key clears: supported_device_list is branch 0
     * and bit 1, tag_category_list is branch 6 and bit 64.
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
     * The empty set means no qualifier annotations; the property name is passed so Moshi can name
     * the field in its error if no adapter exists for the type.
     */
    private val listOfSearchFacetSupportedDeviceListItemAdapter: JsonAdapter<List<SearchFacetSupportedDeviceListItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchFacetSupportedDeviceListItem::class.java
            ), emptySet(), "supportedDeviceList"
        )

    private val listOfSearchPrIconListItemAdapter: JsonAdapter<List<SearchPrIconListItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchPrIconListItem::class.java
            ), emptySet(), "prIconList"
        )

    private val listOfSearchFacetGenreListItemAdapter: JsonAdapter<List<SearchFacetGenreListItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchFacetGenreListItem::class.java
            ), emptySet(), "genreList"
        )

    private val listOfSearchFacetSubGenreListItemAdapter: JsonAdapter<List<SearchFacetSubGenreListItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchFacetSubGenreListItem::class.java
            ), emptySet(), "subGenreList"
        )

    private val listOfSearchFacetServiceListItemAdapter: JsonAdapter<List<SearchFacetServiceListItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchFacetServiceListItem::class.java
            ), emptySet(), "serviceList"
        )

    private val listOfSearchFacetTagListItemAdapter: JsonAdapter<List<SearchFacetTagListItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchFacetTagListItem::class.java
            ), emptySet(), "tagList"
        )

    private val listOfSearchFacetTagCategoryListItemAdapter: JsonAdapter<List<SearchFacetTagCategoryListItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchFacetTagCategoryListItem::class.java
            ), emptySet(), "tagCategoryList"
        )

    override fun toString(): String {
        val sb = StringBuilder(31)
            .append("GeneratedJsonAdapter(").append("SearchFacet").append(')')
        return sb.toString()
    }

    /**
     * Reads one JSON object, and a repeated key keeps its last value. A key present with a JSON
     * null throws the JsonDataException built by Util.unexpectedNull instead of falling back to
     * the default, because only an absent key leaves its bit set.
     */
    override fun fromJson(reader: JsonReader): SearchFacet {
        var supportedDeviceList: List<SearchFacetSupportedDeviceListItem>? = null
        var prIconList: List<SearchPrIconListItem>? = null
        var genreList: List<SearchFacetGenreListItem>? = null
        var subGenreList: List<SearchFacetSubGenreListItem>? = null
        var serviceList: List<SearchFacetServiceListItem>? = null
        var tagList: List<SearchFacetTagListItem>? = null
        var tagCategoryList: List<SearchFacetTagCategoryListItem>? = null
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
                    supportedDeviceList = (listOfSearchFacetSupportedDeviceListItemAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "supportedDeviceList",
                        "supported_device_list",
                        reader
                    )
                            ).also { mask0 = mask0 and (1.inv()) }
                }
                1 -> {
                    prIconList =
                        (listOfSearchPrIconListItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "prIconList",
                            "pr_icon_list",
                            reader
                        )).also { mask0 = mask0 and (2.inv()) }
                }
                2 -> {
                    genreList =
                        (listOfSearchFacetGenreListItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "genreList",
                            "genre_list",
                            reader
                        )).also { mask0 = mask0 and (4.inv()) }
                }
                3 -> {
                    subGenreList =
                        (listOfSearchFacetSubGenreListItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subGenreList", "sub_genre_list", reader)).also {
                            mask0 = mask0 and (8.inv())
                        }
                }
                4 -> {
                    serviceList =
                        (listOfSearchFacetServiceListItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("serviceList", "service_list", reader)).also {
                            mask0 = mask0 and (16.inv())
                        }
                }
                5 -> {
                    tagList = (listOfSearchFacetTagListItemAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "tagList",
                        "tag_list",
                        reader
                    )
                            ).also { mask0 = mask0 and (32.inv()) }
                }
                6 -> {
                    tagCategoryList =
                        (listOfSearchFacetTagCategoryListItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "tagCategoryList",
                                "tag_category_list",
                                reader
                            )).also {
                            mask0 = mask0 and (64.inv())
                        }
                }
            }
        }
        reader.endObject()
        // -128 is -1 with its low seven bits cleared, meaning every key was seen; if only
        // genre_list was missing, bit 4 stays set and mask0 is -124, which takes the else branch.
        return if (mask0 == -128) {
            // The casts only drop nullability: the mask check guarantees every local was assigned
            // a non-null list.
            SearchFacet(
                supportedDeviceList = supportedDeviceList as List<SearchFacetSupportedDeviceListItem>,
                prIconList = prIconList as List<SearchPrIconListItem>,
                genreList = genreList as List<SearchFacetGenreListItem>,
                subGenreList = subGenreList as List<SearchFacetSubGenreListItem>,
                serviceList = serviceList as List<SearchFacetServiceListItem>,
                tagList = tagList as List<SearchFacetTagListItem>,
                tagCategoryList = tagCategoryList as List<SearchFacetTagCategoryListItem>
            )
        } else {
            // Some properties were absent: use the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<SearchFacet> = this.constructorRef
                ?: SearchFacet::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the default-argument constructor's signature: the seven lists, then
            // the mask telling it which positions to replace with defaults, then a null marker;
            // locals still null are ignored wherever their bit is set.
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

    /**
     * Rejects a null value with NullPointerException rather than writing JSON null, so nullable
     * use needs nullSafe(). Otherwise all seven keys are written in options order through the same
     * delegates used for reading, so reading then writing emits absent keys with their default
     * values.
     */
    override fun toJson(writer: JsonWriter, searchFacet: SearchFacet?) {
        if (searchFacet == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("supported_device_list")
        listOfSearchFacetSupportedDeviceListItemAdapter.toJson(
            writer,
            searchFacet.supportedDeviceList
        )

        writer.name("pr_icon_list")
        listOfSearchPrIconListItemAdapter.toJson(writer, searchFacet.prIconList)

        writer.name("genre_list")
        listOfSearchFacetGenreListItemAdapter.toJson(writer, searchFacet.genreList)

        writer.name("sub_genre_list")
        listOfSearchFacetSubGenreListItemAdapter.toJson(writer, searchFacet.subGenreList)

        writer.name("service_list")
        listOfSearchFacetServiceListItemAdapter.toJson(writer, searchFacet.serviceList)

        writer.name("tag_list")
        listOfSearchFacetTagListItemAdapter.toJson(writer, searchFacet.tagList)

        writer.name("tag_category_list")
        listOfSearchFacetTagCategoryListItemAdapter.toJson(writer, searchFacet.tagCategoryList)

        writer.endObject()
    }

}
