/*
 * Reads and writes ActivatePlus as a JSON object. fromJson walks the object's keys and matches
 * each against options by index. It collects the values into locals, builds the object from the
 * four token fields, and then copies code onto it. toJson writes all five keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.activate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects
import com.squareup.moshi.internal.Util

class ActivatePlusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivatePlus>() {
  /**
   * The index order here must match the when branches in fromJson, from 0 for access_token to 4
   * for code; reordering the names without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "expires_in", "refresh_token", "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(ActivatePlus)"

  override fun fromJson(reader: JsonReader): ActivatePlus {
    reader.beginObject()
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: String? = null
    var refreshToken: String? = null
    var code: String? = null
    while (reader.hasNext()) {
      // Each branch just reassigns its local, so when a key appears twice the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> accessToken = nullableStringAdapter.fromJson(reader)
        1 -> tokenType = nullableStringAdapter.fromJson(reader)
        2 -> expiresIn = nullableStringAdapter.fromJson(reader)
        3 -> refreshToken = nullableStringAdapter.fromJson(reader)
        // code may be absent but not null: a body containing "code":null throws, while a body
        // without code leaves this local null.
        4 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
      }
    }
    reader.endObject()
    return ActivatePlus(
      accessToken = accessToken,
      tokenType = tokenType,
      expiresIn = expiresIn,
      refreshToken = refreshToken
    ).apply {
      // When code was absent, the property keeps the value it holds after construction instead of
      // being overwritten with null.
      this.code = code ?: this.code
    }
  }

  override fun toJson(writer: JsonWriter, value: ActivatePlus?) {
    // Only a null ActivatePlus is rejected here; null token fields are still passed to the
    // nullable adapter.
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value!!.accessToken)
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
