/*
 * Converts between JSON objects and TokenStatusResponse using Moshi. fromJson reads the four known
 * keys into locals and skips any other key. It builds the object from "result" and then copies
 * over only the string fields that appeared. An explicit JSON null on any known key, or a missing
 * "result", stops parsing with an exception. toJson writes all four keys back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class TokenStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenStatusResponse>() {
    /**
     * Option indexes 0 to 3 must line up with the when branches in fromJson; reordering these
     * names would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
            "status")

    /**
     * Typed as Any, so "result" may be any JSON value (object, array, string, number or boolean)
     * and is kept without conversion.
     */
    private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
            "objectResult")

    /**
     * One String adapter serves "code", "serverTime" and "status"; the name passed here is only
     * used in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): TokenStatusResponse {
        var objectResult: Any? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> objectResult = objectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectResult",
                        "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
                        "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "result" is the one required key. The three string fields are overwritten only if they
        // were read, so an absent key leaves the value the new object already holds.
        return TokenStatusResponse(objectResult
                ?: throw Util.missingProperty("objectResult", "result", reader)).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TokenStatusResponse?) {
        // Only non-null values can be written; the null case belongs to a nullSafe wrapper.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result")
        objectAdapter.toJson(writer, value.objectResult)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(48) {
                append("GeneratedJsonAdapter(").append("TokenStatusResponse").append(')')
            }
}
