/*
 * Turns a content time JSON object into a ContentTimeResponse and back. fromJson reads the four
 * known keys in any order into locals and rejects explicit nulls. It then builds the response from
 * "result" and copies code, serverTime and status onto the ResponseBase fields only when the JSON
 * carried them. toJson writes all four keys in a fixed order. The name options and both delegate
 * adapters are built once per adapter instance and reused for every call.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult

class ContentTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentTimeResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("result", "code", "serverTime", "status")

    private val contentTimeResultAdapter: JsonAdapter<ContentTimeResult> = moshi.adapter(
        ContentTimeResult::class.java, emptySet(), "result"
    )

    /**
     * One String adapter serves code, serverTime and status alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): ContentTimeResponse {
        var contentTimeResult: ContentTimeResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a name in options, so 0 to 3 follow the order result,
            // code, serverTime, status; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    contentTimeResult = contentTimeResultAdapter.fromJson(reader)
                    contentTimeResult
                        ?: throw unexpectedNull("result", "result", reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    code
                        ?: throw unexpectedNull("code", "code", reader)
                }
                2 -> {
                    serverTime = stringAdapter.fromJson(reader)
                    serverTime
                        ?: throw unexpectedNull("serverTime", "serverTime", reader)
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                    status
                        ?: throw unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    // Unknown property: skip it
                    reader.skipName()
                    // selectName returns -1 without consuming an unmatched name, so the name is
                    // skipped first and then its value, nested objects included; for example, an
                    // extra "debug" key is dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentTimeResponse(
            contentTimeResult ?: throw missingProperty(
                "result", "result", reader
            )
        ).apply {
            // A key absent from the JSON leaves null here, so the field keeps whatever
            // ResponseBase set at construction.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: ContentTimeResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result")
        contentTimeResultAdapter.toJson(writer, value.contentTimeResult)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentTimeResponse)"
}
