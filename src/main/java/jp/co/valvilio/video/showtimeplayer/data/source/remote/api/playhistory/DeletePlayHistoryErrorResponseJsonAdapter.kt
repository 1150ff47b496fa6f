/*
 * Converts between JSON objects and DeletePlayHistoryErrorResponse with Moshi, reading the four
 * top-level keys result, code, serverTime and status. fromJson walks the object once, matches each
 * name against options by index and passes each value to the nested result adapter or the string
 * adapter. toJson writes the same four keys back in a fixed order. The adapter is typed as Any, so
 * parsed values reach callers untyped; the getErrorResponse extension narrows them with a safe
 * cast.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.DeletePlayHistoryResult
import java.util.Objects

class DeletePlayHistoryErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {
  /**
   * The position of each name in this list is what selectName returns: result 0, code 1,
   * serverTime 2, status 3. Names not in the list yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result",
      "code",
      "serverTime",
      "status")

  private val deletePlayHistoryResultAdapter: JsonAdapter<DeletePlayHistoryResult> =
      moshi.adapter(DeletePlayHistoryResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "code")

  override fun fromJson(reader: JsonReader): Any {
    var result: DeletePlayHistoryResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null fails here rather than falling back to a
        // default.
        0 -> result = deletePlayHistoryResultAdapter.fromJson(reader) ?: throw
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only result is required. For input {"result":{...},"status":"x","extra":1}, extra is skipped
    // and status is set, while code and serverTime keep the values the new object already holds.
    return DeletePlayHistoryErrorResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    ).apply {
      this.code = code ?: this.code
      this.serverTime = serverTime ?: this.serverTime
      this.status = status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    val value = Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
      as DeletePlayHistoryErrorResponse
    writer.beginObject()
    writer.name("result")
    deletePlayHistoryResultAdapter.toJson(writer, value.result)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DeletePlayHistoryErrorResponse").append(')') }
}
