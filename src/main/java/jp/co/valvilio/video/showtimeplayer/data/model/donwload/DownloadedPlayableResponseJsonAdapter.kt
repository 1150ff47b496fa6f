/*
 * Converts DownloadedPlayableResponse to and from a JSON object with the keys code, serverTime and
 * status, all read and written through one shared String adapter. fromJson collects each
 * recognised key into a local variable. It then builds the object with its no-argument constructor
 * and overwrites only the properties whose keys appeared, so absent keys keep the constructor's
 * defaults.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadedPlayableResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadedPlayableResponse>() {
  /**
   * The order of these names fixes the indices that selectName returns and that fromJson's
   * branches match, so adding or reordering a key means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "serverTime",
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DownloadedPlayableResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DownloadedPlayableResponse {
    reader.beginObject()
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
          // An explicit JSON null throws a JsonDataException naming the key, whereas an absent key
          // is tolerated and leaves the default.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
              "serverTime", reader)
        }
        2 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
      }
    }
    reader.endObject()
    return DownloadedPlayableResponse().apply {
        this.code = code ?:this.code
        this.serverTime = serverTime ?: this.serverTime
        this.status = status ?: this.status
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DownloadedPlayableResponse?): Unit {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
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
