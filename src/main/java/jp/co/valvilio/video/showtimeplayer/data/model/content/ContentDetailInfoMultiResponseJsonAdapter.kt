/*
 * Converts ContentDetailInfoMultiResponse to and from JSON with Moshi. fromJson matches each name
 * against the options table by index. It hands result to a ContentDetailInfoMulti adapter and the
 * three inherited fields to one shared String adapter, and skips unknown names. The response is
 * built from result alone, and code, serverTime and status are assigned afterwards only when they
 * appeared. toJson writes all four fields in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ClassName")
class ContentDetailInfoMultiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentDetailInfoMultiResponse>() {
  /**
   * Positions 0 to 3 are the branch numbers in fromJson, so reordering these names means
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val contentDetailInfoMultiAdapter: JsonAdapter<ContentDetailInfoMulti> =
      moshi.adapter(ContentDetailInfoMulti::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ContentDetailInfoMultiResponse").append(')') }

  override fun fromJson(reader: JsonReader): ContentDetailInfoMultiResponse {
    var result: ContentDetailInfoMulti? = null

    // Inherited fields keep their defaults unless present in the JSON
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result =
         contentDetailInfoMultiAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result",
             reader)
        // A JSON null for any of these keys throws, so null never overwrites an inherited value.
        1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?:
         throw unexpectedNull("serverTime", "serverTime", reader)
        3 -> status =
         stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // result has no default, so an object lacking it fails with missingProperty even when the
    // other keys are present.
    return ContentDetailInfoMultiResponse(
      result = result ?: throw missingProperty("result", "result", reader)
    ).apply {
      // For example, a body with only result and status leaves code and serverTime at whatever
      // ResponseBase sets.
      this.code = code ?: this.code
      this.serverTime = serverTime ?: this.serverTime
      this.status = status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value: ContentDetailInfoMultiResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    contentDetailInfoMultiAdapter.toJson(writer, value.result)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
