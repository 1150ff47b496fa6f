/*
 * Reads and writes a GetPurchaseLogHistoryResponse as a JSON object with result, code, serverTime
 * and status. Parsing gathers each known key into a local variable and skips unknown ones. It then
 * builds the response from result and copies over only the strings that were present. Writing
 * always emits all four keys in one order, whatever order they had when read.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.purchaseloghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

import com.squareup.moshi.internal.Util

class GetPurchaseLogHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseBase>() {
  /**
   * The index of each name is the value that the when in fromJson branches on, so reordering this
   * list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

  private val purchaseLogHistoryResultAdapter: JsonAdapter<PurchaseLogHistoryResult> =
      moshi.adapter(PurchaseLogHistoryResult::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Keys may come in any order. A repeated key keeps its last value, because each branch simply
   * reassigns the variable.
   */
  override fun fromJson(reader: JsonReader): ResponseBase {
    reader.beginObject()
    var result: PurchaseLogHistoryResult? = null
    var code: String? = null
    var serverTime: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = purchaseLogHistoryResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
            "serverTime", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property check runs after endObject, so the whole object has been consumed and
    // the error reports the reader's path.
    return GetPurchaseLogHistoryResponse(
      purchaseLogHistoryResult = result ?: throw Util.missingProperty("result", "result", reader),
    ).apply {
        // An absent code leaves the value the response already had, while a JSON null for it has
        // already thrown above.
        this.code = code ?: this.code
        this.serverTime = serverTime ?: this.serverTime
        this.status = status ?: this.status
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseBase?) {
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    // The adapter serves only this subtype, and any other ResponseBase throws here.
    value as GetPurchaseLogHistoryResponse
    writer.beginObject()
    writer.name("result")
    purchaseLogHistoryResultAdapter.toJson(writer, value.purchaseLogHistoryResult)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("serverTime")
    stringAdapter.toJson(writer, value.serverTime)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetPurchaseLogHistoryResponse)"
}
