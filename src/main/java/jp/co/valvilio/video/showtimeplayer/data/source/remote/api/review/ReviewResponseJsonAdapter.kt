/*
 * Reads and writes ReviewResponse JSON with Moshi. fromJson makes one pass over the object,
 * decoding result through an Any adapter and code, serverTime and status through a shared String
 * adapter. It then builds the response and copies over only the strings that were present. toJson
 * writes the same four keys back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "NAME_SHADOWING",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ReviewResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code",
      "serverTime", "status")

  /**
   * Moshi's Any adapter turns objects into maps, arrays into lists and numbers into Double, so
   * result keeps that loose shape.
   */
  private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "objectResult")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ReviewResponse").append(')') }

  override fun fromJson(reader: JsonReader): ReviewResponse {
    var objectResult: Any? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index comes from the order of options; -1 means an unknown key, whose name and value
      // are both skipped so the reader stays aligned.
      when (reader.selectName(options)) {
        0 -> objectResult = objectAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("objectResult", "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
            "serverTime", reader)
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
    // A missing result fails here with a message naming both objectResult and its JSON key,
    // result.
    return ReviewResponse(
        objectResult = objectResult ?: throw Util.missingProperty("objectResult", "result", reader)
    ).apply {
      this.code = code ?: this.code
      this.serverTime = serverTime ?: this.serverTime
      this.status = status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReviewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // Written through the getter because objectResult is private to ReviewResponse.
    objectAdapter.toJson(writer, value_.getObjectResult())
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
