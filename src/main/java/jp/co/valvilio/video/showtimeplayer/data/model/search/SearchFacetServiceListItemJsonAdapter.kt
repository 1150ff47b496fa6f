/*
 * Reads and writes SearchFacetServiceListItem as a JSON object keyed "id", "name" and "count".
 * fromJson records in a bitmask which keys arrived. It calls the plain constructor when all three
 * did, and otherwise calls the reflective default-argument constructor, cached in constructorRef,
 * so missing keys take the class defaults. toJson always writes all three keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SearchFacetServiceListItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchFacetServiceListItem>() {
  /**
   * Index order here (id 0, name 1, count 2) must match the when branches and the mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<SearchFacetServiceListItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SearchFacetServiceListItem)"

  @Suppress("ASSIGNED_VALUE_IS_NEVER_READ")
  public override fun fromJson(reader: JsonReader): SearchFacetServiceListItem {
    var id: String? = null
    var name: String? = null
    // Starts at 0, not null, because even when the key is absent this value is passed through
    // reflection to a primitive int parameter.
    var count: Int? = 0
    // All bits start set; each branch clears its own bit (id 1, name 2, count 4) to mark that
    // value as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          // A JSON null here throws instead of falling back to a default; a repeated key just
          // overwrites the earlier value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Only -1 with bits 1, 2 and 4 cleared equals -8. Example: a body with id and name alone
    // leaves -4, so count is defaulted via reflection.
    if (mask0 == -8) {
      // Non-transient properties are set, so we can avoid reflection
	  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return SearchFacetServiceListItem(
        id = id as String,
        name = name as String,
        count = count as Int
      )
    }

    val localConstructorRef = constructorRef
    val constructor: Constructor<SearchFacetServiceListItem> = if (localConstructorRef == null) {
      @Suppress("UNCHECKED_CAST")
      (SearchFacetServiceListItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
        constructorRef = it
      }
    } else {
      localConstructorRef
    }

	// Mask bits still set tell the constructor to use defaults; the nulls passed in those slots
	// and the final marker argument are not used as values.
	@Suppress("USELESS_CAST")
    return constructor.newInstance(
      id,
      name,
      count,
      mask0,
      null
    ) as SearchFacetServiceListItem
  }

  public override fun toJson(writer: JsonWriter, value: SearchFacetServiceListItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
