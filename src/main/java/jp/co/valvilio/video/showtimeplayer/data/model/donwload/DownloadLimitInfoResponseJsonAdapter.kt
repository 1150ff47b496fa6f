/*
 * Converts DownloadLimitInfoResponse to and from a JSON object with a required result object plus
 * the string keys code, serverTime and status. fromJson hands result to the
 * DownloadedLimitInfoResult adapter and the strings to a shared String adapter, holding each value
 * in a local until the object ends. Because result is a constructor argument, it must be known
 * before the instance exists. The string properties are assigned afterwards, and only when
 * present.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * [JsonAdapter] for [DownloadLimitInfoResponse].
 *
 */
public class DownloadLimitInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadLimitInfoResponse>() {
  /**
   * selectName maps result, code, serverTime and status to 0 through 3 in this order; any other
   * key gives -1.
   */
  private val options: Options = Options.of("result", "code", "serverTime", "status")

  private val downloadedLimitInfoResultAdapter: JsonAdapter<DownloadedLimitInfoResult> =
      moshi.adapter(DownloadedLimitInfoResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DownloadLimitInfoResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DownloadLimitInfoResponse {
    var result3: DownloadedLimitInfoResult? = null
    var result2: String? = null
    var result1: String? = null
    var result0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null result throws JsonDataException here, separate from the missing-key
        // error raised after the loop.
        0 -> result3 = downloadedLimitInfoResultAdapter.fromJson(reader) ?: throw
            unexpectedNull("result", "result", reader)
        1 -> result2 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
            reader)
        2 -> result1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime",
            "serverTime", reader)
        3 -> result0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader positioned after this object for any enclosing
    // parser.
    reader.endObject()
    // Input without a result key throws JsonDataException; for example {"code":"0"} fails even
    // though code parsed.
    return DownloadLimitInfoResponse(
        result3 ?: throw missingProperty("result", "result", reader)
        ).apply {
      this.code = result2 ?: this.code
      this.serverTime = result1 ?: this.serverTime
      this.status = result0 ?: this.status
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DownloadLimitInfoResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    downloadedLimitInfoResultAdapter.toJson(writer, value_.result)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
