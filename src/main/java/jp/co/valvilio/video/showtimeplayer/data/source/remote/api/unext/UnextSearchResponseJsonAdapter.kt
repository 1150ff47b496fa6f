/*
 * Maps JSON to and from UnextSearchResponse for Moshi. fromJson consumes one object, routing
 * "result" to the UnextSearchResult adapter and code, serverTime and status to one String adapter.
 * It builds the response only after endObject, once every key has been seen. toJson writes result,
 * code, serverTime and status in that order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSearchResult
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UnextSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnextSearchResponse>() {
  /**
   * Branch numbers in fromJson are positions in this list, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val unextSearchResultAdapter: JsonAdapter<UnextSearchResult> =
      moshi.adapter(UnextSearchResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): UnextSearchResponse {
    reader.beginObject()
    var result: UnextSearchResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          result = unextSearchResultAdapter.fromJson(reader) ?: throw unexpectedNull("result",
              "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime",
            "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value of any key outside options, including nested
          // objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor needs the search result, so its absence throws missingProperty. The apply
    // block then overwrites code, serverTime and status only where the JSON gave a value.
    return UnextSearchResponse(
        result ?: throw missingProperty("result", "result", reader)
    ).apply {
      this.code= code ?: this.code
      this.serverTime= serverTime ?: this.serverTime
      this.status= status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value: UnextSearchResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    unextSearchResultAdapter.toJson(writer, value.getSearchResult())
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UnextSearchResponse").append(')') }
}
