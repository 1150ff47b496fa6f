/*
 * Converts DeletePairingResponse envelopes to and from JSON. The nested "result" object is
 * delegated to the adapter Moshi supplies for DeletePairing, and "code", "serverTime" and "status"
 * are read as strings. fromJson requires "result" and rejects a JSON null for any of the four
 * keys. code, serverTime and status are assigned after construction only when they were present.
 * toJson writes the four keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.pairing

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NAME_SHADOWING")
class DeletePairingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeletePairingResponse>() {
  /**
   * The indices 0 to 3 of these names are the branch numbers in fromJson, so the order must match
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
      "status")

  private val deletePairingAdapter: JsonAdapter<DeletePairing> =
          moshi.adapter(DeletePairing::class.java, emptySet(),"result")

  /**
   * One String adapter serves code, serverTime and status; the "code" argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): DeletePairingResponse {
    var result: DeletePairing? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    var hasResult = false
    var hasCode = false
    var hasServerTime = false
    var hasStatus = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = deletePairingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
          hasResult = true
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          hasCode = true
        }
        2 -> {
          serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "serverTime", "serverTime", reader)
          hasServerTime = true
        }
        3 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          hasStatus = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not listed in options are skipped with their whole value, so extra server fields
          // do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The body can hold other keys and still fail here; for example {"code":"0"} throws because
    // "result" never appeared.
    if (!hasResult) {
      throw Util.missingProperty("result", "result", reader)
    }
    // result!! is safe here, because hasResult is set only after a non-null value was read.
    return DeletePairingResponse(result!!).also { deletePairingResponse ->
      if (hasCode) {
        deletePairingResponse.code=code!!
      }
      if (hasServerTime) {
        deletePairingResponse.serverTime=serverTime!!
      }
      if (hasStatus) {
        deletePairingResponse.status=status!!
      }
    }
  }

  /**
   * A null value is rejected instead of being written as JSON null, so callers that need null
   * support must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DeletePairingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    deletePairingAdapter.toJson(writer, value_.result)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value_.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString {
      append("GeneratedJsonAdapter(").append("DeletePairingResponse").append(')')
    }
  }
}
