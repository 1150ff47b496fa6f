/*
 * Reads and writes GenreListResponse as JSON. fromJson consumes one object, routes the result
 * value to the GenreListResult adapter and the three text fields to one String adapter, then
 * builds the response from result. toJson writes the four keys back.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.GenreListResult
import com.squareup.moshi.internal.Util

class GenreListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GenreListResponse>() {
  /**
   * Positions in this list are the indices matched in fromJson: result 0, code 1, serverTime 2,
   * status 3. Keep the two in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val genreListResultAdapter: JsonAdapter<GenreListResult> =
      moshi.adapter(GenreListResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): GenreListResponse {
    reader.beginObject()
    var result: GenreListResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      // An unlisted key returns -1, and its name and value are both skipped. Repeated keys keep
      // the last value, and a JSON null for a listed key throws.
      when (reader.selectName(options)) {
        0 -> {
          result = genreListResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        2 -> {
          serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
        }
        3 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // result must appear somewhere in the object. The text fields are optional, and any missing
    // one keeps the value the response already holds after construction.
    return if (result != null) {
        GenreListResponse(result).also { response ->
            response.code = code ?: response.code
            response.serverTime = serverTime ?: response.serverTime
            response.status = status ?: response.status
        }
    } else {
        throw Util.missingProperty("result", "result", reader)
    }
  }

  /**
   * A null value throws unless wrapped with nullSafe(). Keys come out in the order result, code,
   * serverTime, status.
   */
  override fun toJson(writer: JsonWriter, value_: GenreListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // Target : value_.result -> value_.getGenreListResult()
    genreListResultAdapter.toJson(writer, value_.getGenreListResult())
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GenreListResponse)"
}
