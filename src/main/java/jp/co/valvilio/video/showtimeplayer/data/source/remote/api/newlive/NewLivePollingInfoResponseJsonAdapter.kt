/*
 * Converts between JSON and NewLivePollingInfoResponse with Moshi. fromJson reads the object's
 * keys in one pass, matching each against the options table by index. The nested result goes to a
 * dedicated adapter, and code, serverTime and status share one String adapter. toJson writes the
 * same four keys back in a fixed order. Only result is required; the other three are applied after
 * construction, so keys missing from the JSON leave the object's own values in place.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLivePollingInfoResult
import com.squareup.moshi.internal.Util

class NewLivePollingInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewLivePollingInfoResponse>() {
    /**
     * The order of these names fixes the indexes that selectName returns, so any reordering or
     * insertion must be mirrored in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
            "status")

    private val newLivePollingInfoResultAdapter: JsonAdapter<NewLivePollingInfoResult> =
            moshi.adapter(NewLivePollingInfoResult::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): NewLivePollingInfoResponse {
        var result: NewLivePollingInfoResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws instead of being stored, so a local
                // stays null only when its key is absent; if a key repeats, the last occurrence
                // wins.
                0 -> result = newLivePollingInfoResultAdapter.fromJson(reader) ?:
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
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without a result key fails here after the whole object has been read.
        return NewLivePollingInfoResponse(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        ).apply {
            // Each field falls back to what the new object already holds; e.g.
            // {"result":{...},"status":"ok","extra":1} sets status to "ok", skips extra, and keeps
            // code and serverTime as constructed.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: NewLivePollingInfoResponse?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        newLivePollingInfoResultAdapter.toJson(writer, value.result)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewLivePollingInfoResponse)"
}
