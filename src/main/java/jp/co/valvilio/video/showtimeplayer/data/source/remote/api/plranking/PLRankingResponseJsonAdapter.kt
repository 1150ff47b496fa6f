/*
 * Converts between JSON and PLRankingResponse by hand for Moshi. fromJson walks one object, reads
 * result through the nested result adapter, and reads code, serverTime and status through one
 * shared string adapter. It then builds the response from result and copies the three strings onto
 * it. toJson writes the same four names in a fixed order. Both delegate adapters are requested
 * once, in the constructor, from the Moshi instance passed in.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plranking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingResult

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PLRankingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLRankingResponse>() {
    /**
     * selectName returns a name's position in this list, so 0 is result, 1 code, 2 serverTime and
     * 3 status; the order must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

    private val pLRankingResultAdapter: JsonAdapter<PLRankingResult> = moshi.adapter(PLRankingResult::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PLRankingResponse {
        var result: PLRankingResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A name that is present with a JSON null value throws instead of being stored, so
                // {"code": null} fails in the code branch.
                0 -> result = pLRankingResultAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be skipped as well, or the next selectName would meet it
                    // where a name is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // result is the only required name: if the loop never saw it, missingProperty throws, so
        // an object holding only status fails.
        return PLRankingResponse(
            result = result ?: throw missingProperty("result", "result", reader)
        ).apply {
            // An absent string keeps whatever value the ResponseBase property already has instead
            // of being overwritten with null.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PLRankingResponse?) {
        if (value == null) {
            // A null response is rejected; writing JSON null needs the nullSafe wrapper that the
            // message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        pLRankingResultAdapter.toJson(writer, value.rankingResult)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PLRankingResponse)"
}
