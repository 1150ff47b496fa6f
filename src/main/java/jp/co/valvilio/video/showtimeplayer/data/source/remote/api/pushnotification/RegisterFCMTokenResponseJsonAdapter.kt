/*
 * Converts RegisterFCMTokenResponse to and from JSON with Moshi. Reading walks the object once and
 * matches each key against options: result is required, while code, serverTime and status are
 * optional. Writing emits all four keys in a fixed order. The nested result goes through the
 * adapter Moshi supplies for RegisterFCMTokenResult, and the three string fields share one String
 * adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import jp.co.valvilio.video.showtimeplayer.data.model.pushnotification.RegisterFCMTokenResult

@Suppress("DEPRECATION", "UNCHECKED_CAST", "NAME_SHADOWING",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class RegisterFCMTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterFCMTokenResponse>() {
  /**
   * Key order sets the indexes that selectName returns, so it must match the when branches in
   * fromJson: result is 0 and status is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code",
      "serverTime", "status")

  private val registerFCMTokenResultAdapter: JsonAdapter<RegisterFCMTokenResult> =
      moshi.adapter(RegisterFCMTokenResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RegisterFCMTokenResponse").append(')') }

  override fun fromJson(reader: JsonReader): RegisterFCMTokenResponse {
    var result: RegisterFCMTokenResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null throws here; a missing key is only caught, and only for
        // result, after the loop.
        0 -> result = registerFCMTokenResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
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
    return RegisterFCMTokenResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    ).apply {
      // An absent key keeps the value ResponseBase already set, e.g. JSON without status leaves
      // the inherited status unchanged.
      this.code = code ?: this.code
      this.serverTime = serverTime ?: this.serverTime
      this.status = status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegisterFCMTokenResponse?) {
    // Null values are rejected instead of being written as JSON null; callers that need that wrap
    // the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    registerFCMTokenResultAdapter.toJson(writer, value_.getRegisterFcmTokenResult())
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
