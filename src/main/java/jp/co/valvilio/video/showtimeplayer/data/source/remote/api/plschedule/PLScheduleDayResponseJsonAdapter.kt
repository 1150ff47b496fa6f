/*
 * Maps daily schedule JSON to PLScheduleDayResponse and back for Moshi. Reading walks a single
 * object and dispatches each known name to the result adapter or the shared string adapter.
 * Unknown names are dropped, and the response is then built from result with the optional strings
 * applied afterwards. Writing emits result, code, serverTime and status in that order. The
 * delegate adapters are created once from the Moshi passed to the constructor and are reused on
 * every call.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleDayResult

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PLScheduleDayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLScheduleDayResponse>() {
    /**
     * Index order matters: selectName gives 0 for result, 1 for code, 2 for serverTime and 3 for
     * status, matching the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

    private val pLScheduleDayResultAdapter: JsonAdapter<PLScheduleDayResult> = moshi.adapter(PLScheduleDayResult::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PLScheduleDayResponse {
        var result: PLScheduleDayResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The elvis throw turns a JSON null into an error, so {"result": null} stops
                // parsing here rather than reaching missingProperty.
                0 -> result = pLScheduleDayResultAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                // serverTime must be a string when present; the shared string adapter does not
                // convert other JSON types for it.
                2 ->
                    serverTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime", "serverTime", reader)
                3 ->
                    status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value unread and misalign the next
                    // loop step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor needs result, so a body such as {"code":"0"} with no result throws
        // missingProperty after the whole object has been read.
        return PLScheduleDayResponse(
            result = result ?: throw missingProperty("result", "result", reader)
        ).apply {
            // Each optional string replaces the inherited value only when the JSON had it;
            // otherwise the ResponseBase value stays.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PLScheduleDayResponse?) {
        if (value == null) {
            // Null input is refused; callers that need JSON null must wrap this adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        pLScheduleDayResultAdapter.toJson(writer, value.scheduleDayResult)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PLScheduleDayResponse)"
}
