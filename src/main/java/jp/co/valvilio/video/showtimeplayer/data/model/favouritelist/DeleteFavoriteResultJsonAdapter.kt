/*
 * Moshi adapter that maps a JSON object to DeleteFavoriteResult and back using only the "code"
 * key. fromJson matches names against a one-entry options table, keeps the last string seen for
 * code and skips every other name and value; toJson writes a single code field.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.favouritelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteFavoriteResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeleteFavoriteResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(${"DeleteFavoriteResult"})"

  override fun fromJson(reader: JsonReader): DeleteFavoriteResult {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for code raises an error instead of being stored.
        0 -> code = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = DeleteFavoriteResult()
    // If code never appeared, the value the constructor set is kept, so {} yields a result with
    // its default code.
    result.code = code ?: result.code
    return result
  }

  override fun toJson(writer: JsonWriter, `value`: DeleteFavoriteResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
