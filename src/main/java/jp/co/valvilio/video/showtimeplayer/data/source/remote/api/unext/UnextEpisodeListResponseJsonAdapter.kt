/*
 * Moshi adapter for UnextEpisodeListResponse. It hands "result" to the adapter Moshi provides for
 * UnextEpisodeListResult and reads the three string fields with a shared String adapter. fromJson
 * needs "result" to build the object, so its absence is an error. The string fields are applied
 * afterwards and only when present. Any known key holding JSON null throws, and toJson writes all
 * four keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextEpisodeListResult

class UnextEpisodeListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnextEpisodeListResponse>() {
    /**
     * Indexes 0 to 3 returned by selectName map to result, code, serverTime and status in the when
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
            "status")

    /**
     * Parsing of the nested result object is fully delegated to whatever adapter Moshi resolves
     * for UnextEpisodeListResult.
     */
    private val unextEpisodeListResultAdapter: JsonAdapter<UnextEpisodeListResult> =
            moshi.adapter(UnextEpisodeListResult::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): UnextEpisodeListResponse {
        var result: UnextEpisodeListResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the nested adapter returns null, as for a JSON null, unexpectedNull throws,
                // reporting both the property name and the JSON name.
                0 -> result = unextEpisodeListResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader)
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
        // The constructor needs a non-null result, so a missing "result" key raises
        // missingProperty after the whole object has been consumed. The strings are then
        // overwritten only if they were read.
        return UnextEpisodeListResponse(result ?: throw Util.missingProperty("result", "result",
                reader)).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: UnextEpisodeListResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result")
        // The result is read through getEpisodeListResult, so it writes back the object given at
        // construction.
        unextEpisodeListResultAdapter.toJson(writer, value.getEpisodeListResult())
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Gives a readable name in logs and error messages:
     * "GeneratedJsonAdapter(UnextEpisodeListResponse)". The 46 only sets the builder's starting
     * capacity.
     */
    override fun toString(): String =
            buildString(46) {
                append("GeneratedJsonAdapter(").append("UnextEpisodeListResponse").append(')')
            }
}
