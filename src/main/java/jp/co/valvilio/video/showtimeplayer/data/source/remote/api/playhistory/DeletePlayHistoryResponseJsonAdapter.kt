/*
 * Reads and writes DeletePlayHistoryResponse JSON with Moshi, treating the result value as
 * untyped. fromJson scans the top-level object once, routes each known key to its adapter and
 * builds the response at the end. toJson emits result, code, serverTime and status in that order.
 * Both directions use Any at the boundary, so the caller casts the parsed value.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.util.Objects

class DeletePlayHistoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result",
      "code",
      "serverTime",
      "status")

  /**
   * Moshi's adapter for Any yields plain maps, lists, strings, doubles or booleans, so result
   * carries no model type.
   */
  private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "objectResult")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): Any {
    var objectResult: Any? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A known key holding JSON null throws, while an absent key simply leaves its local at
        // null.
        0 -> objectResult = objectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectResult",
            "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serverTime", "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing result throws. Absent code, serverTime or status keep whatever the constructed
    // object already holds, because each elvis falls back to the current field.
    return DeletePlayHistoryResponse(
        objectResult = objectResult ?: throw Util.missingProperty("objectResult",
            "result", reader)
    ).apply {
      this.code = code ?: this.code
      this.serverTime = serverTime ?: this.serverTime
      this.status = status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    val value = Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
      as DeletePlayHistoryResponse
    writer.beginObject()
    writer.name("result")
    objectAdapter.toJson(writer, value.getObjectResult())
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DeletePlayHistoryResponse").append(')') }
}
