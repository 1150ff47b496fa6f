/*
 * Maps JSON to and from InformationListResponse. fromJson scans the object once, dispatching each
 * key by its position in options and parking known values in locals, then constructs the response
 * after endObject; toJson emits result, code, serverTime and status in that order. One string
 * adapter serves all three text fields, and result goes through the adapter Moshi supplies for
 * InformationListResult.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.information

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.information.InformationListResult
import com.squareup.moshi.internal.Util

class InformationListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InformationListResponse>() {
   
   /**
    * Branch numbers 0 to 3 in fromJson match this order.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")
   
   private val informationListResultAdapter: JsonAdapter<InformationListResult> = moshi.adapter(InformationListResult::class.java, emptySet(), "result")
   
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
   
   public override fun fromJson(reader: JsonReader): InformationListResponse {
      var informationListResult: InformationListResult? = null
      var code: String? = null
      var serverTime: String? = null
      var status: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // Example: for {"code":"0","y":[],"result":{}} selectName yields 1, -1, 0, and the
         // unknown key and its value are both skipped.
         when (reader.selectName(options)) {
            0 -> informationListResult = informationListResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
            // A present but null value throws instead of being treated as missing.
            1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
            2 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
            3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // A body without result fails here with a JsonDataException, after the whole object has been
      // consumed.
      return InformationListResponse(
         result = informationListResult ?: throw Util.missingProperty("result", "result",
               reader)
      ).apply {
            // Keys missing from the JSON leave the constructed object's own values in place.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
      }
   }
   
   /**
    * Writes every key, whether or not it was present when the object was read.
    */
   public override fun toJson(writer: JsonWriter, value: InformationListResponse?) {
      if (value  == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("result")
      informationListResultAdapter.toJson(writer, value .result)
      writer.name("code")
      stringAdapter.toJson(writer, value .code)
      writer.name("serverTime")
      stringAdapter.toJson(writer, value .serverTime)
      writer.name("status")
      stringAdapter.toJson(writer, value .status)
      writer.endObject()
   }
   
   public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("InformationListResponse").append(')')
   }
}
