/*
 * Converts Description to and from a JSON object with Moshi, matching item and message by name and
 * skipping unknown keys. Both fields are nullable, so a missing key and an explicit JSON null both
 * yield null instead of an error. toJson writes both names every time.
 */
package jp.co.valvilio.video.showtimeplayer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class DescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Description>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item",
      "message")

  /**
   * This one adapter serves both item and message and passes a JSON null through as a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "item")

  override fun toString(): String = "GeneratedJsonAdapter(Description)"

  override fun fromJson(reader: JsonReader): Description {
    reader.beginObject()
    var item: String? = null
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> item = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Description(
        item = item,
        message = message
    )
  }

  /**
   * Rejects a null Description itself, though its fields may be null.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Description?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    nullableStringAdapter.toJson(writer, value.item)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
