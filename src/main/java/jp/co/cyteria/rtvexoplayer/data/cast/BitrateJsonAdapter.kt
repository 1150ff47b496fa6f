/*
 * Reads and writes Bitrate as a JSON object with two required string keys. fromJson matches keys
 * by index against options, so their order there must follow the when branches. Unknown keys are
 * skipped, and a repeated key keeps its last value. A null value or a missing key raises an error
 * naming both the property and its JSON key.
 */
package jp.co.cyteria.rtvexoplayer.data.cast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BitrateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Bitrate>() {

  private val options: JsonReader.Options = JsonReader.Options.of("filter_name",
      "filter_disp_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filterName")

  override fun toString(): String = "GeneratedJsonAdapter(Bitrate)"

  override fun fromJson(reader: JsonReader): Bitrate {
    var filterName: String? = null
    var filterDisplayName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> filterName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "filterName", "filter_name", reader)
        1 -> filterDisplayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "filterDisplayName", "filter_disp_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is read, so an object lacking both keys is
    // reported for filter_name first.
    return Bitrate(
        filterName = filterName ?: throw Util.missingProperty("filterName", "filter_name",
            reader),
        filterDisplayName = filterDisplayName ?: throw Util.missingProperty(
            "filterDisplayName", "filter_disp_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Bitrate?) {
    // A null Bitrate cannot be written here; callers must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter_name")
    stringAdapter.toJson(writer, value.filterName)
    writer.name("filter_disp_name")
    stringAdapter.toJson(writer, value.filterDisplayName)
    writer.endObject()
  }
}
