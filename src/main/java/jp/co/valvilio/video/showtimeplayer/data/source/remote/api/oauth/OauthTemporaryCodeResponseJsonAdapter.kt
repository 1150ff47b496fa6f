/*
 * Reads and writes OauthTemporaryCodeResponse as JSON through Moshi. The four recognised keys are
 * matched by position in the options table. The nested result is parsed by its own adapter, and
 * the three text fields by one shared String adapter. The response object is built only after the
 * closing brace, from the required result. code, serverTime and status are then copied onto it
 * only when present.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.oauth.OauthTemporaryCodeResult
import com.squareup.moshi.internal.Util

class OauthTemporaryCodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OauthTemporaryCodeResponse>() {
  /**
   * selectName returns positions in this list, 0 for result through 3 for status, which the when
   * in fromJson depends on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val oauthTemporaryCodeResultAdapter: JsonAdapter<OauthTemporaryCodeResult> =
      moshi.adapter(OauthTemporaryCodeResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): OauthTemporaryCodeResponse {
    var result: OauthTemporaryCodeResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a null value throws immediately, while an absent key leaves the local
        // at null for the fallback below.
        0 -> result = oauthTemporaryCodeResultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("serverTime", "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing result aborts with missingProperty even if every other key was read.
    return OauthTemporaryCodeResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    ).apply {
          // For example, {"result":{...},"code":"0"} sets code to "0" and keeps the constructed
          // serverTime and status.
          this.code = code ?: this.code
          this.serverTime = serverTime ?: this.serverTime
          this.status = status ?: this.status
        }
  }

  override fun toJson(writer: JsonWriter, value: OauthTemporaryCodeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order fromJson accepts, so output read back through
    // fromJson yields the same fields.
    writer.beginObject()
    writer.name("result")
    oauthTemporaryCodeResultAdapter.toJson(writer, value.result)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OauthTemporaryCodeResponse)"
}
