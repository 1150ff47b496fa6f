/*
 * Converts ChannelUnitItem objects to and from JSON objects with seventeen snake_case keys, using
 * Moshi string and list adapters for the values. Reading walks the object once and matches each
 * key against the options table by index. It stores each value in a local and clears one bit of a
 * presence mask. The mask then decides whether the item is built with its primary constructor or
 * with the reflective default-argument constructor. Writing emits every key in the same fixed
 * order as the table, and the only shared state is the cached constructor, filled lazily on the
 * first read that lacks a key.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.channelunit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Moshi [JsonAdapter] for serializing and deserializing [ChannelUnitItem] objects.
 */
class ChannelUnitItemJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelUnitItem>() {

    // JSON keys matched while reading.
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "disp_order",
            "element_order",
            "shoulder_title",
            "title",
            "link_url",
            "tpl_type",
            "type",
            "multi_id",
            "search_sort_type",
            "app_url_type",
            "app_url_query",
            "sales_type",
            "page_type",
            "random_flag",
            "login_display_type",
            "element_list",
        )

    // Adapters for various field types.
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    /**
     * Resolves the same String adapter as stringAdapter. It is kept separate because its results
     * go to nullable properties, so fromJson stores a null from it instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "shoulderTitle",
        )
    /**
     * MutableList::class.java is java.util.List at runtime, so this requests an adapter for
     * List<ChannelUnitElementItem>. Parsing of each element is delegated to whatever adapter Moshi
     * has for ChannelUnitElementItem.
     */
    private val listOfChannelUnitElementItemAdapter: JsonAdapter<List<ChannelUnitElementItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ChannelUnitElementItem::class.java,
            ),
            emptySet(),
            "elementList",
        )

    // Constructor reference to be re-used to create instances of [ChannelUnitItem].
    @Volatile
    private var constructorRef: Constructor<ChannelUnitItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChannelUnitItem)"

    /**
     * Deserializes a JSON structure to an instance of [ChannelUnitItem].
     *
     * @param reader The JsonReader used for reading JSON data.
     * @return The deserialized ChannelUnitItem instance.
     */
    override fun fromJson(reader: JsonReader): ChannelUnitItem {
        // Temporary integer used for field presence checks.
        var tempInt: Int = -1
        // tempInt starts at -1, which has every bit set. Bit n stands for the nth key in options,
        // and a bit still set after the loop means that key never appeared.
        reader.beginObject()
        // Locals hold values as they arrive. For the four nullable fields a null here can mean
        // either an explicit JSON null or an absent key, which is why the mask, not the local,
        // records presence.
        var id: String? = null
        var displayOrder: String? = null
        var elementOrder: String? = null
        var shoulderTitle: String? = null
        var title: String? = null
        var linkUrl: String? = null
        var tplType: String? = null
        var type: String? = null
        var multiId: String? = null
        var searchSortType: String? = null
        var appUrlType: String? = null
        var appUrlQuery: String? = null
        var salesType: String? = null
        var pageType: String? = null
        var randomFlag: String? = null
        var loginDisplayType: String? = null
        var elementList: List<ChannelUnitElementItem>? = null
        // Keys may come in any order. A repeated key overwrites the earlier value and clears an
        // already cleared bit, so the last occurrence wins.
        while (reader.hasNext()) {
            // selectName returns the index of the matching key in options, or -1 for a key that is
            // not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, nested objects and arrays
                    // included, are consumed, so extra fields do not fail the parse or
                    // desynchronise the reader.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required string throws the exception from
                    // Util.unexpectedNull, which names both the Kotlin property and the JSON key.
                    // Bit 0 (0x1) is cleared only after a non-null read.
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                    tempInt = tempInt and 0x1.inv()
                }

                1 -> {
                    displayOrder =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "displayOrder",
                                "disp_order",
                                reader,
                            )
                    tempInt = tempInt and 0x2.inv()
                }

                2 -> {
                    elementOrder =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "elementOrder",
                                "element_order",
                                reader,
                            )
                    tempInt = tempInt and 0x4.inv()
                }

                3 -> {
                    // For nullable fields an explicit null is accepted and still clears the bit
                    // (0x8 here). The built item therefore keeps the null rather than whatever
                    // default the constructor would supply.
                    shoulderTitle = nullableStringAdapter.fromJson(reader)
                        .also { tempInt = tempInt and 0x8.inv() }
                }

                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                        .also { tempInt = tempInt and 0x10.inv() }
                }

                5 -> {
                    linkUrl = nullableStringAdapter.fromJson(reader)
                        .also { tempInt = tempInt and 0x20.inv() }
                }

                6 -> {
                    tplType = nullableStringAdapter
                        .fromJson(reader)
                        .also { tempInt = tempInt and 0x40.inv() }
                }

                7 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    tempInt = tempInt and 0x80.inv()
                }

                // Keys 7 to 16 are all required. Each throws on an explicit null and clears its
                // own bit, from 0x80 for type up to 0x10000 for element_list.
                8 -> {
                    multiId = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("multiId", "multi_id", reader)
                    tempInt = tempInt and 0x100.inv()
                }

                9 -> {
                    searchSortType = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("searchSortType", "search_sort_type", reader)
                    tempInt = tempInt and 0x200.inv()
                }

                10 -> {
                    appUrlType = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("appUrlType", "app_url_type", reader)
                    tempInt = tempInt and 0x400.inv()
                }

                11 -> {
                    appUrlQuery = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("appUrlQuery", "app_url_query", reader)
                    tempInt = tempInt and 0x800.inv()
                }

                12 -> {
                    salesType = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("salesType", "sales_type", reader)
                    tempInt = tempInt and 0x1000.inv()
                }

                13 -> {
                    pageType = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("pageType", "page_type", reader)
                    tempInt = tempInt and 0x2000.inv()
                }

                14 -> {
                    randomFlag = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("randomFlag", "random_flag", reader)
                    tempInt = tempInt and 0x4000.inv()
                }

                15 -> {
                    loginDisplayType =
                        stringAdapter
                            .fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "loginDisplayType",
                                "login_display_type",
                                reader,
                            )
                    tempInt = tempInt and 0x8000.inv()
                }

                16 -> {
                    elementList = listOfChannelUnitElementItemAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull("elementList", "element_list", reader)
                    // 0xfffeffff is the inverse of 0x10000, bit 16, the last of the seventeen
                    // field bits. It is written as a Long literal converted with toInt because it
                    // exceeds Int.MAX_VALUE.
                    tempInt = tempInt and 0xfffeffff.toInt()
                }
            }
        }
        reader.endObject()
        // When all seventeen keys are seen, bits 0 to 16 are clear and only the upper fifteen bits
        // stay set, giving 0xfffe0000. Every required local was then assigned only from a non-null
        // read, so the !! casts below cannot fail.
        if (tempInt == 0xfffe0000.toInt()) {
            return ChannelUnitItem(
                id = id!!,
                displayOrder = displayOrder!!,
                elementOrder = elementOrder!!,
                shoulderTitle = shoulderTitle,
                title = title,
                linkUrl = linkUrl,
                tplType = tplType,
                type = type!!,
                multiId = multiId!!,
                searchSortType = searchSortType!!,
                appUrlType = appUrlType!!,
                appUrlQuery = appUrlQuery!!,
                salesType = salesType!!,
                pageType = pageType!!,
                randomFlag = randomFlag!!,
                loginDisplayType = loginDisplayType!!,
                elementList = elementList!!,
            )
        } else {
            // Any missing key leaves its bit set, for example a body without "title" ends with
            // 0xfffe0010 (bit 4). The synthetic constructor takes the sixteen strings, the list,
            // the mask as an int and a DefaultConstructorMarker, and it applies the Kotlin default
            // for each parameter whose bit is set. The lookup is stored in constructorRef, so
            // later reads reuse it. Concurrent first calls may each look it up, and the volatile
            // write makes the stored reference visible to other threads.
            val localConstructor =
                constructorRef
                    ?: ChannelUnitItem::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            MutableList::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
            // Locals for missing keys are passed as null and replaced by defaults through the
            // mask. The trailing null fills the marker parameter, which only gives the synthetic
            // constructor a distinct signature.
            return localConstructor.newInstance(
                id,
                displayOrder,
                elementOrder,
                shoulderTitle,
                title,
                linkUrl,
                tplType,
                type,
                multiId,
                searchSortType,
                appUrlType,
                appUrlQuery,
                salesType,
                pageType,
                randomFlag,
                loginDisplayType,
                elementList,
                tempInt,
                null,
            )
        }
    }

    /**
     * Serializes an instance of [ChannelUnitItem] to a JSON structure.
     *
     * @param writer The JsonWriter used for writing JSON data.
     * @param value The ChannelUnitItem instance to be serialized.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ChannelUnitItem?,
    ) {
        // The parameter is nullable because of JsonAdapter's signature, but null input is rejected
        // here. Callers must wrap the adapter with nullSafe to write a null item.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including the four nullable ones, in the same order as the options
        // table. A null property is handed to the adapter as null, and whether that key then
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("disp_order")
        stringAdapter.toJson(writer, value.displayOrder)
        writer.name("element_order")
        stringAdapter.toJson(writer, value.elementOrder)
        writer.name("shoulder_title")
        nullableStringAdapter.toJson(writer, value.shoulderTitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("link_url")
        nullableStringAdapter.toJson(writer, value.linkUrl)
        writer.name("tpl_type")
        nullableStringAdapter.toJson(writer, value.tplType)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("multi_id")
        stringAdapter.toJson(writer, value.multiId)
        writer.name("search_sort_type")
        stringAdapter.toJson(writer, value.searchSortType)
        writer.name("app_url_type")
        stringAdapter.toJson(writer, value.appUrlType)
        writer.name("app_url_query")
        stringAdapter.toJson(writer, value.appUrlQuery)
        writer.name("sales_type")
        stringAdapter.toJson(writer, value.salesType)
        writer.name("page_type")
        stringAdapter.toJson(writer, value.pageType)
        writer.name("random_flag")
        stringAdapter.toJson(writer, value.randomFlag)
        writer.name("login_display_type")
        stringAdapter.toJson(writer, value.loginDisplayType)
        writer.name("element_list")
        // The list adapter writes each element through the ChannelUnitElementItem adapter, and an
        // empty list becomes an empty JSON array.
        listOfChannelUnitElementItemAdapter.toJson(writer, value.elementList)
        writer.endObject()
    }
}
