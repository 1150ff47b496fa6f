/*
 * Converts JSON objects to and from DownloadDeleteResponse, reading and writing the three string
 * properties code, serverTime and status through one shared String adapter. fromJson gathers
 * matched values into locals while scanning the object. It then creates an empty response and
 * overwrites only the properties that appeared, so absent keys keep whatever ResponseBase sets by
 * default. toJson writes the same three names in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * [JsonAdapter] for [DownloadDeleteResponse].
 *
 */
public class DownloadDeleteResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadDeleteResponse>() {
  /**
   * Names are matched by position: selectName returns 0 for code, 1 for serverTime, 2 for status,
   * and -1 for any other key.
   */
  private val options: Options = Options.of("code", "serverTime", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DownloadDeleteResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DownloadDeleteResponse {
    var result2: String? = null
    var result1: String? = null
    var result0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws JsonDataException, while a repeated key simply overwrites,
        // so the last value wins.
        0 -> result2 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
            reader)
        1 -> result1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime",
            "serverTime", reader)
        2 -> result0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadDeleteResponse().apply {
      this.code = result2 ?: this.code
      this.serverTime = result1 ?: this.serverTime
      this.status = result0 ?: this.status
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DownloadDeleteResponse?):
      Unit {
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
