/*
 * Converts Bitrate to and from a JSON object with Moshi, using the keys format, bandwidth, size
 * and url. fromJson accepts the keys in any order and matches them against a prebuilt name table.
 * It keeps the zero or empty defaults for missing keys and rejects explicit nulls. toJson writes
 * all four keys, always in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BitrateJsonAdapter(moshi: Moshi) : JsonAdapter<Bitrate>() {
  /**
   * The order of these names sets the indices that selectName returns in fromJson, so reordering
   * them breaks the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("format",
      "bandwidth",
      "size",
      "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "format")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String = "GeneratedJsonAdapter(Bitrate)"

  override fun fromJson(reader: JsonReader): Bitrate {
    reader.beginObject()
    var format: Int? = 0
    var bandwidth: Int? = 0
    var size: Long? = 0L
    var url: String? = ""
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // A JSON null for any key throws, unlike an absent key, which leaves the default in place.
      0 -> format = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format",
            reader)
      1 -> bandwidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bandwidth", "bandwidth",
            reader)
      2 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
      3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys fall back to their initial values; for example {"url":"a"} yields format 0,
    // bandwidth 0 and size 0.
    return Bitrate(
        format = format ?: 0,
        bandwidth = bandwidth ?: 0,
        size = size ?: 0,
        url = url ?: ""
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Bitrate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("format")
    intAdapter.toJson(writer, value.format)
    writer.name("bandwidth")
    intAdapter.toJson(writer, value.bandwidth)
    writer.name("size")
    longAdapter.toJson(writer, value.size)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
