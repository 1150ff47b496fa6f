/*
 * Reads and writes InformationNewIdResponse as JSON. Reading loops over the object's keys,
 * matching each against four known names, keeps the values in locals and creates the response only
 * when the object closes; writing outputs the same four keys in fixed order. Code, serverTime and
 * status use one shared string adapter, and result uses the InformationNewIdResult adapter from
 * Moshi.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.information

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.information.InformationNewIdResult
import com.squareup.moshi.internal.Util

class InformationNewIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InformationNewIdResponse>() {
   
   /**
    * fromJson's when branches rely on these positions: result 0, code 1, serverTime 2, status 3.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")
   
   private val informationNewIdResultAdapter: JsonAdapter<InformationNewIdResult> = moshi.adapter(InformationNewIdResult::class.java, emptySet(), "result")
   
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
   
   public override fun fromJson(reader: JsonReader): InformationNewIdResponse {
      var informationNewIdResult: InformationNewIdResult? = null
      var code: String? = null
      var serverTime: String? = null
      var status: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // Unmatched names give -1; duplicate keys are accepted, with the last value winning.
         when (reader.selectName(options)) {
            0 -> informationNewIdResult = informationNewIdResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
            1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
            2 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
            // JSON null here throws, so status is either a string or left at the object's own
            // value.
            3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // result is checked last: missing it throws only after endObject.
      return InformationNewIdResponse(
         result = informationNewIdResult ?: throw Util.missingProperty("result", "result",
               reader)
      ).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
      }
   }
   
   public override fun toJson(writer: JsonWriter, value: InformationNewIdResponse?) {
      // A null argument throws NullPointerException; nullSafe() wraps this adapter for nullable
      // values.
      if (value  == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("result")
      informationNewIdResultAdapter.toJson(writer, value .result)
      writer.name("code")
      stringAdapter.toJson(writer, value .code)
      writer.name("serverTime")
      stringAdapter.toJson(writer, value .serverTime)
      writer.name("status")
      stringAdapter.toJson(writer, value .status)
      writer.endObject()
   }
   
   /**
    * The 50 is only the builder's starting capacity, not a length limit.
    */
   public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("InformationNewIdResponse").append(')')
   }
}
