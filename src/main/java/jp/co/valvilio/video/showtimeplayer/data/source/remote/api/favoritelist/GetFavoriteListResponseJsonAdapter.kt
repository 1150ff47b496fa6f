/*
 * Reads and writes GetFavoriteListResponse as JSON. fromJson walks one object, hands the result
 * value to the FavoriteListResult adapter and the three text fields to one shared String adapter,
 * then builds the response from result alone. toJson writes those four keys back in fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.favouritelist.FavoriteListResult
import com.squareup.moshi.internal.Util

class GetFavoriteListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetFavoriteListResponse>() {
  /**
   * selectName returns each key's position here, so "serverTime" gives 2. Reordering the list
   * without matching the when branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val favoriteListResultAdapter: JsonAdapter<FavoriteListResult> =
      moshi.adapter(FavoriteListResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): GetFavoriteListResponse {
    reader.beginObject()
    var result: FavoriteListResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      // Unlisted keys give -1 and are skipped whole. A second "code" key replaces the first, and a
      // JSON null for any listed key throws.
      when (reader.selectName(options)) {
        0 -> {
          result = favoriteListResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        }
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so a body with valid text fields but no result still
    // fails. An absent code, serverTime or status keeps the response's existing value.
    return if (result != null) {
        GetFavoriteListResponse(result).also { response ->
            response.code = code ?: response.code
            response.serverTime = serverTime ?: response.serverTime
            response.status = status ?: response.status
        }
    } else {
        throw Util.missingProperty("result", "result", reader)
    }
  }

  /**
   * Rejects a null value unless the adapter is wrapped with nullSafe(). Otherwise it writes
   * result, code, serverTime and status in that order.
   */
  override fun toJson(writer: JsonWriter, value_: GetFavoriteListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // Target : value_.result -> value_.getFavoriteListResult()
    favoriteListResultAdapter.toJson(writer, value_.getFavoriteListResult())
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetFavoriteListResponse)"
}
