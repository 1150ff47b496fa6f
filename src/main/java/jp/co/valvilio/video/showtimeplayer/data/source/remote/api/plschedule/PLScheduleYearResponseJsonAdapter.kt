/*
 * Converts a JSON object with the keys result, code, serverTime and status to and from a
 * PLScheduleYearResponse, typed as ResponseBase. fromJson reads the keys in any order into local
 * nullable variables, then builds the response and lays the three strings over it. toJson writes
 * the same four keys back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleYearResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

import com.squareup.moshi.internal.Util

class PLScheduleYearResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseBase>() {
  /**
   * selectName returns the position of the matched name in this list, so the when branches 0 to 3
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

  private val pLScheduleYearResultAdapter: JsonAdapter<PLScheduleYearResult> =
      moshi.adapter(PLScheduleYearResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * A key that is present but holds JSON null throws at once. A missing result throws only after
   * endObject. A missing code, serverTime or status keeps whatever value the new object already
   * holds. For example, {"status":"ok","result":{},"x":1} sets result and status, skips x, and
   * leaves code and serverTime untouched.
   */
  override fun fromJson(reader: JsonReader): ResponseBase {
    reader.beginObject()
    var result: PLScheduleYearResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = pLScheduleYearResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
            "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PLScheduleYearResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader),
    ).apply {
        // The elvis falls back to the property's current value only when the key was absent from
        // the JSON.
        this.code = code ?: this.code
        this.serverTime = serverTime ?: this.serverTime
        this.status = status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseBase?) {
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Any other ResponseBase subtype fails this cast with a ClassCastException.
    value as PLScheduleYearResponse
    writer.beginObject()
    writer.name("result")
    pLScheduleYearResultAdapter.toJson(writer, value.scheduleYearResult)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PLScheduleYearResponse)"
}
