/*
 * Reads and writes LiveChatUnblockUserResult as a JSON object whose only recognised key is code;
 * reading skips every other key. The result is built with no arguments and code is assigned
 * afterwards. An absent key therefore keeps the ResultBase default, while an explicit null throws.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LiveChatUnblockUserResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveChatUnblockUserResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(LiveChatUnblockUserResult)"

  override fun fromJson(reader: JsonReader): LiveChatUnblockUserResult {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveChatUnblockUserResult().apply {
      // Example: {"code":"0","x":true} sets code to "0" and ignores x, while {} leaves code at its
      // initial value.
      this.code = code ?: this.code
    }
  }

  /**
   * Writes a single key, code, and rejects a null value outright.
   */
  override fun toJson(writer: JsonWriter, value: LiveChatUnblockUserResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
