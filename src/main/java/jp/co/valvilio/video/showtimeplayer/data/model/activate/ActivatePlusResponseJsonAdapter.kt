/*
 * Reads and writes the response envelope whose result object is parsed by the ActivatePlus adapter
 * that Moshi supplies. fromJson gathers result and the three inherited string fields code,
 * serverTime and status into locals. It then constructs the response with result and applies the
 * other fields afterwards. toJson writes all four keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.activate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects
import com.squareup.moshi.internal.Util

class ActivatePlusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivatePlusResponse>() {
  /**
   * Indices 0 to 3 line up with the when branches in fromJson, so reordering these names alone
   * would mix up fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  /**
   * Handles the nested result object; any error that adapter raises propagates out of this
   * fromJson.
   */
  private val activatePlusAdapter: JsonAdapter<ActivatePlus> = moshi.adapter(ActivatePlus::class.java,
      emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(ActivatePlusResponse)"

  override fun fromJson(reader: JsonReader): ActivatePlusResponse {
    reader.beginObject()
    var result: ActivatePlus? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for any of these four keys throws unexpectedNull rather than storing
        // null.
        0 -> result = activatePlusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serverTime", "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
      }
    }
    reader.endObject()
    return ActivatePlusResponse(
      result = result ?: throw Util.missingProperty("result", "result", reader)
    ).apply {
      // If code, serverTime or status is absent, that property keeps the value it holds after
      // construction.
      this.code = code ?: this.code
      this.serverTime = serverTime ?: this.serverTime
      this.status = status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value: ActivatePlusResponse?) {
    // The inherited strings are written through the non-null string adapter.
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("result")
    activatePlusAdapter.toJson(writer, value!!.result)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
