/*
 * Moshi adapter for GetAccessTokenResponse. fromJson walks the object once and dispatches each key
 * by its position in options. The AccessTokenResult adapter decodes result, and a shared String
 * adapter decodes the metadata fields. Only keys that were present replace the inherited defaults.
 * toJson emits result, code, serverTime and status and never writes accessTokenResult.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

import jp.co.valvilio.video.showtimeplayer.data.model.token.AccessTokenResult

class GetAccessTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAccessTokenResponse>() {
    /**
     * selectName returns the position in this list, so the when branches in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result",
        "code",
        "serverTime",
        "status")

    /**
     * This adapter is looked up once per adapter instance, and "result" only labels errors.
     */
    private val accessTokenResultAdapter: JsonAdapter<AccessTokenResult> =
            moshi.adapter<AccessTokenResult>(AccessTokenResult::class.java, emptySet(), "result")

    /**
     * Shared by all three metadata strings; the "code" label appears only in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "code")

    /**
     * Any key order is accepted; a key seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): GetAccessTokenResponse {
        reader.beginObject()
        var result: AccessTokenResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for result or any metadata key raises unexpectedNull instead of
                // leaving the field unset.
                0 -> result = accessTokenResultAdapter.fromJson(reader) ?: throw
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
                    // Skipping the name and then the value moves past an unrecognised field
                    // without losing alignment.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without result this throws missingProperty; e.g. an input holding only result and code
        // sets code, while serverTime and status stay as ResponseBase set them.
        return GetAccessTokenResponse(
                result ?: throw Util.missingProperty("result", "result", reader)).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GetAccessTokenResponse?) {
        // Null values need nullSafe() around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("result")
        accessTokenResultAdapter.toJson(writer, value.result)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 38 is an initial capacity, not a length limit.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("GetAccessTokenResponse").append(')') }
}
