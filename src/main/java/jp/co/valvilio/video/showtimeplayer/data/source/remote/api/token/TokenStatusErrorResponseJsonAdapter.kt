/*
 * Moshi adapter for TokenStatusErrorResponse. fromJson consumes one JSON object, resolves each key
 * to an index through options, and decodes result with the TokenStatusResult adapter. The metadata
 * strings go through a single String adapter. After building the response, it overwrites code,
 * serverTime and status only where the input held them. toJson writes the same four keys in a
 * fixed sequence.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

import jp.co.valvilio.video.showtimeplayer.data.model.token.TokenStatusResult

class TokenStatusErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenStatusErrorResponse>() {
    /**
     * The index of each name here is what the when in fromJson switches on; keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result",
        "code",
        "serverTime",
        "status")

    /**
     * Obtained from Moshi at construction; "result" is used only when reporting errors.
     */
    private val tokenStatusResultAdapter: JsonAdapter<TokenStatusResult> =
            moshi.adapter<TokenStatusResult>(TokenStatusResult::class.java, emptySet(), "result")

    /**
     * Handles code, serverTime and status; the label refers to code alone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "code")

    /**
     * Order of keys is free, and duplicate keys end with the last value read.
     */
    override fun fromJson(reader: JsonReader): TokenStatusErrorResponse {
        reader.beginObject()
        var result: TokenStatusResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Known keys must not carry JSON null; e.g. {"status":null} throws unexpectedNull.
                0 -> result = tokenStatusResultAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped name and value together so the loop stays on key
                    // boundaries.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // result is mandatory; e.g. {"result":{…}} alone leaves all three metadata fields at their
        // ResponseBase values.
        return TokenStatusErrorResponse(
                result ?: throw Util.missingProperty("result", "result", reader)).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TokenStatusErrorResponse?) {
        // To write null, wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("result")
        tokenStatusResultAdapter.toJson(writer, value.result)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 50 sets only the starting buffer size.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("TokenStatusErrorResponse").append(')') }
}
