/*
 * Converts PlayInfoResponse to and from JSON, reading result through the PlayInfo adapter and
 * three string fields through one String adapter. Only result goes into the constructor. code,
 * serverTime and status are assigned afterwards, and only when their keys were present.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
class PlayInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlayInfoResponse>() {
  /**
   * Key order must match the when branches below: 0 result, 1 code, 2 serverTime, 3 status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val playInfoAdapter: JsonAdapter<PlayInfo> = moshi.adapter(PlayInfo::class.java,
      emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PlayInfoResponse").append(')') }

  /**
   * Unknown keys are skipped and a repeated key keeps its last value; an explicit null for any
   * known key throws.
   */
  override fun fromJson(reader: JsonReader): PlayInfoResponse {
    var result: PlayInfo? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> result = playInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serverTime", "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
      }
    }
    reader.endObject()
    // A missing result fails with missingProperty, which is distinct from the unexpectedNull
    // raised when result is present but null.
    return PlayInfoResponse(result ?: throw Util.missingProperty("result", "result", reader)).also {
        // For any of the three keys absent from the input, the object keeps its own value.
        it.code = code ?: it.code
        it.serverTime = serverTime ?: it.serverTime
        it.status = status ?: it.status }
  }

  /**
   * All four keys are always written in this order; a null response must be wrapped with
   * nullSafe() instead.
   */
  override fun toJson(writer: JsonWriter, value: PlayInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    playInfoAdapter.toJson(writer, value.result)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
