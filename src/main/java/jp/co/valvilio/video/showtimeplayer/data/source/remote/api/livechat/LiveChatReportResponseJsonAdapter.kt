/*
 * Converts LiveChatReportResponse to and from a JSON object holding "result", "code", "serverTime"
 * and "status". Parsing collects the values first and builds the object only after the closing
 * brace, because the constructor needs the result. The three strings are then set only where the
 * JSON supplied them. Writing always outputs all four keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatReportResult

import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class LiveChatReportResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatReportResponse>() {
  /**
   * Indexes from selectName follow this order: 0 result, 1 code, 2 serverTime, 3 status. Any other
   * name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code",
    "serverTime", "status")
  private val liveChatReportResultAdapter: JsonAdapter<LiveChatReportResult> =
      moshi.adapter(LiveChatReportResult::class.java, emptySet(), "result")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): LiveChatReportResponse {
    var result: LiveChatReportResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // JSON null in a known field is an error. A duplicate key keeps its last value.
          result = this.liveChatReportResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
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
          // Skipping both parts of an unknown key lets the loop continue with the next known key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws a missing-property error when the object had no "result" key, since that is the only
    // constructor argument.
    val response = LiveChatReportResponse(
        result ?: throw Util.missingProperty("result", "result", reader)
    )
    // Absent optional fields keep the defaults from ResponseBase.
    response.code = code ?: response.code
    response.serverTime = serverTime ?: response.serverTime
    response.status = status ?: response.status
    return response
  }

  override fun toJson(writer: JsonWriter, value_: LiveChatReportResponse?) {
    // Rejects a null value; callers needing null output must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    this.liveChatReportResultAdapter.toJson(writer, value_.reportResult)
    writer.name("code")
    this.stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    this.stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    this.stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(LiveChatReportResponse)"
  }
}
