/*
 * Converts ContentBitrate to and from a JSON object with Moshi. Each of the three known keys
 * clears one mask bit when read, and JSON null throws. Missing keys are filled from the declared
 * defaults through a cached reflective constructor.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentBitrateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentBitrate>() {
  /**
   * The index order here decides the when branches: 0 is filter_name, 1 is filter_disp_name and 2
   * is value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filter_name",
      "filter_disp_name", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filterName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<ContentBitrate>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContentBitrate)"

  override fun fromJson(reader: JsonReader): ContentBitrate? {
    var filterName: String? = null
    var filterDisplayName: String? = null
    // Seeded with 0 because value maps to a primitive Int parameter, which reflection cannot pass
    // null into.
    var value__: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys and their values are discarded.
          reader.skipValue()
          continue
        }
        0 -> {
          filterName = stringAdapter.fromJson(reader)
          if (filterName == null) {
            throw Util.unexpectedNull("filterName", "filter_name", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          filterDisplayName = stringAdapter.fromJson(reader)
          if (filterDisplayName == null) {
            throw Util.unexpectedNull("filterDisplayName", "filter_disp_name", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          value__ = intAdapter.fromJson(reader)
          if (value__ == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 has only the low three bits clear. If value is missing, mask0 ends as 0xFFFFFFFC
    // with bit 2 still set, so value takes its default of 0.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are provided, evoke the constructor directly.
      return ContentBitrate(
          filterName = filterName as String,
          filterDisplayName = filterDisplayName as String,
          value = value__!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<ContentBitrate> = this.constructorRef ?:
        ContentBitrate::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing arguments are the mask and the null marker, and each set bit selects a declared
    // default.
    return localConstructor.newInstance(
        filterName,
        filterDisplayName,
        value__,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentBitrate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, in a fixed order.
    writer.beginObject()
    writer.name("filter_name")
    stringAdapter.toJson(writer, value_.filterName)
    writer.name("filter_disp_name")
    stringAdapter.toJson(writer, value_.filterDisplayName)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
