/*
 * Reads a SearchSvodFacetServiceListItem from a JSON object with keys id, name and count, and
 * writes one back with all three keys always present. While reading, mask0 records which keys were
 * absent, and the item is built through Kotlin's default-arguments constructor, which gives each
 * absent field its declared default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchSvodFacetServiceListItemJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSvodFacetServiceListItem>() {
  /**
   * The position of each name is the branch number selectName returns below, so this order must
   * match the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<SearchSvodFacetServiceListItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SearchSvodFacetServiceListItem)"

  override fun fromJson(reader: JsonReader): SearchSvodFacetServiceListItem {
    var id: String? = null
    var name: String? = null
    var count: Int? = 0
    // Bit 0 is id, bit 1 name, bit 2 count, and a bit left set means that key was absent. Example:
    // {"id":"a","count":3} clears bits 0 and 2, leaving mask0 = -6, so only name takes its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a known key throws rather than falling back to the default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looked up once and kept in constructorRef; the parameters are the three fields, the mask as
    // an int and the marker, which is passed as null.
    val localConstructor: Constructor<SearchSvodFacetServiceListItem> = this.constructorRef ?: SearchSvodFacetServiceListItem::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    val result = localConstructor.newInstance(
        id, name, count, mask0, null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SearchSvodFacetServiceListItem?) {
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
