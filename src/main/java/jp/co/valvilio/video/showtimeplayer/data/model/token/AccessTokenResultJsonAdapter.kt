/*
 * Converts AccessTokenResult to and from JSON with Moshi. fromJson reads keys in any order into
 * locals by matching them against options, builds the object, and then sets the inherited code,
 * because code is not a constructor parameter. toJson writes the same five keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PrivatePropertyName", "SpellCheckingInspection")
class AccessTokenResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessTokenResult>() {
  /**
   * The index order must match the when branches in fromJson, running from 0 for access_token to 4
   * for code; reordering these names would silently swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "expires_in", "refresh_token", "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  /**
   * A non-null adapter is used for code, so a JSON null there is rejected instead of stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(AccessTokenResult)"

  override fun fromJson(reader: JsonReader): AccessTokenResult {
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: String? = null
    var refreshToken: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = nullableStringAdapter.fromJson(reader)
        1 -> tokenType = nullableStringAdapter.fromJson(reader)
        // expires_in stays a String; Moshi's string reading also accepts a numeric token and
        // returns its text, so 3600 becomes "3600".
        2 -> expiresIn = nullableStringAdapter.fromJson(reader)
        3 -> refreshToken = nullableStringAdapter.fromJson(reader)
        // An explicit null for code throws the JsonDataException built by unexpectedNull, while a
        // missing key leaves this local null; if a key repeats, the last value wins.
        4 -> code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When code was absent, the elvis keeps the value ResultBase starts with instead of
    // overwriting it with null.
    return AccessTokenResult(
        accessToken = accessToken,
        tokenType = tokenType,
        expiresIn = expiresIn,
        refreshToken = refreshToken
    ).also { result ->
      result.code = code ?: result.code
    }
  }

  override fun toJson(writer: JsonWriter, value: AccessTokenResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    // Null fields are handed to the writer, and its serializeNulls setting decides whether they
    // appear as null or are dropped.
    nullableStringAdapter.toJson(writer, value.accessToken)
    writer.name("token_type")
    nullableStringAdapter.toJson(writer, value.tokenType)
    writer.name("expires_in")
    nullableStringAdapter.toJson(writer, value.expiresIn)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value.refreshToken)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
