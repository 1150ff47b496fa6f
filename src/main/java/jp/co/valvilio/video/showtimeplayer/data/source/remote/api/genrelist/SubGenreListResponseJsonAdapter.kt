/*
 * Converts between JSON and SubGenreListResponse: fromJson reads the object key by key into locals
 * and builds the response only after the closing brace, and toJson writes the same four keys back.
 * The nested result uses an adapter taken from the Moshi instance, while code, serverTime and
 * status share one string adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenreListResult
import com.squareup.moshi.internal.Util

class SubGenreListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubGenreListResponse>() {
   
   /**
    * Key order sets the index selectName returns, so the when branches in fromJson depend on it.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")
   
   private val subGenreListResultAdapter: JsonAdapter<SubGenreListResult> = moshi.adapter(SubGenreListResult::class.java, emptySet(), "result")
   
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
   
   public override fun fromJson(reader: JsonReader): SubGenreListResponse {
      var subGenreListResult: SubGenreListResult? = null
      var code: String? = null
      var serverTime: String? = null
      var status: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // For {"status":"ok","x":1,"result":{}} the indexes are 3, -1, 0; a repeated key
         // overwrites its earlier local.
         when (reader.selectName(options)) {
            // An explicit JSON null for a known key throws a JsonDataException rather than leaving
            // the local unset.
            0 -> subGenreListResult = subGenreListResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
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
      // Only result is required; without it the call throws once the object is fully read.
      return SubGenreListResponse(
         result = subGenreListResult ?: throw Util.missingProperty("result",
               "result", reader)
      ).apply {
            // Absent keys keep whatever value the new object already holds instead of becoming
            // null.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
      }
   }
   
   public override fun toJson(writer: JsonWriter, value: SubGenreListResponse?) {
      if (value  == null) {
         // Callers that must write null need the nullSafe() wrapper.
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("result")
      subGenreListResultAdapter.toJson(writer, value .result)
      writer.name("code")
      stringAdapter.toJson(writer, value .code)
      writer.name("serverTime")
      stringAdapter.toJson(writer, value .serverTime)
      writer.name("status")
      stringAdapter.toJson(writer, value .status)
      writer.endObject()
   }
   
   public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SubGenreListResponse").append(')')
   }
}
