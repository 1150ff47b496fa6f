/*
 * Reads and writes UnextPlayInfoResponse as JSON through Moshi. Parsing holds each known key in a
 * nullable local until the object ends. It then builds the response from the required result and
 * sets code, serverTime and status on the inherited fields. Writing emits result, code, serverTime
 * and status in that order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextPlayInfoResult

class UnextPlayInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UnextPlayInfoResponse>() {

  /**
   * selectName maps each incoming key to its position in this list, or to -1 when the key is not
   * listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val unextPlayInfoResultAdapter: JsonAdapter<UnextPlayInfoResult> =
      moshi.adapter(UnextPlayInfoResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(UnextPlayInfoResponse)"

  override fun fromJson(reader: JsonReader): UnextPlayInfoResponse {
    var result: UnextPlayInfoResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key raises an error instead of leaving the field
        // unset.
        0 -> result = unextPlayInfoResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
            "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys that are not listed are dropped together with their whole value, nested objects
          // included, so extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnextPlayInfoResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    ).apply {
      // The Elvis operator keeps the ResponseBase value when a key never appeared, so with
      // {"result":{...},"code":"0"} only code changes.
      this.code = code ?: this.code
      this.serverTime = serverTime ?: this.serverTime
      this.status = status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnextPlayInfoResponse?) {
    // Null is refused here, and callers must wrap the adapter in nullSafe() to accept it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    unextPlayInfoResultAdapter.toJson(writer, value_.playInfoResult)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
