/*
 * Reads and writes DeleteAccessTokenResult JSON, whose only mapped key is the inherited code.
 * fromJson scans the object, keeps the last code seen, skips every other name and value, and then
 * assigns code onto a new instance. toJson emits only the code key.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PrivatePropertyName")
class DeleteAccessTokenResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteAccessTokenResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteAccessTokenResult)"

  override fun fromJson(reader: JsonReader): DeleteAccessTokenResult {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails with JsonDataException, while an absent key leaves the local null.
        0 -> code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The class takes no constructor arguments, so code is set after creation; the elvis keeps
    // ResultBase's starting value when the key was missing.
    return DeleteAccessTokenResult()
        .also { result ->
          result.code = code ?: result.code
        }
  }

  override fun toJson(writer: JsonWriter, value: DeleteAccessTokenResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
