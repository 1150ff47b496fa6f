/*
 * Serialises GetPlayHistoryListResponse for Moshi, handing the result object to the
 * PlayHistoryResult adapter and the three string keys to a shared string adapter. fromJson makes
 * one pass over the object and collects values into locals before building the response. This is
 * needed because result must go to the constructor, while the other fields are set afterwards.
 * toJson writes all four keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryResult
import java.util.Objects

class GetPlayHistoryListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {
  /**
   * The order matters, because selectName returns the position here and the when branches below
   * decode it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result",
      "code",
      "serverTime",
      "status")

  private val playHistoryResultAdapter: JsonAdapter<PlayHistoryResult> =
      moshi.adapter(PlayHistoryResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "code")

  override fun fromJson(reader: JsonReader): Any {
    var result: PlayHistoryResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> result = playHistoryResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serverTime", "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name, so the next hasNext
          // check sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"result":{...}} with nothing else, code, serverTime and status stay at the object's
    // existing values. Without result, missingProperty throws.
    return GetPlayHistoryListResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    ).apply {
      this.code = code ?: this.code
      this.serverTime = serverTime ?: this.serverTime
      this.status = status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    // Passing null throws, and the cast fails if value_ is not a GetPlayHistoryListResponse.
    val value = Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
      as GetPlayHistoryListResponse
    writer.beginObject()
    writer.name("result")
    playHistoryResultAdapter.toJson(writer, value.result)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetPlayHistoryListResponse").append(')') }
}
