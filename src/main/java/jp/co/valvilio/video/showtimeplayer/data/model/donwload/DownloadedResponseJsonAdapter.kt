/*
 * Reads and writes DownloadedResponse as a JSON object with a nested result object plus the string
 * keys code, serverTime and status. The result value goes through whichever DownloadedResult
 * adapter Moshi supplies, while the three strings share one String adapter. fromJson requires
 * result, then sets the inherited string properties only where their keys were present, leaving
 * the defaults otherwise.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadedResponse>() {
  /**
   * Index 0 must stay result, because fromJson's branch 0 feeds the result adapter; the string
   * keys follow at indices 1 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val downloadedResultAdapter: JsonAdapter<DownloadedResult> =
      moshi.adapter(DownloadedResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DownloadedResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DownloadedResponse {
    reader.beginObject()
    var result: DownloadedResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = downloadedResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        2 -> {
          serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
              "serverTime", reader)
        }
        3 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
      }
    }
    reader.endObject()
    // A JSON object without a result key fails here with a missing-property JsonDataException,
    // because the constructor takes result as a non-null argument; an explicit null already failed
    // inside the loop.
    result?: throw Util.missingProperty("result", "result", reader)
    return DownloadedResponse(result).apply {
        this.code = code ?:this.code
        this.serverTime = serverTime ?: this.serverTime
        this.status = status ?: this.status
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DownloadedResponse?): Unit {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("result")
    // Writing nests the full result object before the three string keys, mirroring the shape
    // fromJson accepts.
    downloadedResultAdapter.toJson(writer, value_.result)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
