/*
 * Reads and writes SearchFacetSubGenreListItem as a JSON object with keys "id", "name" and
 * "count". While reading, a bitmask tracks which keys were seen. When all three are present, the
 * data class constructor is called directly. Otherwise a reflectively found default-argument
 * constructor, cached in constructorRef, fills the gaps with empty strings or 0. toJson emits
 * every key in the same fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SearchFacetSubGenreListItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchFacetSubGenreListItem>() {
  /**
   * selectName returns positions in this list (id 0, name 1, count 2), which the when branches and
   * mask bits depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<SearchFacetSubGenreListItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SearchFacetSubGenreListItem)"

  @Suppress("ASSIGNED_VALUE_IS_NEVER_READ")
  public override fun fromJson(reader: JsonReader): SearchFacetSubGenreListItem {
    var id: String? = null
    var name: String? = null
    // Begins at 0 so that a missing count can still be handed to the primitive int slot of the
    // reflective constructor without failing.
    var count: Int? = 0
    // Every bit starts set, meaning all values are missing; reading id, name or count clears bit
    // 1, 2 or 4 respectively.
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
          // An explicit JSON null throws via Util.unexpectedNull rather than using the "" default;
          // duplicate keys keep the last value.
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
    // Equals -8 only when all three bits were cleared. Example: {"count": 3} leaves -5, so id and
    // name become empty strings on the reflective path.
    if (mask0 == -8) {
      // Non-transient properties are set, so we can avoid reflection
	  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return SearchFacetSubGenreListItem(
        id = id as String,
        name = name as String,
        count = count as Int
      )
    }

    val localConstructorRef = constructorRef
    val constructor: Constructor<SearchFacetSubGenreListItem> = if (localConstructorRef == null) {
      @Suppress("UNCHECKED_CAST")
      (SearchFacetSubGenreListItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
        constructorRef = it
      }
    } else {
      localConstructorRef
    }

	// Each parameter whose mask bit is still set is replaced by its declared default; the trailing
	// null fills the marker slot.
	@Suppress("USELESS_CAST")
    return constructor.newInstance(
      id,
      name,
      count,
      mask0,
      null
    ) as SearchFacetSubGenreListItem
  }

  public override fun toJson(writer: JsonWriter, value: SearchFacetSubGenreListItem?) {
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
