/*
 * Parses and writes UnextSubGenreResponse JSON for Moshi, using the UnextGenreResult adapter for
 * "result" and one shared String adapter for code, serverTime and status. Parsing collects the
 * four values while looping over keys, then requires "result" to build the object and lays the
 * strings on top of its existing values. Writing mirrors this, with all four keys in a fixed
 * order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextGenreResult
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UnextSubGenreResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnextSubGenreResponse>() {
  /**
   * The order here fixes the indices 0 to 3 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val unextGenreResultAdapter: JsonAdapter<UnextGenreResult> =
      moshi.adapter(UnextGenreResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): UnextSubGenreResponse {
    reader.beginObject()
    var result: UnextGenreResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          result = unextGenreResultAdapter.fromJson(reader) ?: throw unexpectedNull("result",
              "result", reader)
        // A repeated key is read again and the later value wins, since each branch simply
        // reassigns its variable.
        1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime",
            "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnextSubGenreResponse(
        result ?: throw missingProperty("result", "result", reader)
    ).apply {
      // For example, JSON without "code" leaves code as the new object already had it, not null.
      this.code= code ?: this.code
      this.serverTime= serverTime ?: this.serverTime
      this.status= status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value: UnextSubGenreResponse?) {
    // A null response is rejected outright; wrap the adapter in nullSafe() to write JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // The genre result comes through the public getter because the field itself is private.
    unextGenreResultAdapter.toJson(writer, value.getGenreResult())
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UnextSubGenreResponse").append(')') }
}
