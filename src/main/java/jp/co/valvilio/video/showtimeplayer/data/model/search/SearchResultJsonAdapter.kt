/*
 * Reads and writes SearchResult as JSON through Moshi, handing each field to a nested adapter for
 * strings, the content list or the facet. fromJson fills locals per key and tracks the five
 * constructor fields in mask0 and description's presence in mask1. It then constructs the object
 * and assigns the inherited description and code afterwards, because they are not constructor
 * parameters. toJson writes all seven keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResult>() {
  /**
   * Key order sets the index that selectName returns: 0 to 4 are constructor fields, and 5 and 6
   * are the inherited description and code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offset", "count", "max_count", "content_list", "facet", "description", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "offset")

  private val listOfSearchContentListItemAdapter: JsonAdapter<List<SearchContentListItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchContentListItem::class.java),
      emptySet(), "contentList")

  private val searchFacetAdapter: JsonAdapter<SearchFacet> = moshi.adapter(SearchFacet::class.java,
      emptySet(), "facet")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  @Volatile
  private var constructorRef: Constructor<SearchResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SearchResult)"

  override fun fromJson(reader: JsonReader): SearchResult {
    var offset: String? = null
    var count: String? = null
    var maxCount: String? = null
    var contentList: List<SearchContentListItem>? = null
    var facet: SearchFacet? = null
    var description: String? = null
    var code: String? = null
    // mask0 starts with all bits set, and each constructor field clears its own bit; mask1 starts
    // clear and gains bit 0 only when the description key appears, even with a null value.
    var mask0 = -1
    var mask1 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val offsetValue = stringAdapter.fromJson(reader)
          offset = offsetValue ?: throw Util.unexpectedNull("offset", "offset", reader)

          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          val countValue = stringAdapter.fromJson(reader)
          count = countValue ?: throw Util.unexpectedNull("count", "count", reader)

          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          val maxCountValue = stringAdapter.fromJson(reader)
          maxCount = maxCountValue ?: throw Util.unexpectedNull("maxCount", "max_count", reader)

          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          val contentListValue = listOfSearchContentListItemAdapter.fromJson(reader)
          contentList = contentListValue ?: throw Util.unexpectedNull("contentList",
              "content_list", reader)

          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          val facetValue = searchFacetAdapter.fromJson(reader)
          facet = facetValue ?: throw Util.unexpectedNull("facet", "facet", reader)

          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          // Recording presence separately lets an explicit null overwrite description, while an
          // absent key leaves the inherited value alone.
          mask1 = mask1 or (1 shl 0)
        }
        6 -> {
          // code needs no mask bit: a JSON null throws, so the local stays null only when the key
          // is absent.
          val codeValue = stringAdapter.fromJson(reader)
          code = codeValue ?: throw Util.unexpectedNull("code", "code", reader)

        }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared. Example: with only offset and count present,
    // mask0 is 0xfffffffc, so the defaults constructor runs and fills maxCount, contentList and
    // facet with their declared defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters are present
      val result = SearchResult(
          offset = offset as String,
          count = count as String,
          maxCount = maxCount as String,
          contentList = contentList as List<SearchContentListItem>,
          facet = facet as SearchFacet
      )
      // Inherited properties are applied after construction
      if (mask1 and (1 shl 0) != 0) {
        result.description = description
      }
      // An absent code key keeps whatever value the base class gave.
      result.code = code ?: result.code
      result
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SearchResult> = this.constructorRef ?:
          SearchResult::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, List::class.java, SearchFacet::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // Null locals for missing fields are passed as placeholders, and the set mask bits make the
      // constructor ignore them.
      val localInstance = localConstructor.newInstance(
          offset,
          count,
          maxCount,
          contentList,
          facet,
          mask0,
          null
      )
      // Inherited properties are applied after construction
      if (mask1 and (1 shl 0) != 0) {
        localInstance.description = description
      }
      localInstance.code = code ?: localInstance.code
      localInstance
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchResult?) {
    // Null values are refused, so callers writing optional results must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offset")
    stringAdapter.toJson(writer, value.offset)
    writer.name("count")
    stringAdapter.toJson(writer, value.count)
    writer.name("max_count")
    stringAdapter.toJson(writer, value.maxCount)
    writer.name("content_list")
    listOfSearchContentListItemAdapter.toJson(writer, value.contentList)
    writer.name("facet")
    searchFacetAdapter.toJson(writer, value.facet)
    writer.name("description")
    // With a null description, the writer's serializeNulls setting decides whether the key appears
    // at all.
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
