/*
 * Reads and writes DownloadLimitDeleteResponse as a JSON object whose known keys are code,
 * serverTime and status, all strings handled by one String adapter. Parsing scans keys into local
 * variables and then applies them to a new instance, leaving defaults in place for keys the input
 * lacks.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * [JsonAdapter] for [DownloadLimitDeleteResponse].
 *
 */
public class DownloadLimitDeleteResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadLimitDeleteResponse>() {
  private val options: Options = Options.of("code", "serverTime", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DownloadLimitDeleteResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DownloadLimitDeleteResponse {
    // The locals are numbered in reverse: result2 holds code, result1 serverTime, result0 status.
    var result2: String? = null
    var result1: String? = null
    var result0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result2 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
            reader)
        1 -> result1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime",
            "serverTime", reader)
        2 -> result0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"code":"0","x":[1]} yields code "0", skips x, and keeps the default serverTime and
    // status.
    return DownloadLimitDeleteResponse().apply {
      this.code = result2 ?: this.code
      this.serverTime = result1 ?: this.serverTime
      this.status = result0 ?: this.status
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DownloadLimitDeleteResponse?): Unit {
    // A null response is rejected rather than written as JSON null; callers needing that wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
