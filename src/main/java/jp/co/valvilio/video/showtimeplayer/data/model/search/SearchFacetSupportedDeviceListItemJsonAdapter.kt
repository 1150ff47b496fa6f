/*
 * Converts SearchFacetSupportedDeviceListItem to and from a JSON object with keys "name", "count"
 * and "type". fromJson clears one mask bit per key it reads. With all three present it builds the
 * object directly. Otherwise it invokes the default-argument constructor found once by reflection
 * and kept in constructorRef, so absent keys become "" or 0. toJson writes the three keys in the
 * order name, count, type.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SearchFacetSupportedDeviceListItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchFacetSupportedDeviceListItem>() {
  /**
   * Positions here (name 0, count 1, type 2) drive the when branches; the String adapter below
   * serves both name and type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "count", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<SearchFacetSupportedDeviceListItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SearchFacetSupportedDeviceListItem)"

  @Suppress("ASSIGNED_VALUE_IS_NEVER_READ")
  public override fun fromJson(reader: JsonReader): SearchFacetSupportedDeviceListItem {
    var name: String? = null
    // Kept non-null at 0 because an absent count is still passed reflectively into a primitive int
    // parameter.
    var count: Int? = 0
    var type: String? = null
    // All bits set at start; name clears bit 1, count bit 2 and type bit 4.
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
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A null "type" value is rejected with an exception instead of defaulting to ""; a
          // repeated key overwrites.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1, 2 and 4 cleared is -8. Example: name and type without count leave -6, so
    // count defaults to 0 through reflection.
    if (mask0 == -8) {
      // Non-transient properties are set, so we can avoid reflection
	  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return SearchFacetSupportedDeviceListItem(
        name = name as String,
        count = count as Int,
        type = type as String
      )
    }

    val localConstructorRef = constructorRef
    // Parameter list is name, count, type, then the int mask and the marker class; if it does not
    // match the class's constructor, this throws NoSuchMethodException.
    val constructor: Constructor<SearchFacetSupportedDeviceListItem> = if (localConstructorRef ==
        null) {
      @Suppress("UNCHECKED_CAST")
      (SearchFacetSupportedDeviceListItem::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
        constructorRef = it
      }
    } else {
      localConstructorRef
    }

	// Slots whose mask bit remains set get their declared defaults, so the null name or type
	// passed for a missing key is never used as a value.
	@Suppress("USELESS_CAST")
    return constructor.newInstance(
      name,
      count,
      type,
      mask0,
      null
    ) as SearchFacetSupportedDeviceListItem
  }

  public override fun toJson(writer: JsonWriter, value: SearchFacetSupportedDeviceListItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
