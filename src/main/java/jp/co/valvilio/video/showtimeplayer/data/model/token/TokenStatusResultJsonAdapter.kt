/*
 * Maps TokenStatusResult to and from a JSON object holding just code. fromJson consumes the whole
 * object, skipping any unrecognised names with their values, then sets code on a fresh instance.
 * toJson writes the single key back.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PrivatePropertyName")
class TokenStatusResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenStatusResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(TokenStatusResult)"

  override fun fromJson(reader: JsonReader): TokenStatusResult {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Rejecting null here means {"code": null} throws, whereas {} reaches the return with the
        // local still null.
        0 -> code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped to keep the reader aligned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If code never arrived, the elvis leaves the value ResultBase starts with untouched.
    return TokenStatusResult().also { result ->
      result.code = code ?: result.code
    }
  }

  override fun toJson(writer: JsonWriter, value: TokenStatusResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
