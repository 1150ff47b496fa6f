/*
 * Reads and writes ReviewResult as a JSON object with the keys description and code. ReviewResult
 * has no constructor parameters, so fromJson creates it with the no-argument constructor and then
 * assigns only the fields it found. Absent keys therefore keep the instance's initial values.
 * toJson writes both keys in the same order every time.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jp.co.valvilio.video.showtimeplayer.data.model.Description

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ReviewResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewResult>() {

  /**
   * Indexes 0 and 1 map to the when branches in fromJson, so reordering these names would route
   * values to the wrong adapter.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("description", "code")

  private val nullableListOfDescriptionAdapter: JsonAdapter<List<Description>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Description::class.java), emptySet(),
      "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(ReviewResult)"

  override fun fromJson(reader: JsonReader): ReviewResult {
    reader.beginObject()
    var description: List<Description>? = null
    var code: String? = null
    // Separates an explicit JSON null for description from an absent key, because null is assigned
    // only when the key appeared.
    var descriptionSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableListOfDescriptionAdapter.fromJson(reader)
          descriptionSet = true
        }
        // Unlike description, a JSON null for code throws.
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReviewResult().apply {
      if (descriptionSet) {
        this.description = description
      }
      // If code was absent, the instance keeps its initial value.
      this.code = code ?: this.code
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReviewResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    // description may be null here, which the nullable list adapter accepts.
    nullableListOfDescriptionAdapter.toJson(writer, value_.description)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
