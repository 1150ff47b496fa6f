/*
 * Reads and writes PLScheduleMonthResponse for Moshi without reflection. fromJson collects up to
 * four names from one object into locals, skips any other name, and then requires result before
 * building the response. It assigns code, serverTime and status only where they were present.
 * toJson writes all four names, taking the result through scheduleMonthResult. The result adapter
 * and the string adapter come from the Moshi given to the constructor and are reused for every
 * call.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleMonthResult

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PLScheduleMonthResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLScheduleMonthResponse>() {
    /**
     * A name's position here is what selectName returns: result is 0, code 1, serverTime 2 and
     * status 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

    private val pLScheduleMonthResultAdapter: JsonAdapter<PLScheduleMonthResult> =
        moshi.adapter(PLScheduleMonthResult::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PLScheduleMonthResponse {
        var result: PLScheduleMonthResult?  = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Present-but-null values throw unexpectedNull; for example {"status": null} fails
                // in branch 3 with the path of that name.
                0 -> result = pLScheduleMonthResultAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value after the name keeps the reader positioned at the next
                    // name or at the end of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If result never appeared, missingProperty throws here, after endObject, so the object
        // has been fully consumed by then.
        return PLScheduleMonthResponse(
            result = result ?: throw missingProperty("result", "result", reader),
        ).apply {
            // Missing strings fall back to the current ResponseBase value instead of null.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PLScheduleMonthResponse?) {
        if (value == null) {
            // Non-null input is required; wrap this adapter with nullSafe to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        pLScheduleMonthResultAdapter.toJson(writer, value.scheduleMonthResult)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PLScheduleMonthResponse)"
}
