/*
 * Converts between JSON objects and UnextSakuhinDetailResponse for Moshi. fromJson walks the
 * object key by key, hands "result" to the UnextSakuhinDetailResult adapter and the three string
 * keys to one shared String adapter, then builds the response. toJson writes the same four keys
 * back in a fixed order. A null value or a missing "result" fails with an exception instead of
 * producing a partial object.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSakuhinDetailResult
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UnextSakuhinDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnextSakuhinDetailResponse>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the 0 to 3
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val unextSakuhinDetailResultAdapter: JsonAdapter<UnextSakuhinDetailResult> =
      moshi.adapter(UnextSakuhinDetailResult::class.java, emptySet(), "result")

  /**
   * This one String adapter serves code, serverTime and status alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): UnextSakuhinDetailResponse {
    reader.beginObject()
    var result: UnextSakuhinDetailResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          result = unextSakuhinDetailResultAdapter.fromJson(reader) ?: throw unexpectedNull(
              "result", "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime",
            "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned, so keys not in options
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only "result" is required, so a body holding just {"result":{...}} still parses. Absent
    // string keys keep whatever the new object already holds, because each ?: falls back to the
    // object's own code, serverTime or status.
    return UnextSakuhinDetailResponse(
        result ?: throw missingProperty("result", "result", reader)
    ).apply {
      this.code= code ?: this.code
      this.serverTime= serverTime ?: this.serverTime
      this.status= status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value: UnextSakuhinDetailResponse?) {
    // Writing null is refused; callers that want null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    unextSakuhinDetailResultAdapter.toJson(writer, value.sakuhinDetailResult)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UnextSakuhinDetailResponse").append(')') }
}
