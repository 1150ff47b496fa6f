/*
 * Reads and writes LiveChatPollingInfoResponse as a JSON object with the keys "result", "code",
 * "serverTime" and "status". fromJson gathers each known value into a nullable local and skips
 * unknown keys. After endObject it builds the response around the required result and assigns the
 * three optional strings only when they were read. toJson emits the same four keys, taking the
 * result from pollingResult.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatPollingInfoResult

import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class LiveChatPollingInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatPollingInfoResponse>() {
  /**
   * selectName matches against this table: 0 is result, 1 is code, 2 is serverTime, 3 is status,
   * and -1 is unmatched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code",
    "serverTime", "status")
  private val liveChatPollingInfoResultAdapter: JsonAdapter<LiveChatPollingInfoResult> =
      moshi.adapter(LiveChatPollingInfoResult::class.java, emptySet(), "result")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): LiveChatPollingInfoResponse {
    var result: LiveChatPollingInfoResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit null for any known key throws immediately. Only a key that is missing
          // altogether falls back to a default.
          result = this.liveChatPollingInfoResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        }
        1 -> {
          code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        2 -> {
          serverTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
        }
        3 -> {
          status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        -1 -> {
          // Unmatched keys are skipped entirely, name first and then value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The response cannot exist without a result. An object such as {"code":"0"} reaches this line
    // and throws a missing-property error.
    val response = LiveChatPollingInfoResponse(
        result ?: throw Util.missingProperty("result", "result", reader)
    )
    // Absent optional fields keep the defaults from ResponseBase.
    response.code = code ?: response.code
    response.serverTime = serverTime ?: response.serverTime
    response.status = status ?: response.status
    return response
  }

  override fun toJson(writer: JsonWriter, value_: LiveChatPollingInfoResponse?) {
    // Null input throws a NullPointerException, and its message points the caller to nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    this.liveChatPollingInfoResultAdapter.toJson(writer, value_.pollingResult)
    writer.name("code")
    this.stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    this.stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    this.stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(LiveChatPollingInfoResponse)"
  }
}
