/*
 * Parses and writes GetLiveListResponse JSON with Moshi. One pass over the object stores each
 * recognised key in a local variable and skips anything else. The response is then built from the
 * mandatory result, and code, serverTime and status are applied only when the JSON supplied them.
 * toJson writes result through its child adapter and the strings through the shared String
 * adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.LiveListResult
import com.squareup.moshi.internal.Util

class GetLiveListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetLiveListResponse>() {
    /**
     * These are the indexes used by the when below: 0 result, 1 code, 2 serverTime, 3 status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
            "status")

    private val liveListResultAdapter: JsonAdapter<LiveListResult> =
            moshi.adapter(LiveListResult::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    public override fun fromJson(reader: JsonReader): GetLiveListResponse {
        var result: LiveListResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every known key rejects a JSON null with an exception. A duplicate key keeps the
                // later value.
                0 -> result = liveListResultAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key and its full value are consumed, so the loop continues at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without result throws here. Absent strings leave the constructor's values
        // untouched.
        return GetLiveListResponse(
                liveListResult = result ?: throw Util.missingProperty("result", "result",
                        reader)
        ).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: GetLiveListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        liveListResultAdapter.toJson(writer, value_.liveListResult)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value_.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 41 = 21 prefix characters + 19 for GetLiveListResponse + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetLiveListResponse").append(')')
    }
}
