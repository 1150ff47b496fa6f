/*
 * Converts SearchSvodResult to and from JSON with seven keys: five map to constructor parameters
 * and two, "description" and "code", to properties set after construction. fromJson clears one
 * mask bit per constructor key read, and keeps description and code in locals. After the object
 * closes it builds the result either directly, when all five constructor keys appeared, or through
 * a cached reflective constructor that fills defaults for the missing ones. Both paths then apply
 * description and code the same way. toJson writes all seven keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

class SearchSvodResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSvodResult>() {


    /**
     * selectName indices 0 to 6 follow this order; 5 and 6 are the keys that are not constructor
     * parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offset", "count", "max_count", "content_list",
        "facet", "description", "code"
    )
    /**
     * Shared by offset, count, max_count and code, all of which reject null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "offset")
    private val listOfSearchSvodContentListItemAdapter: JsonAdapter<List<SearchSvodContentListItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SearchSvodContentListItem::class.java), emptySet(),
        "contentList"
    )
    private val searchSvodFacetAdapter: JsonAdapter<SearchSvodFacet> = moshi.adapter(SearchSvodFacet::class.java, emptySet(), "facet")
    /**
     * The only nullable adapter, so "description" is the one key that may carry a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = "GeneratedJsonAdapter(SearchSvodResult)"

    override fun fromJson(reader: JsonReader): SearchSvodResult {
        var offset: String? = null
        var count: String? = null
        var maxCount: String? = null
        var contentList: List<SearchSvodContentListItem>? = null
        var facet: SearchSvodFacet? = null
        // Holds the "description" value until it is copied onto the built object.
        var message: String? = null
        // Set when "description" appears, even with a null value
        var descriptionSet = false
        // Kept outside the mask because code is not a constructor parameter.
        var code: String? = null
        // Each cleared bit marks a constructor property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    offset = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("offset", "offset", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    count =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 1.shl(1).inv()
                }
                2 -> {
                    maxCount = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("maxCount", "max_count", reader)
                    mask0 = mask0 and 1.shl(2).inv()
                }
                3 -> {
                    contentList = listOfSearchSvodContentListItemAdapter.fromJson(reader)
                        ?: throw unexpectedNull("contentList", "content_list", reader)
                    mask0 = mask0 and 1.shl(3).inv()
                }
                4 -> {
                    facet =
                        searchSvodFacetAdapter.fromJson(reader) ?: throw unexpectedNull("facet", "facet", reader)
                    mask0 = mask0 and 1.shl(4).inv()
                }
                5 -> {
                    // A null here is stored, unlike the other keys, and descriptionSet still
                    // becomes true.
                    message = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                6 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is all bits set except bits 0 to 4, so all five constructor keys were read; JSON
        // lacking only "facet" gives -16 and takes the reflective path.
        if (mask0 == -32)
            return SearchSvodResult(
                offset = offset as String,
                count = count as String,
                maxCount = maxCount as String,
                contentList = contentList as List<SearchSvodContentListItem>,
                facet = facet as SearchSvodFacet).apply {
                // Setting description only when the key appeared keeps the inherited value when it
                // is absent, while an explicit null still overwrites it.
                if (descriptionSet) {
                    this.description = message
                }
                // An absent "code" keeps whatever value the object already has instead of null.
                this.code = code ?: this.code
            }
        else {
            @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog") val localConstructor: Constructor<SearchSvodResult> =
                this.constructorRef
                    ?: SearchSvodResult::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        SearchSvodFacet::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Missing parameters arrive as null, and their set bits in mask0 make the constructor
            // use defaults such as an empty list or SearchSvodFacet().
            return localConstructor.newInstance(
                offset,
                count,
                maxCount,
                contentList,
                facet,
                mask0,
                null
            ).apply {
                // Same post-construction step as the direct path, so both paths treat description
                // and code alike.
                if (descriptionSet) {
                    this.description = message
                }
                this.code = code ?: this.code
            }

        }
    }

    /**
     * Volatile makes a cached constructor visible across threads; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchSvodResult>? = null

    override fun toJson(writer: JsonWriter, searchSvodResult: SearchSvodResult?) {
        // Null results are rejected; callers needing nulls wrap the adapter with nullSafe().
        if (searchSvodResult == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        stringAdapter.toJson(writer, searchSvodResult.offset)
        writer.name("count")
        stringAdapter.toJson(writer, searchSvodResult.count)
        writer.name("max_count")
        stringAdapter.toJson(writer, searchSvodResult.maxCount)
        writer.name("content_list")
        listOfSearchSvodContentListItemAdapter.toJson(writer, searchSvodResult.contentList)
        writer.name("facet")
        searchSvodFacetAdapter.toJson(writer, searchSvodResult.facet)
        // Written through the nullable adapter, so a null description does not throw here.
        writer.name("description")
        nullableStringAdapter.toJson(writer, searchSvodResult.description)
        writer.name("code")
        stringAdapter.toJson(writer, searchSvodResult.code)
        writer.endObject()
    }
}
