/*
 * Reads and writes UnextSakuhinListResponse as JSON for Moshi. Parsing loops over the object's
 * keys, decoding "result" with the UnextSakuhinListResult adapter and code, serverTime and status
 * with a single String adapter. It then constructs the response from "result" and copies the
 * strings onto it. Writing emits all four keys in a fixed order and reads the private list through
 * getListResult.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSakuhinListResult
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UnextSakuhinListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnextSakuhinListResponse>() {
  /**
   * selectName answers with an index into this list, and the when branches in fromJson rely on it;
   * reordering the list would send values to the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val unextSakuhinListResultAdapter: JsonAdapter<UnextSakuhinListResult> =
      moshi.adapter(UnextSakuhinListResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): UnextSakuhinListResponse {
    reader.beginObject()
    var result: UnextSakuhinListResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key throws right away rather than being stored.
        0 ->
          result = unextSakuhinListResultAdapter.fromJson(reader) ?: throw unexpectedNull("result",
              "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime",
            "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped name and value together, so the next hasNext sees the
          // following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body with no "result" key throws missingProperty here. Absent strings leave the new
    // object's own code, serverTime and status untouched.
    return UnextSakuhinListResponse(
        result ?: throw missingProperty("result", "result", reader)
    ).apply {
      this.code= code ?: this.code
      this.serverTime= serverTime ?: this.serverTime
      this.status= status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value: UnextSakuhinListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    unextSakuhinListResultAdapter.toJson(writer, value.getListResult())
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UnextSakuhinListResponse").append(')') }
}
