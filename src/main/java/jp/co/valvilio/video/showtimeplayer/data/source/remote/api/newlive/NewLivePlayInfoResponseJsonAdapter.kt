/*
 * Parses and writes the play info response with Moshi. fromJson reads key by key, delegates result
 * to the adapter for NewLivePlayInfoResult and the strings to a shared String adapter, and rejects
 * explicit nulls. It builds the response only after the closing brace, keeping ResponseBase
 * defaults for any string key that was absent. toJson emits result, code, serverTime and status in
 * that order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLivePlayInfoResult

class NewLivePlayInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewLivePlayInfoResponse>() {
    /**
     * The position in this list is the number that selectName returns, and it must match the when
     * branch that handles that key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

    private val newLivePlayInfoResultAdapter: JsonAdapter<NewLivePlayInfoResult> = moshi.adapter(NewLivePlayInfoResult::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): NewLivePlayInfoResponse {
        var result: NewLivePlayInfoResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Parsing of result is fully delegated, so a malformed nested play info object
                // fails inside that adapter before the outer object is finished.
                0 -> result = newLivePlayInfoResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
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
        // The constructor takes only result, so the three base fields are assigned in apply
        // afterwards. The elvis operator keeps the current base value for keys that were absent.
        return NewLivePlayInfoResponse(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        ).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: NewLivePlayInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // Each value is written through the same adapter that reads it, so toJson output can be
        // parsed back by fromJson.
        newLivePlayInfoResultAdapter.toJson(writer, value.result)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewLivePlayInfoResponse)"
}
